/*
 * Numeric ids for data-binding properties; each value is the index of the same name in
 * DataBinderMapper's key table.
 */
package com.quavitix.ncellappcamp;

public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int itemBinding = 2;

  public static final int partner = 3;

  public static final int person = 4;

  public static final int seminar = 5;

  public static final int view = 6;

  public static final int winner = 7;
}

/*
 * Loader that does no I/O: loadInBackground returns the constant string "Done" as soon as it runs.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;

public class MyLoader extends AbstractLoader<String> {

  public MyLoader(Context context, LoaderInitiateListener loaderInitiateListener) {
    super(context, loaderInitiateListener);
  }

  @Override
  public String loadInBackground() {
      return "Done";
  }
}

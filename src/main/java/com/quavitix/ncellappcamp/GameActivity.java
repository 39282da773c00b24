/*
 * Plain class whose onCreate is empty; it extends no Android activity.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;

public class GameActivity  {

    protected void onCreate(Bundle savedInstanceState) {
    }
}

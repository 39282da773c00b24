// Stand-in for io.fabric.sdk.android.Fabric, which starts the given kits (e.g. Crashlytics) once
// per app. With no reporting service behind this stand-in, there is nothing to start.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric singleton;

    private Fabric() {
    }

    /** Sets Fabric up on the first call; later calls return the same instance. */
    public static synchronized Fabric with(Context context, Object... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}

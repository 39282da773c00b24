// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics, the crash reporting kit handed to
// Fabric.with. With no reporting service behind this stand-in, the kit does nothing.
package com.crashlytics.android;

public class Crashlytics {
}

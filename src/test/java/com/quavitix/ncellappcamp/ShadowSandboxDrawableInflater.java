package com.quavitix.ncellappcamp;

import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Part of the Robolectric host, not of the app. AppCompat 23's TintResources is built with the
 * Resources constructor that takes the system class loader, which under Robolectric holds no
 * (or unsandboxed) Android classes, so framework drawables named by class, such as the default
 * ProgressBar spinner, fail to inflate. On a device that loader holds the framework. This loads
 * them through the sandbox, as the device's loader would.
 */
@Implements(className = "android.graphics.drawable.DrawableInflater", isInAndroidSdk = false)
public class ShadowSandboxDrawableInflater {

    @Implementation
    protected Drawable inflateFromClass(String className) throws ReflectiveOperationException {
        return Class.forName(className, true, Drawable.class.getClassLoader())
                .asSubclass(Drawable.class).getConstructor().newInstance();
    }
}

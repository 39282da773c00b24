// Stand-in for the icepick library's runtime entry point (frankiesardo/icepick, 2.x API).
// Finds the generated <class>$$Icicle of the target, or of its nearest superclass that has one,
// and lets it save the target's @Icicle fields into, or restore them from, a Bundle.
package icepick;

import android.os.Bundle;

public class Icepick {

    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
        // Looks the injector up by reflection on every call; Icepick caches it per class.
        Injector.Object<Object> injector = injectorFor(target.getClass());
        if (injector != null) {
            injector.save(target, state);
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        Injector.Object<Object> injector = injectorFor(target.getClass());
        if (injector != null) {
            injector.restore(target, state);
        }
    }

    /**
     * The generated injector of the class, or of its nearest superclass that has one; null when
     * none has (framework and JDK classes are not looked at).
     */
    @SuppressWarnings("unchecked")
    private static Injector.Object<Object> injectorFor(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                return null;
            }
            try {
                Class<?> injector = Class.forName(name + "$$Icicle", true, c.getClassLoader());
                return (Injector.Object<Object>) injector.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // no generated injector here: try the superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create " + name + "$$Icicle", e);
            }
        }
        return null;
    }
}

// Stand-in for the icepick library's Injector (frankiesardo/icepick, 2.x API): the base of the
// generated $$Icicle classes (Injector.Object) and the Bundle helper they use (Injector.Helper),
// which stores each field under the generated class's key prefix.
package icepick;

import android.os.Bundle;

import java.io.Serializable;

public class Injector {

    /**
     * Base of every generated $$Icicle class. Each subclass saves and restores its own fields and
     * calls super, so the chain ends here with nothing more to do.
     */
    public static class Object<T> extends Injector {

        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /**
     * Reads and writes Bundle entries under keys prefixed with the generated class's name.
     */
    public static class Helper {

        private final String baseKey;

        public Helper(String baseKey) {
            this.baseKey = baseKey;
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(baseKey + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(baseKey + key, value);
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(baseKey + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(baseKey + key, value);
        }

        public long getLong(Bundle state, String key) {
            return state.getLong(baseKey + key);
        }

        public void putLong(Bundle state, String key, long value) {
            state.putLong(baseKey + key, value);
        }

        /** A Long that may be null, kept as a Serializable entry so null survives. */
        public Long getBoxedLong(Bundle state, String key) {
            return (Long) state.getSerializable(baseKey + key);
        }

        public void putBoxedLong(Bundle state, String key, Long value) {
            state.putSerializable(baseKey + key, value);
        }

        public String getString(Bundle state, String key) {
            return state.getString(baseKey + key);
        }

        public void putString(Bundle state, String key, String value) {
            state.putString(baseKey + key, value);
        }

        public Serializable getSerializable(Bundle state, String key) {
            return state.getSerializable(baseKey + key);
        }

        public void putSerializable(Bundle state, String key, Serializable value) {
            state.putSerializable(baseKey + key, value);
        }

        public int[] getIntArray(Bundle state, String key) {
            return state.getIntArray(baseKey + key);
        }

        public void putIntArray(Bundle state, String key, int[] value) {
            state.putIntArray(baseKey + key, value);
        }
    }
}

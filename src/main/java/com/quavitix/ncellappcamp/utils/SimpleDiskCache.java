/*
 * Stores strings on disk through DiskLruCache; each entry keeps two values, the text at index 0
 * and a Java-serialized CacheMetadata at index 1. getString returns both together as a
 * StringEntry, put replaces both in a single commit, and clear() deletes the whole cache and
 * reopens it with the settings kept in the fields.
 */
package com.quavitix.ncellappcamp.utils;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * String cache on disk over DiskLruCache. Each entry holds a string value and the CacheMetadata it
 * was stored with. Keys must be DiskLruCache keys: lowercase letters, digits, '-' and '_'.
 */
public class SimpleDiskCache {

    /**
     * Slot numbers within an entry. VALUE_COUNT must equal the number of slots put writes, because
     * DiskLruCache refuses to commit a new entry that leaves a slot unwritten.
     */
    private static final int VALUE_INDEX = 0;
    private static final int METADATA_INDEX = 1;
    private static final int VALUE_COUNT = 2;

    /**
     * Kept so that clear() can reopen the cache with the same directory, version and size.
     */
    private final File directory;
    private final int appVersion;
    private final long maxSize;
    private DiskLruCache diskLruCache;

    private SimpleDiskCache(File directory, int appVersion, long maxSize) throws IOException {
        this.directory = directory;
        this.appVersion = appVersion;
        this.maxSize = maxSize;
        // Entries stored under a different appVersion are discarded when the cache opens.
        diskLruCache = DiskLruCache.open(directory, appVersion, VALUE_COUNT, maxSize);
    }

    public static SimpleDiskCache open(File directory, int appVersion, long maxSize) throws IOException {
        return new SimpleDiskCache(directory, appVersion, maxSize);
    }

    public DiskLruCache getCache() {
        return diskLruCache;
    }

    /**
     * Null when nothing is stored under key.
     */
    public StringEntry getString(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
        if (snapshot == null) {
            return null;
        }
        try {
            // Both values are read before the finally block closes the snapshot, whose streams
            // cannot be read afterwards.
            return new StringEntry(snapshot.getString(VALUE_INDEX), readMetadata(snapshot.getInputStream(METADATA_INDEX)));
        } finally {
            snapshot.close();
        }
    }

    public boolean contains(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
        if (snapshot == null) {
            return false;
        }
        // Only presence matters here, so the snapshot is closed at once.
        snapshot.close();
        return true;
    }

    /**
     * Stores value and metadata under key, replacing what was there.
     */
    public void put(String key, String value, CacheMetadata metadata) throws IOException {
        DiskLruCache.Editor editor = diskLruCache.edit(key);
        // DiskLruCache returns no editor while another edit of the same key is still open.
        if (editor == null) {
            throw new IOException("Cache entry " + key + " is being written already");
        }
        try {
            editor.set(VALUE_INDEX, value);
            ObjectOutputStream out = new ObjectOutputStream(editor.newOutputStream(METADATA_INDEX));
            try {
                out.writeObject(metadata);
            } finally {
                out.close();
            }
            editor.commit();
        } finally {
            // Does nothing after a successful commit. If any step above throws, it discards the
            // partial write and frees the key for the next edit.
            editor.abortUnlessCommitted();
        }
    }

    public void clear(String key) throws IOException {
        diskLruCache.remove(key);
    }

    /**
     * Deletes every entry; the cache stays usable afterwards.
     */
    public void clear() throws IOException {
        // delete closes the cache and removes every file in its directory, so open is called again
        // to keep this object usable.
        diskLruCache.delete();
        diskLruCache = DiskLruCache.open(directory, appVersion, VALUE_COUNT, maxSize);
    }

    private static CacheMetadata readMetadata(InputStream in) throws IOException {
        ObjectInputStream objectIn = new ObjectInputStream(in);
        try {
            return (CacheMetadata) objectIn.readObject();
        } catch (ClassNotFoundException e) {
            // Wrapped so that callers need to handle only IOException.
            throw new IOException(e);
        } finally {
            objectIn.close();
        }
    }

    public static class StringEntry {
        private final String value;
        private final CacheMetadata metadata;

        public StringEntry(String value, CacheMetadata metadata) {
            this.value = value;
            this.metadata = metadata;
        }

        public String getValue() {
            return value;
        }

        public CacheMetadata getMetadata() {
            return metadata;
        }
    }
}

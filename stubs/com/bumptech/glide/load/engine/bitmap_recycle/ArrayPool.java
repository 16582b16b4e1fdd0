// Stand-in for Glide (com.github.bumptech.glide:glide), not served: keeps byte arrays for reuse
// by decoders.
package com.bumptech.glide.load.engine.bitmap_recycle;

import java.util.ArrayDeque;

public class ArrayPool {
    private static final int MAX_SIZE = 8;
    private final ArrayDeque<byte[]> pool = new ArrayDeque<>();

    /** A byte array of at least size bytes, reused from the pool when one is large enough. */
    public synchronized byte[] get(int size) {
        for (byte[] array : pool) {
            if (array.length >= size) {
                pool.remove(array);
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        if (pool.size() < MAX_SIZE) {
            pool.add(array);
        }
    }
}

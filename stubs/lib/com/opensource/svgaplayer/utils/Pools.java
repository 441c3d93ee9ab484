// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), written from the app's calls.
// A fixed-size pool of reusable objects.
package com.opensource.svgaplayer.utils;

public final class Pools {

    private Pools() {
    }

    public static class SimplePool<T> {

        private final Object[] mPool;
        private int mPoolSize;

        public SimplePool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            mPool = new Object[maxPoolSize];
        }

        /** Takes an object out of the pool, or returns null when the pool is empty. */
        @SuppressWarnings("unchecked")
        public T acquire() {
            if (mPoolSize > 0) {
                int last = mPoolSize - 1;
                T instance = (T) mPool[last];
                mPool[last] = null;
                mPoolSize--;
                return instance;
            }
            return null;
        }

        /** Puts an object back; returns false when the pool is full. */
        public boolean release(T instance) {
            for (int i = 0; i < mPoolSize; i++) {
                if (mPool[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            if (mPoolSize < mPool.length) {
                mPool[mPoolSize] = instance;
                mPoolSize++;
                return true;
            }
            return false;
        }
    }
}

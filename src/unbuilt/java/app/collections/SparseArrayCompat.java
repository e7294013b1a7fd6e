package app.collections;

import ads.ContainerHelpers;

/**
 * SparseArrays map integers to Objects. Unlike a normal array of Objects,
 * there can be gaps in the indices.
 *
 * <p>Keys are kept sorted in an array and looked up with a binary search.
 * Entries holding {@link #DELETED} are dropped by {@link #gc()}, which runs
 * lazily while the {@link #mGarbage} flag is set.</p>
 *
 * @param <E> the type of the stored values
 */

public final class SparseArrayCompat<E> implements Cloneable {
    /**
     * Creates a new SparseArray containing no mappings.
     */
    public SparseArrayCompat() {
        // Rounds the initial capacity up to an allocation-friendly size.
        int initialCapacity = 40;
        // Picks the smallest (1 << i) - 12 that is at least 40 bytes: 16-12=4 and 32-12=20 are too
        // small, so 64-12=52 is used, giving 52/4 = 13 slots.
        for (int i = 4; i < 32; i++)
            if (40 <= (1 << i) - 12) {
                initialCapacity = (1 << i) - 12;
                break;
            }
        int size = initialCapacity / 4;
        mKeys = new int[size];
        mValues = new Object[size];
    }

    /**
     * Puts a key/value pair into the array, optimizing for the case where
     * the key is greater than all existing keys in the array.
     */
    public void append(int key, E value) {
        // Keys must stay sorted for the binary search, so a key that is not above the last one is
        // routed through put.
        if (mSize != 0 && key <= mKeys[mSize - 1]) {
            put(key, value);
            return;
        }
        // Compacting first may free enough slots to avoid growing the arrays.
        if (mGarbage && (mSize >= mKeys.length)) gc();
        if (mSize >= mKeys.length) {
            // Grows to the smallest (1 << i) - 12 bytes that holds mSize+1 ints, e.g. mSize 13
            // gives 56 bytes, then 128-12=116, so 29 slots; the new length is always above mSize.
            int n = (mSize + 1) * 4;
            for (int i = 4; i < 32; i++)
                if (n <= (1 << i) - 12) {
                    n = (1 << i) - 12;
                    break;
                }

            int n2 = n / 4;
            int[] nkeys = new int[n2];
            Object[] nvalues = new Object[n2];

            System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
            System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

            mKeys = nkeys;
            mValues = nvalues;
        }
        mKeys[mSize] = key;
        mValues[mSize] = value;
        mSize++;
    }

    /**
     * Creates a copy of this {@link SparseArrayCompat}.  The copy's contents will be a
     * shallow copy of the original's contents; that is, references to the objects stored at each
     * index in the original will also exist at the corresponding index in the clone, but the
     * objects themselves will not be cloned.
     *
     * @return a copy of this {@link SparseArrayCompat}
     */
    @Override
    public SparseArrayCompat<E> clone() {
        try {
            SparseArrayCompat<E> clone = (SparseArrayCompat<E>) super.clone();
            // The clone gets its own key and value arrays, so later puts on either copy leave the
            // other unchanged; the stored objects are still shared.
            clone.mKeys = mKeys.clone();
            clone.mValues = mValues.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            // Unreachable in practice because this class implements Cloneable.
            throw new AssertionError(cnse);
        }
    }

    /**
     * Eliminates whatever garbage exists in the internal data structure.
     */
    public void gc() {
        int n = mSize;
        int o = 0;
        int[] keys = mKeys;
        Object[] values = mValues;

        // Slides live entries left in order; vacated slots are nulled so they no longer hold
        // references.
        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }
                o++;
            }
        }
        mGarbage = false;
        mSize = o;
    }

    /**
     * A key whose slot is marked DELETED but not yet compacted counts as missing.
     */
    public Object get(int key, Integer valueIfKeyNotFound) {
        int i = ContainerHelpers.binarySearch(mSize, key, mKeys);
        if (i < 0 || mValues[i] == DELETED) return valueIfKeyNotFound;
        return mValues[i];
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there was one.
     */
    public void put(int key, E value) {
        // A negative result is taken as the bitwise complement of the insertion point.
        int i = ContainerHelpers.binarySearch(mSize, key, mKeys);
        if (i >= 0) mValues[i] = value;
        else {
            i = ~i;
            // A DELETED slot at the insertion point lies between the smaller and larger keys, so
            // reusing it keeps the order without shifting anything.
            if (i < mSize && mValues[i] == DELETED) {
                mKeys[i] = key;
                mValues[i] = value;
                return;
            }
            // Compacting moves entries, so the insertion point from the first search is stale.
            if (mGarbage && mSize >= mKeys.length) {
                gc();
                // Search again because indices may have changed.
                i = ~ContainerHelpers.binarySearch(mSize, key, mKeys);
            }
            if (mSize >= mKeys.length) {
                int n = (mSize + 1) * 4;
                for (int j = 4; j < 32; j++)
                    if (n <= (1 << j) - 12) {
                        n = (1 << j) - 12;
                        break;
                    }

                int n2 = n / 4;
                int[] nkeys = new int[n2];
                Object[] nvalues = new Object[n2];

                System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
                System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

                mKeys = nkeys;
                mValues = nvalues;
            }
            // Shifts the tail one slot right to open position i; nothing moves when appending at
            // the end.
            if (mSize - i != 0) {
                System.arraycopy(mKeys, i, mKeys, i + 1, mSize - i);
                System.arraycopy(mValues, i, mValues, i + 1, mSize - i);
            }
            mKeys[i] = key;
            mValues[i] = value;
            mSize++;
        }
    }

    /**
     * Returns the number of key-value mappings that this SparseArray currently stores.
     */
    public int size() {
        // Compacts first, so DELETED entries are never counted.
        if (mGarbage) gc();
        return mSize;
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns the value from the
     * <code>index</code>th key-value mapping that this SparseArray stores.
     *
     * <p>The values corresponding to indices in ascending order are guaranteed
     * to be associated with keys in ascending order, e.g., <code>valueAt(0)</code> will return the
     * value associated with the smallest key and <code>valueAt(size()-1)</code> will return the value
     * associated with the largest key.</p>
     */
    public E valueAt(int index) {
        // The index refers to compacted positions, which is why garbage is removed before reading.
        if (mGarbage) gc();
        return (E) mValues[index];
    }

    /**
     * Returns a string representation of this SparseArray suitable for debugging.
     */
    @Override
    public String toString() {
        int n = size();
        if (n <= 0) return "{}";
        // Reserves roughly 28 characters per entry.
        StringBuilder buffer = new StringBuilder(mSize * 28);
        buffer.append('{');
        for (int i = 0; i < mSize; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            if (mGarbage) gc();
            buffer.append(mKeys[i]);
            buffer.append('=');
            E value = valueAt(i);
            // An array that contains itself is printed as "(this Map)" instead of recursing
            // forever.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Marker compared by identity; a slot holding it counts as empty.
     */
    public static final Object DELETED = new Object();
    /**
     * gc runs lazily, from size, valueAt and the write paths, only while this is true.
     */
    public boolean mGarbage = false;

    public int[] mKeys;
    public Object[] mValues;
    /**
     * Number of slots in use, including DELETED ones not yet compacted.
     */
    public int mSize;

}

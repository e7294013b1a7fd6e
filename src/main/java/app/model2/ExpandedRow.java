/*
 * Holds its own copy of an item list plus a count. Equality and hashing use the list and the dirty
 * flag, which is always false.
 */
package app.model2;

import java.util.ArrayList;

/**
 * Snapshot of a list with a count; dirty is always false here.
 */
public final class ExpandedRow {
    public final ArrayList items;
    public final boolean dirty;
    public final int count;

    public ExpandedRow(int i, ArrayList arrayList) {
        // Copies the list so later changes to the caller's list do not alter this one.
        this.items = new ArrayList(arrayList);
        // count is kept as given; toString shows only the items.
        this.count = i;
        this.dirty = false;
    }

    @Override
    public final boolean equals(Object other) {
        // count is left out of equality, so lists differing only in count compare equal.
        return other instanceof ExpandedRow && this.items.equals(((ExpandedRow) other).items) && this.dirty == ((ExpandedRow) other).dirty;
    }

    @Override
    public final int hashCode() {
        // Built from the same fields as equals, so rows that are equal also share a hash, for
        // example rows with counts 1 and 5 and the list [a].
        return this.items.hashCode() ^ Boolean.valueOf(this.dirty).hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + this.items + " }";
    }
}

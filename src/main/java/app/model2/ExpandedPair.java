/*
 * An immutable triple of two DataCharacters and a FinderPattern with value equality, so pairs
 * built separately from equal parts compare equal and hash alike. toString prints them as [ first
 * , second : index ].
 */
package app.model2;

import finder.FinderPattern;
import finder.DataCharacter;

/**
 * Two data characters and their finder pattern; any field may be null, and equality and hashing
 * treat two nulls as equal.
 */
public final class ExpandedPair {
    public final DataCharacter first;
    public final DataCharacter second;
    public final FinderPattern position;

    /**
     * Arguments are stored as given, selection21 as first and selection22 as second, with no copy
     * or null check.
     */
    public ExpandedPair(DataCharacter selection21, DataCharacter selection22, FinderPattern position) {
        this.first = selection21;
        this.second = selection22;
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        // Null and any other type are never equal.
        if (!(other instanceof ExpandedPair)) {
            return false;
        }
        ExpandedPair expandedPair2 = (ExpandedPair) other;
        // Null-safe field-by-field comparison, so keys built from equal parts match even when they
        // are distinct instances.
        return (this.first == null ? expandedPair2.first == null : this.first.equals(expandedPair2.first)) && (this.second == null ? expandedPair2.second == null : this.second.equals(expandedPair2.second)) && (this.position == null ? expandedPair2.position == null : this.position.equals(expandedPair2.position));
    }

    @Override
    public final int hashCode() {
        DataCharacter selection22 = this.first;
        // A null part contributes 0, so a pair of three nulls hashes to 0.
        int hashCode = selection22 == null ? 0 : selection22.hashCode();
        // XOR combine means swapping first and second gives the same hash; equals still tells such
        // keys apart.
        int i2 = hashCode ^ (this.second == null ? 0 : this.second.hashCode());
        return i2 ^ (this.position == null ? 0 : this.position.hashCode());
    }

    @Override
    public final String toString() {
        // For parts a and b at index 3 the text is [ a , b : 3 ], using each part's own toString.
        StringBuilder sb = new StringBuilder("[ ");
        sb.append(this.first).append(" , ").append(this.second).append(" : ");
        FinderPattern position2 = this.position;
        StringBuilder sb2 = sb;
        // Prints the raw position value, or the text null when position is absent.
        sb2.append(position2 == null ? "null" : Integer.valueOf(position2.index));
        return sb2.append(" ]").toString();
    }
}

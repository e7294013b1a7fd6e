/*
 * A DataCharacter that also carries a FinderPattern and a hit count. Equality still compares only
 * x and y.
 */
package finder;

public final class Pair
        extends DataCharacter {

    public final FinderPattern info;
    /**
     * A mutable count that takes no part in equals or hashCode, which use only x and y.
     */
    public int hits;

    public Pair(int i, int j, FinderPattern k) {
        super(i, j);
        info = k;
    }
}

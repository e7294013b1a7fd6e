package finder;

public final class HitPoint
        extends DataCharacter {

    public final Position info;
    /**
     * A mutable count that takes no part in equals or hashCode, which use only x and y.
     */
    public int hits;

    public HitPoint(int i, int j, Position k) {
        super(i, j);
        info = k;
    }
}

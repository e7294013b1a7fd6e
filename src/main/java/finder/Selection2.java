package finder;

/**
 * Two int values.
 */
public class Selection2 {
	
    public final int x, y;

    public Selection2(int i, int j) {
        x = i;
        y = j;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Selection2)) return false;
        Selection2 s2 = (Selection2) other;
        return x == s2.x && y == s2.y;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals. Swapped pairs such as (1,2) and (2,1) share a hash.
        return x ^ y;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
        		.append(x)
        		.append("(").append(y).append(')').toString();
    }
}

/*
 * Holds two ints with value equality. The equality check uses instanceof, so a subclass such as
 * Pair equals a plain DataCharacter with the same x and y.
 */
package finder;

/**
 * Two int values.
 */
public class DataCharacter {
	
    public final int x, y;

    public DataCharacter(int i, int j) {
        x = i;
        y = j;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof DataCharacter)) return false;
        DataCharacter s2 = (DataCharacter) other;
        return x == s2.x && y == s2.y;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals. Swapped pairs such as (1,2) and (2,1) share a hash.
        return x ^ y;
    }

    @Override
    public final String toString() {
        // Prints x, then y in parentheses. For example, (3, 7) gives "3(7)".
        return new StringBuilder()
        		.append(x)
        		.append("(").append(y).append(')').toString();
    }
}

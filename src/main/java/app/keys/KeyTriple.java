/*
 * Value key made of two data characters and a finder pattern, any of which may be null; equality
 * and hashing go field by field through the two null-safe static helpers.
 */
package app.keys;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class KeyTriple {
    public final DataCharacter first;
    public final DataCharacter second;
    public final FinderPattern third;

    public final String toString() {
        StringBuilder t2 = new StringBuilder("[ ");
        t2.append(this.first);
        t2.append(" , ");
        t2.append(this.second);
        t2.append(" : ");
        FinderPattern finderPattern = this.third;
        // Prints the pattern's numeric value rather than the object itself, or the text null when
        // it is absent.
        t2.append(finderPattern == null ? "null" : Integer.valueOf(finderPattern.getValue()));
        t2.append(" ]");
        return t2.toString();
    }

    public KeyTriple(DataCharacter appKey, DataCharacter appKey2, FinderPattern typeKey) {
        this.first = appKey;
        this.second = appKey2;
        this.third = typeKey;
    }

    public static boolean objectsEqual(Object obj, Object obj2) {
        if (obj == null) {
            return obj2 == null;
        }
        return obj.equals(obj2);
    }

    public static int nullSafeHash(Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyTriple)) {
            return false;
        }
        KeyTriple triple = (KeyTriple) obj;
        return objectsEqual(this.first, triple.first) &&
                objectsEqual(this.second, triple.second) &&
                objectsEqual(this.third, triple.third);
    }

    public final int hashCode() {
        // XOR of the three hashes, where a null field counts as 0. Because XOR cancels, equal
        // first and second fields leave just the third's hash, while equals still compares all
        // three in order.
        return ((nullSafeHash(this.first) ^ nullSafeHash(this.second)) ^ nullSafeHash(this.third));
    }
}

package graphics.cache;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.ArrayList;
import java.util.List;

/**
 *  Value object holding a list of content items, a character, a size and two strings.
 *  The hash is built from the character and the two strings only.
 */
public final class CacheKey {

    public final char separator;
    public final String label;
    public final String name;
    public final double weight;
    public final List<ShapeGroup> keys;

    public CacheKey(ArrayList<ShapeGroup> keys, char separator, double weight,final String label,final String name) {
        this.keys = keys;
        this.separator = separator;
        this.weight = weight;
        this.name = name;
        this.label = label;
    }
    /**
     * Only separator, name and label are hashed; keys and weight never affect the result. A null
     * label throws.
     */
    public static int combinedHash(char separator ,String name,String label) {
        // The char widens to its code first; for 'a' the seed is 97 * 31 = 3007.
        int result = (name.hashCode() + (separator + 0) * 31) * 31;
        return label.hashCode() + result;
    }
    @Override
    public final int hashCode() {
        return combinedHash(this.separator,this.name,this.label);
    }

}

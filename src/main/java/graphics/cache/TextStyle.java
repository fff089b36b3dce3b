package graphics.cache;

/**
 *  Mutable description of how a piece of text is rendered.
 *  The hash covers the font family, text, size, weight, color, letter spacing and shadow color.
 */
public final class TextStyle {
    public String fontFamily;
    public String text;
    public float size;
    public int weight;
    public int color;
    public float letterSpacing;
    public float lineSpacing;
    public int shadowColor;
    public int gravity;
    public float shadowRadius;
    public boolean bold;

    public TextStyle(String fontFamily, String text, float size, int weight, int color, float letterSpacing,
                     float lineSpacing, int shadowColor, int gravity, float shadowRadius, boolean bold) {
        this.fontFamily = fontFamily;
        this.text = text;
        this.size = size;
        this.weight = weight;
        this.color = color;
        this.letterSpacing = letterSpacing;
        this.lineSpacing = lineSpacing;
        this.shadowColor = shadowColor;
        this.gravity = gravity;
        this.shadowRadius = shadowRadius;
        this.bold = bold;
    }

    @Override
    public final int hashCode() {
        // fontFamily and text are mixed in first, so a null fontFamily throws here. lineSpacing,
        // gravity, shadowRadius and bold never reach the hash.
        int result = fontFamily.hashCode() * 31;
        // size is added as a float before the cast truncates, so sizes that differ only in their
        // fraction can give the same hash.
        int withSize = (int) ((text.hashCode() + result) * 31 + size) * 31;
        // weight holds an enum as ordinal + 1 (0 for none), so its ordinal is weight - 1.
        int withColor = ((weight - 1) + withSize) * 31 + color;
        // Raw bits are used, so 0.0f and -0.0f letter spacing hash differently.
        long spacingBits = Float.floatToRawIntBits(letterSpacing);
        return (withColor * 31 + (int) (spacingBits ^ spacingBits >>> 32)) * 31 + shadowColor;
    }

    public TextStyle() {}
}

package styles;

import com.sennheiser.tvclear.R;

/**
 * The corner styles of a row in a grouped list: alone in its group, first, in the middle, last.
 */
public final class BackgroundStyles {
    public static final int FULL = 0;
    public static final int TOP = 1;
    public static final int MIDDLE = 2;
    public static final int BOTTOM = 3;

    private BackgroundStyles() {
    }

    /** The style of the row at index in a group of count rows. */
    public static int forPosition(int index, int count) {
        if (count == 1) return FULL;
        if (index == 0) return TOP;
        return index == count - 1 ? BOTTOM : MIDDLE;
    }

    public static int drawableRes(int style) {
        switch (style) {
            case TOP: return R.drawable.bg_area_rounded_12_top;
            case MIDDLE: return R.color.area;
            case BOTTOM: return R.drawable.bg_area_rounded_12_bottom;
            default: return R.drawable.bg_area_rounded_12_full;
        }
    }
}

package util;

import styles.BackgroundStyles;

/**
 * The background of a help-centre row by its style: 1 first of a group, 2 last, 3 alone, 4 between.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int toResId(int style) {
        switch (style) {
            case 1: return BackgroundStyles.drawableRes(BackgroundStyles.TOP);
            case 2: return BackgroundStyles.drawableRes(BackgroundStyles.BOTTOM);
            case 4: return BackgroundStyles.drawableRes(BackgroundStyles.MIDDLE);
            default: return BackgroundStyles.drawableRes(BackgroundStyles.FULL);
        }
    }
}

/*
 * Wraps a view's context in the theme overlay named by the materialThemeOverlay attribute, then
 * reapplies the theme set on the view so it still takes precedence over the overlay. The context
 * is returned unchanged when no overlay is set or when it already is a ContextThemeWrapper for
 * that overlay.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.karumi.dexter.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayWrapper
{
    public static final int[] OVERLAY_ATTRS;
    public static final int[] THEME_ATTRS;
    
    static {
        OVERLAY_ATTRS = new int[] { com.sennheiser.tvclear.R.attr.materialThemeOverlay };
        THEME_ATTRS = new int[] { android.R.attr.theme, R.attr.theme };
    }
    
    public static final Context wrap(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, ThemeOverlayWrapper.OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        final int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // Only the androidx ContextThemeWrapper is recognised here, which keeps the same overlay
        // from being stacked twice on one context.
        final boolean alreadyThemed = context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == resourceId;
        if (resourceId != 0) {
            if (!alreadyThemed) {
                final ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resourceId);
                final TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(set, ThemeOverlayWrapper.THEME_ATTRS);
                final int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
                final int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
                obtainStyledAttributes2.recycle();
                // The android:theme attribute wins over the app theme attribute.
                int themeId;
                if (resourceId2 == 0) {
                    themeId = resourceId3;
                }
                else {
                    themeId = resourceId2;
                }
                if (themeId != 0) {
                    // force is true so the view's theme overrides values the overlay already set:
                    // with overlay X and app theme Y, Y's entries win.
                    themedContext.getTheme().applyStyle(themeId, true);
                }
                return (Context)themedContext;
            }
        }
        return context;
    }
}

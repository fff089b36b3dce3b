package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The app's own binding adapters, which the bindings of this package call from executeBindings.
 */
public final class BindingAdapters {
    /** Alpha of an icon that is shown but not enabled. */
    private static final float DISABLED_ALPHA = 0.4f;

    private BindingAdapters() {
    }

    /** Shows the view, or takes it out of the layout. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sets the layout weight of a child of a LinearLayout. */
    public static void setWeight(View view, int weight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weight;
            view.setLayoutParams(params);
        }
    }

    public static void setImageLevel(ImageView view, int level) {
        view.setImageLevel(level);
    }

    /** An icon follows its button's enabled state, and is dimmed while disabled. */
    public static void setIconEnabled(ImageView view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }

    public static void setViewState(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }

    public static void bindAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}

/*
 * Abstract binding for the holder_delegate_beta_code_input layout, holding its primary button and
 * a SennheiserEditText and leaving refresh to subclasses; the zero passed to the superclass means
 * no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserEditText;

public abstract class PrimaryButtonTextBinding extends ViewDataBinding {

    public PrimaryButtonTextBinding(final Object obj,
                                    final View view,
                                    final SennheiserPrimaryButton button,
                                    final SennheiserEditText editText) {
        super(obj, view, 0);
        this.button = button;
        this.text = editText;
    }

    public final SennheiserPrimaryButton button;
    /**
     * Always 0; nothing in this class reads it.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

        public final SennheiserEditText text;

    public abstract void refresh();

    public static PrimaryButtonTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates holder_delegate_beta_code_input without a binding component.
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_beta_code_input, root, attachToRoot, null);
    }
}

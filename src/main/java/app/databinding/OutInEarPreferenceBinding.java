/*
 * Binds one selectable out-of-ear detection preference card from a PreferenceItem, showing a round
 * check icon, an arrow icon, a label and a title. A click on the card runs onPositionClicked,
 * which writes the card's preference into the item's ObservableField. Because executeBindings
 * registers that field in slot 0, the change returns through onFieldChange as dirty bit 1 and
 * re-evaluates the check icon, which is on only when the card's preference equals the field's
 * value. The arrow, label and title depend only on the view model and are rebuilt when it changes
 * or on a full bind.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;


import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.adapters.TextViewBindingAdapter;
import item.ItemActionAdapter.ItemActionBinding;
import preferences.PreferenceItem;
import ui.click.PositionClickListener;
import app.ui.review.OutInEarDetectSwitchMap;
import nl.cynevo.t4.device.CynevoEarbuds;

public final class OutInEarPreferenceBinding extends ImageTextBinding implements PositionClickListener.Callback {

    /**
     * Dirty bits: 1 means the observable field changed, 2 the view model, 4 the listener, and 8
     * means a full bind is needed.
     */
    public long pendingFlags = -1L;

    public final CardView card;

    public final PositionClickListener clickListener;

    public final TextView title;

    public OutInEarPreferenceBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, null));
    }

    private OutInEarPreferenceBinding(DataBindingComponent component, View root, Object[] bindings) {
        // All six views are located by layout tags, because no id map is passed: slot 2 is the
        // icon, 4 the arrow, 3 the label, 0 the root frame, 1 the card and 5 the title.
        super(component, root, (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[3]);
        this.iconView.setTag(null);
        this.arrowView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        CardView cardView = (CardView) bindings[1];
        this.card = cardView;
        cardView.setTag(null);
        TextView textView = (TextView) bindings[5];
        this.title = textView;
        textView.setTag(null);
        this.labelView.setTag(null);
        root.setTag(com.sennheiser.tvclear.R.id.dataBinding, this);
        this.clickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            this.pendingFlags = 8L;
        }
        requestRebind();
    }

    @Override // ui.click.PositionClickListener.Callback
    public final void onPositionClicked(int pos) {
        // A null listener makes the click a no-op; otherwise its item is cast to PreferenceItem.
        ItemActionBinding listener = this.listener;
        if (listener != null) {
            // Selecting the card stores this item's preference in the shared observable
            PreferenceItem item = (PreferenceItem) ((ItemActionBinding) listener).item;
            item.observable.set(item.preference);
        }
    }

    @Override
    public final void setListener(ItemActionBinding listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 4 is not tested in executeBindings, because the listener is read only when a
            // click arrives.
            this.pendingFlags |= 4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setViewModel(PreferenceItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingFlags |= 2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        Drawable iconViewDrawable = null;
        Drawable arrowViewDrawable = null;
        String labelViewString = null;
        String titleViewString = null;
        PreferenceItem viewModel = this.viewModel;
        // Mask 11 is bits 1, 2 and 8, which is everything that can change the check icon.
        if ((11 & dirtyFlags) != 0) {
            CynevoEarbuds.OutInEarDetectPreference value = null;
            ObservableField preferenceObserver = null;
            if (viewModel != null) {
                value = viewModel.preference;
                preferenceObserver = viewModel.observable;
            }
            // Registers slot 0 on the field so that a set() on it calls onFieldChange with id 0;
            // passing null removes the registration.
            updateRegistration(0, preferenceObserver);
            // Mask 10 is bits 2 and 8, so a field change alone (bit 1) skips the arrow and text
            // lookups.
            if ((10 & dirtyFlags) != 0 && viewModel != null) {
                android.content.Context app = getRoot().getContext();
                int id = -1;
                if (value != null) {
                    // The switch map turns the enum into a case number; a null preference keeps
                    // -1.
                    id = OutInEarDetectSwitchMap.$SwitchMap$nl$cynevo$t4$device$CynevoEarbuds$OutInEarDetectPreference[value.ordinal()];
                }
                // Case 1 gives ic_pause, case 2 gives ic_button_disabled, and any other case gives
                // -1.
                int drawableRes = id != 1 ? id != 2 ? -1 : com.sennheiser.tvclear.R.drawable.ic_button_disabled : com.sennheiser.tvclear.R.drawable.ic_pause;
                arrowViewDrawable = ContextCompat.getDrawable(app, drawableRes);
                Context context = getRoot().getContext();
                int id2 = -1;
                if (value != null) {
                    id2 = OutInEarDetectSwitchMap.$SwitchMap$nl$cynevo$t4$device$CynevoEarbuds$OutInEarDetectPreference[value.ordinal()];
                }
                int titleRes;
                // Case 2 selects the disabled strings, while case 1 or a null preference (-1)
                // selects the enabled strings. Any other case throws NoWhenBranchMatchedException.
                if (id2 != -1 && id2 != 1) {
                    if (id2 != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    titleRes = com.sennheiser.tvclear.R.string.streaming_pause_disabled_title;
                } else {
                    titleRes = com.sennheiser.tvclear.R.string.streaming_pause_enabled_title;
                }
                // The label view receives the _title string, while the title view receives the
                // _text string.
                labelViewString = context.getString(titleRes);
                Context context2 = getRoot().getContext();
                int resourceId = -1;
                if (value != null) {
                    resourceId = OutInEarDetectSwitchMap.$SwitchMap$nl$cynevo$t4$device$CynevoEarbuds$OutInEarDetectPreference[value.ordinal()];
                }
                int textRes;
                if (resourceId != -1 && resourceId != 1) {
                    if (resourceId != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    textRes = com.sennheiser.tvclear.R.string.streaming_pause_disabled_text;
                } else {
                    textRes = com.sennheiser.tvclear.R.string.streaming_pause_enabled_text;
                }
                titleViewString = context2.getString(textRes);
            }
            // The value the shared field holds now, which is null if there is no view model.
            CynevoEarbuds.OutInEarDetectPreference selected = preferenceObserver != null ? (CynevoEarbuds.OutInEarDetectPreference) preferenceObserver.get() : null;
            if (viewModel != null) {
                android.content.Context app = getRoot().getContext();
                // Example: if this card holds preference A and the field holds A, the checkbox is
                // on. Once another card sets the field to B, this binding's onFieldChange sets bit
                // 1, and this line picks the off drawable.
                iconViewDrawable = ContextCompat.getDrawable(app, Intrinsics.areEqual(value, selected) ? com.sennheiser.tvclear.R.drawable.ic_checkbox_round_on : com.sennheiser.tvclear.R.drawable.ic_checkbox_round_off);
            }
        }
        // With no view model, the drawables and texts stay null, so the views are cleared.
        if ((dirtyFlags & 11) != 0) {
            this.iconView.setImageDrawable(iconViewDrawable);
        }
        if ((10 & dirtyFlags) != 0) {
            this.arrowView.setImageDrawable(arrowViewDrawable);
            TextViewBindingAdapter.setText(this.title, titleViewString);
            TextViewBindingAdapter.setText(this.labelView, labelViewString);
        }
        if ((8 & dirtyFlags) != 0) {
            this.card.setOnClickListener(this.clickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int id, Object obj, int fieldId) {
        if (id != 0) {
            return false;
        }
        // Field id 0 means the whole field changed; returning true makes the library schedule a
        // rebind with bit 1 set.
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setListener((ItemActionBinding) variable);
        }
        else if (6 == variableId) {
            setViewModel((PreferenceItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 8L;
        }
        requestRebind();
    }
}

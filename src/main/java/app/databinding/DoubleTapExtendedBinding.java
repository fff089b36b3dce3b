/*
 * Binds one play/pause option row from a PlayPauseSettingItem and reports clicks through the
 * DoubleTapItem stored as listener. A row click writes the row's setting into the item's
 * selectedSetting field. That field is observed local field 0, so the write marks bit 0x1, and the
 * next pass redraws only the check mark. A new model redraws the icons and texts too.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.earbuds.setting.EarbudSettingItem;
import app.earbuds.setting.PlayPauseSettingItem;
import app.link.DoubleTapItem;
import app.ui.review.ButtonActionLabels;
import nl.cynevo.t4.device.CynevoEarbuds;
import ui.click.PositionClickListener;

/**
 * The play/pause row of the double-tap options (holder_delegate_double_tap_extended): the check
 * mark compares the row's setting with the selected one, the badge, title and subtitle show the
 * setting's icon, label and description, and a click on the row selects its setting. Dirty bits:
 * 0x1 the selection, 0x2 model, 0x4 listener, 0x8 the initial pass.
 */
public final class DoubleTapExtendedBinding extends TextImageRowBinding implements PositionClickListener.Callback {
    /**
     * Maps layout ids to slots 1 to 4 of the mapped views array; slot 0 is the root.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(com.sennheiser.tvclear.R.id.title, 1);
        VIEW_IDS.put(com.sennheiser.tvclear.R.id.icon, 2);
        VIEW_IDS.put(com.sennheiser.tvclear.R.id.badge, 3);
        VIEW_IDS.put(com.sennheiser.tvclear.R.id.subtitle, 4);
    }

    private final PositionClickListener clickListener;
    private long dirtyFlags = -1L;

    public DoubleTapExtendedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private DoubleTapExtendedBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (TextView) views[1], (ImageView) views[2], (ImageView) views[3], (TextView) views[4]);
        ((View) views[0]).setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(com.sennheiser.tvclear.R.id.dataBinding, this);
        // A single listener serves the whole row; onPositionClicked does not read the position 1
        // it reports.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 is the listener variable and id 6 the model; other ids return false.
        if (5 == variableId) {
            setToolbarModel((DoubleTapItem) variable);
        } else if (6 == variableId) {
            setModel((PlayPauseSettingItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (field id 0) of the selection field counts; any other
        // property id is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setToolbarModel(DoubleTapItem listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setModel(PlayPauseSettingItem model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void onPositionClicked(int position) {
        // The listener is read at click time, not during binding, so one set after binding still
        // gets clicks. With no listener set, a click does nothing.
        DoubleTapItem listener = (DoubleTapItem) this.listener;
        if (listener != null) {
            PlayPauseSettingItem item = (PlayPauseSettingItem) listener.item;
            // The item comes from the listener, not from model. Setting the observed field
            // notifies the binding, and the check mark updates on the next pass.
            item.selectedSetting.set(item.setting);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        PlayPauseSettingItem model = this.model;
        Drawable checkIcon = null;
        Drawable functionIcon = null;
        String label = null;
        String description = null;
        // 0xb covers the selection, a new model and the initial pass. Example: a selection change
        // alone sets 0x1; it enters this block but skips the 0xa checks, so the label and
        // description are not looked up again.
        if ((flags & 0xbL) != 0) {
            ObservableField<CynevoEarbuds.ButtonFunction> selected = model != null ? model.selectedSetting : null;
            // Moves the observer to the current model's selection field, or drops it when model is
            // null.
            updateRegistration(0, selected);
            if (model != null) {
                // With a null model, checkIcon stays null and the icon is cleared.
                checkIcon = EarbudSettingItem.getCheckboxDrawable(model.setting, selected.get());
                if ((flags & 0xaL) != 0) {
                    functionIcon = EarbudSettingItem.getIcon(model.setting);
                    label = ButtonActionLabels.INSTANCE.label(getRoot().getContext(), model.setting);
                    description = EarbudSettingItem.getDescription(getRoot().getContext(), model.setting);
                }
            }
            icon.setImageDrawable(checkIcon);
        }
        // This block also runs with a null model, which clears the badge, title and subtitle.
        if ((flags & 0xaL) != 0) {
            badge.setImageDrawable(functionIcon);
            TextViewBindingAdapter.setText(title, label);
            TextViewBindingAdapter.setText(subtitle, description);
        }
        if ((flags & 0x8L) != 0) {
            // The row's click listener is set on the initial pass, and again after each
            // invalidateAll.
            getRoot().setOnClickListener(clickListener);
        }
    }
}

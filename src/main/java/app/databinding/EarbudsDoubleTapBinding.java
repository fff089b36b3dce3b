/*
 * Binds the double-tap settings screen: the header view data supplies an observable earbuds field
 * and an observable standalone flag, and the footer listener receives clicks. Setting the header,
 * or a change in either field, sets dirty bits; executeBindings then reads the earbuds' button
 * configuration to fill the left and right double-tap labels, and passes the standalone flag to
 * BindingAdapters.setVisible for the button mboundView5. Three position listeners are created once
 * in the constructor and attached on passes that include bit 16; they route clicks through
 * onPositionClicked to the footer listener, which is read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.doubletap2.DoubleTapListener;
import app.doubletap2.DoubleTapViewData;
import app.ui.review.ButtonActionLabels;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.HtmlTextView;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import nl.cynevo.t4.device.CynevoEarbuds;
import ui.click.PositionClickListener;

public final class EarbudsDoubleTapBinding extends LinearToolbarBinding implements PositionClickListener.Callback {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Dirty bits: 1 earbuds field changed, 2 standalone field changed, 4 header set, 8 footer set,
     * 16 rebind all. The masks below combine them: 23 = 16|4|2|1, 21 = 16|4|1 for the labels and
     * 22 = 16|4|2 for the button. No mask includes 8, so a new footer alone triggers no view
     * update.
     */
    public long dirtyFlags = -1L;
    public final TextView headerLeftTap;
    public final LinearLayout headerTap;
    public final TextView headerRightTap;
    public final SennheiserSecondaryButton mboundView5;
    public final PositionClickListener onContainerClick;
    public final PositionClickListener onFirmwareUpdateClick;
    public final PositionClickListener onRootClick;

    static {
        // These ids take slots 6 to 11 of the mapped array; the constructor reads slots 0 to 5 as
        // the root, container, the two tap labels, headerTap and the button.
        viewIdMap.put(R.id.toolbar, 6);
        viewIdMap.put(com.karumi.dexter.R.id.title, 7);
        viewIdMap.put(R.id.text_1, 8);
        viewIdMap.put(R.id.card, 9);
        viewIdMap.put(com.karumi.dexter.R.id.image, 10);
        viewIdMap.put(R.id.firmware_update_chevron, 11);
    }

    public EarbudsDoubleTapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout's views are mapped once and handed to the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private EarbudsDoubleTapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // The casts below fix the view types; a layout whose views don't match them fails here
        // with a ClassCastException.
        super(bindingComponent, root, (LinearLayout) views[1], (SennheiserToolbar) views[6]);
        CardView cardView3 = (CardView) views[9];
        ImageView imageView4 = (ImageView) views[11];
        ImageView imageView5 = (ImageView) views[10];
        HtmlTextView htmlTextView6 = (HtmlTextView) views[8];
        TextView textView7 = (TextView) views[7];
        this.container.setTag((Object) null);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        this.headerLeftTap = (TextView) views[2];
        this.headerLeftTap.setTag((Object) null);
        this.headerTap = (LinearLayout) views[3];
        this.headerTap.setTag((Object) null);
        this.headerRightTap = (TextView) views[4];
        this.headerRightTap.setTag((Object) null);
        this.mboundView5 = (SennheiserSecondaryButton) views[5];
        this.mboundView5.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Each listener carries the position onPositionClicked switches on; executeBindings puts 2
        // on headerTap, 3 on the button and 1 on the container.
        this.onContainerClick = new PositionClickListener(this, 2);
        this.onFirmwareUpdateClick = new PositionClickListener(this, 3);
        this.onRootClick = new PositionClickListener(this, 1);
        synchronized (this) {
            // Bit 16 alone makes the first pass attach the listeners and compute both labels and
            // the button visibility.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // ui.click.PositionClickListener.Callback
    public final void onPositionClicked(int position) {
        // A null footer listener makes every click do nothing, and a position other than 1, 2 or 3
        // is ignored.
        if (position == 1) {
            DoubleTapListener doubleTapListener = this.footerViewModel;
            if (doubleTapListener != null) {
                doubleTapListener.onStandaloneDoubleTap();
            }
        } else if (position == 2) {
            DoubleTapListener doubleTapListener2 = this.footerViewModel;
            if (doubleTapListener2 != null) {
                doubleTapListener2.onDoubleTapCancel();
            }
        } else if (position == 3) {
            DoubleTapListener doubleTapListener3 = this.footerViewModel;
            if (doubleTapListener3 != null) {
                doubleTapListener3.onEarbudsDoubleTap();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        boolean bindableButtonEarbudsEarbudPairingMode = false;
        String leftTap = null;
        String rightTap;
        long dirtyFlags2;
        // Taking and clearing the bits under the lock means a change reported during this pass
        // sets fresh bits for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DoubleTapViewData doubleTapViewData = this.headerViewModel;
        androidx.databinding.ObservableBoolean bindableButtonEarbudsActiveField = null;
        if ((dirtyFlags2 & 23) != 0) {
            if ((dirtyFlags2 & 21) != 0) {
                androidx.databinding.ObservableField bindableButtonEarbudsEarbud = doubleTapViewData != null ? doubleTapViewData.earbuds : null;
                // Registers this binding on the earbuds field as local id 0, so its changes reach
                // onFieldChange case 0; passing null drops the registration.
                updateRegistration(0, bindableButtonEarbudsEarbud);
                CynevoEarbuds earbuds = bindableButtonEarbudsEarbud != null ? (CynevoEarbuds) bindableButtonEarbudsEarbud.get() : null;
                CynevoEarbuds.ButtonConfiguration buttonConfiguration = earbuds != null ? earbuds.copyButtonConfiguration() : null;
                CynevoEarbuds.ButtonFunction doubleTapRight = buttonConfiguration != null ? buttonConfiguration.getDoubleTapRight() : null;
                CynevoEarbuds.ButtonFunction doubleTapLeft = buttonConfiguration != null ? buttonConfiguration.getDoubleTapLeft() : null;
                // When the earbuds, their configuration or a tap function is null,
                // ButtonActionLabels.label is still called with a null function; only a null
                // header view data gives null labels.
                rightTap = doubleTapViewData != null ? ButtonActionLabels.INSTANCE.label(getRoot().getContext(), doubleTapRight) : null;
                leftTap = doubleTapViewData != null ? ButtonActionLabels.INSTANCE.label(getRoot().getContext(), doubleTapLeft) : null;
            } else {
                // Labels are not dirty: rightTap stays null here and neither label is applied
                // below.
                rightTap = null;
            }
            if ((dirtyFlags2 & 22) != 0) {
                if (doubleTapViewData != null) {
                    bindableButtonEarbudsActiveField = doubleTapViewData.standalone;
                }
                // Local id 1 is the standalone flag, matched by onFieldChange case 1; a null
                // header or field leaves the flag false.
                updateRegistration(1, bindableButtonEarbudsActiveField);
                if (bindableButtonEarbudsActiveField != null) {
                    bindableButtonEarbudsEarbudPairingMode = bindableButtonEarbudsActiveField.get();
                }
            }
        } else {
            rightTap = null;
        }
        // Only a full rebind sets the listeners, since they never change after construction.
        if ((dirtyFlags2 & 16) != 0) {
            this.container.setOnClickListener(this.onRootClick);
            this.headerTap.setOnClickListener(this.onContainerClick);
            this.mboundView5.setOnClickListener(this.onFirmwareUpdateClick);
        }
        if ((dirtyFlags2 & 21) != 0) {
            TextViewBindingAdapter.setText(this.headerLeftTap, leftTap);
            TextViewBindingAdapter.setText(this.headerRightTap, rightTap);
        }
        // Example: standalone flips and case 1 sets bit 2; 2 & 21 is 0 so the labels stay, while 2
        // & 22 is 2 so only the button visibility is reapplied.
        if ((dirtyFlags2 & 22) != 0) {
            BindingAdapters.setVisible(this.mboundView5, bindableButtonEarbudsEarbudPairingMode);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                androidx.databinding.ObservableField earbudsField = (androidx.databinding.ObservableField) observable;
                // Only a field id of 0 marks the earbuds bit; any other id leaves the bits alone
                // and returns false.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                androidx.databinding.ObservableBoolean activeField = (androidx.databinding.ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return false;
        }
    }

    @Override // app.databinding.LinearToolbarBinding
    public final void setFooterViewModel(DoubleTapListener doubleTapListener) {
        // Bit 8 gates no view update, because the footer is read only when a click arrives.
        this.footerViewModel = doubleTapListener;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        // 5 and 6 are the ids setVariable maps to the footer and the header.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override // app.databinding.LinearToolbarBinding
    public final void setHeaderViewModel(DoubleTapViewData doubleTapViewData) {
        this.headerViewModel = doubleTapViewData;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setFooterViewModel((DoubleTapListener) variable);
        }
        else if (6 == variableId) {
            setHeaderViewModel((DoubleTapViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 lies inside every mask, so the next pass reapplies listeners, labels and
            // visibility.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }
}

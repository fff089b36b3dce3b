/*
 * Binds the onboarding screen whose button calls goBack on a BodyModel and whose body text is a
 * title string picked from the PairingItem's observable mode. Bit 0x1 tracks the mode observable,
 * 0x2 a new title model, 0x4 a new body model and 0x8 a full rebind. Setters and mode changes set
 * bits and request a rebind. executeBindings then re-registers the mode field, resolves the string
 * through the root view's context and updates only the parts whose bits are set. The body model is
 * read at click time, so changing it touches no view.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.HtmlTextView;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.noresults.OnboardingPairingNoResultsActivity;
import pairing.BodyModel;
import pairing.PairingItem;
import ui.click.PositionClickListener;

public final class OnboardingNoResultsBinding extends OnboardingBaseBinding implements PositionClickListener.Callback {

    /**
     * Ids listed here fill slots 3 to 10. Slots 0 to 2 are found through layout tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final PositionClickListener clickListener;
    public long dirtyFlags = -1L;
    static {
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(com.karumi.dexter.R.id.image, 4);
        viewIds.put(com.karumi.dexter.R.id.text, 5);
        viewIds.put(R.id.bullet_1, 6);
        viewIds.put(R.id.bullet_2, 7);
        viewIds.put(R.id.bullet_3, 8);
        viewIds.put(R.id.text_bullet_3, 9);
        viewIds.put(R.id.bullet_4, 10);
    }

    public OnboardingNoResultsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Eleven slots: the three tagged views plus the eight ids in viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIds));
    }

    private OnboardingNoResultsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
                , (SennheiserPrimaryButton) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (SennheiserToolbar) bindings[3]
                );
        LinearLayout bullet1 = (LinearLayout) bindings[6];
        LinearLayout bullet2 = (LinearLayout) bindings[7];
        LinearLayout bullet3 = (LinearLayout) bindings[8];
        LinearLayout bullet4 = (LinearLayout) bindings[10];
        ImageView image = (ImageView) bindings[4];
        HtmlTextView text = (HtmlTextView) bindings[5];
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.body.setTag(null);
        view.setTag(R.id.dataBinding, this);
        clickListener = new PositionClickListener(this, 1);
        synchronized(this) {
            // 0x8 makes the first pass both attach the listener and compute the title.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int positionScaled) {
        // bodyModel != null
        boolean bodyModelJavaLangObjectNull = false;
        // The local copy keeps the check and the goBack call on one object. With no body model,
        // the click is ignored.
        BodyModel bodyModel = this.mBodyModel;
        bodyModelJavaLangObjectNull = (bodyModel) != (null);
        if (bodyModelJavaLangObjectNull) {
            bodyModel.goBack();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        PairingItem titleModel = this.mTitleModel;
        // 0xb covers the mode (0x1), a new title model (0x2) and a full rebind (0x8); a body model
        // change (0x4) leaves the title alone. For example, setTitleModel sets 0x2, and 0xb & 0x2
        // is 0x2, so the title is recomputed, while 0x8 & 0x2 is 0 and the listener is not set
        // again.
        long titleFlags = 0xbL & dirtyFlagsLocal;
        String title = null;
        if (titleFlags != 0) {
            androidx.databinding.ObservableField titleModelMode = (titleModel != null) ? titleModel.mode : null;
            // Slot 0 now observes the current model's mode field. Without a model, the
            // registration is dropped.
            updateRegistration(0, titleModelMode);
            OnboardingPairingNoResultsActivity.Mode mode = (titleModelMode != null)
                    ? (OnboardingPairingNoResultsActivity.Mode) titleModelMode.get() : null;
            // Without a title model, title stays null, so the body text is cleared.
            if (titleModel != null) {
                // A null mode becomes -1 and falls through to the light title. Otherwise the
                // mode's ordinal is looked up in PairingItem.SwitchMap and compared with 1.
                Context context = getRoot().getContext();
                // the first mode shows the scan title, every other one the light title
                title = context.getString((mode == null ? -1
                        : PairingItem.SwitchMap.$SwitchMap$com$galvemex$sennheiser$tvclear$ui$onboarding$pairing$connect$noresults$OnboardingPairingNoResultsActivity$Mode[mode.ordinal()])
                        == 1 ? R.string.onboarding_pairing_noresults_title_scan
                        : R.string.onboarding_pairing_noresults_title_light);
            }
        }
        // The listener is set only on the constructor's or invalidateAll's 0x8 pass.
        if ((dirtyFlagsLocal & 0x8L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.body, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the mode field, is the only registered observable, so any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleModelMode((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleModelMode(androidx.databinding.ObservableField titleModelMode, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set. Returning true
        // lets the library schedule the rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setBodyModel(BodyModel BodyModel) {
        this.mBodyModel = BodyModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // 5 and 6 are the variable ids that setVariable routes to setBodyModel and setTitleModel.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setTitleModel(PairingItem TitleModel) {
        this.mTitleModel = TitleModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for id 5 or 6 throws
        // ClassCastException.
        if (5 == variableId) {
            setBodyModel((BodyModel) variable);
        }
        else if (6 == variableId) {
            setTitleModel((PairingItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing all bits with 0x8 recomputes the title and reattaches the listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}

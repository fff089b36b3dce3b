/*
 * Binds a details screen to a details Presenter; the screen has a toolbar, texts, bullets, an
 * image and one primary button, and the only bound behaviour is the button click. The constructor
 * maps twelve views, creates one PositionClickListener and sets bit 4, so the first
 * executeBindings attaches that listener to the button. Clicking calls back into
 * onPositionClicked, which reads the presenter at that moment. For that reason setPresenter only
 * stores the presenter and sets bit 2, and no view update follows from it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import details.Presenter;
import ui.click.PositionClickListener;

public final class DetailsBinding extends ToolbarBinding3 implements PositionClickListener.Callback {
    /**
     * Slots 2 to 11 come from view ids; slot 1, the primary button, is found by its binding tag,
     * and slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX =  new SparseIntArray();
    /**
     * Bit 4 asks for the click listener to be attached and bit 2 records a presenter change.
     */
    public long dirtyFlags = -1L;
    public final SennheiserPrimaryButton primaryButton;
    public final PositionClickListener clickListener;

    static {
        VIEW_ID_INDEX.put(R.id.toolbar, 2);
        VIEW_ID_INDEX.put(com.karumi.dexter.R.id.title, 3);
        VIEW_ID_INDEX.put(com.karumi.dexter.R.id.text, 4);
        VIEW_ID_INDEX.put(R.id.bullet_1, 5);
        VIEW_ID_INDEX.put(R.id.bullet_2, 6);
        VIEW_ID_INDEX.put(R.id.bullet_3, 7);
        VIEW_ID_INDEX.put(R.id.bullet_4, 8);
        VIEW_ID_INDEX.put(com.karumi.dexter.R.id.image, 9);
        VIEW_ID_INDEX.put(R.id.more_title, 10);
        VIEW_ID_INDEX.put(R.id.more_text, 11);
    }

    public DetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, VIEW_ID_INDEX));
    }

    // Receives the views mapped once by the public constructor.
    private DetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (SennheiserToolbar) bindings[2]);
        TextView textView = (TextView) bindings[5];
        TextView textView2 = (TextView) bindings[6];
        TextView textView3 = (TextView) bindings[7];
        TextView textView4 = (TextView) bindings[8];
        ImageView imageView = (ImageView) bindings[9];
        TextView textView5 = (TextView) bindings[11];
        TextView textView6 = (TextView) bindings[10];
        TextView textView7 = (TextView) bindings[4];
        TextView textView8 = (TextView) bindings[3];
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.primaryButton = (SennheiserPrimaryButton) bindings[1];
        this.primaryButton.setTag(null);
        // Stores this binding on the root view so the library can find it for that view later.
        view.setTag(R.id.dataBinding, this);
        // Position 1 is passed back to onPositionClicked but not read there, since this layout has
        // one clickable view.
        this.clickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Drops the click while no presenter is set, so clicks before setPresenter have no effect.
     */
    @Override
    public final void onPositionClicked(int i) {
        Presenter presenter = this.presenter;
        if ((presenter != null ? 1 : 0) != 0) {
            presenter.onPrimaryButtonClick();
        }
    }

    @Override
    public final void executeBindings() {
        // Snapshots and clears the bits under the lock; bit 2 alone leads to no view update.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 4) != 0) {
            this.primaryButton.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Stays true as long as any bit remains, including bit 2 after setPresenter until the next
     * executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Nothing observable is registered, so this is never asked to mark a change.
     */
    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
    }

    /**
     * Announces the change as property 5, matching the id handled by setVariable.
     */
    @Override
    public final void setPresenter(Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Accepts only id 5 and returns false for others; a non-Presenter value for id 5 fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setPresenter((Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

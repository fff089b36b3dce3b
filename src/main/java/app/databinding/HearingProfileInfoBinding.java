/*
 * Binds the hearing profile info layout: it maps the root and the toolbar, keeps the handler and
 * model it is given, and tracks only whether a pass is pending. invalidateAll sets bit 0x4 and
 * requests a rebind. executeBindings only clears the flags, so hasPendingBindings turns false
 * after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import hearingprofileinfo.QualaTiaInfoContract;
import hearingprofileinfo.QualaTiaInfoViewModel;

/**
 * The mapper's binding of activity_hearing_profile_info: the layout binds no expression, so the
 * variables are only kept.
 */
public final class HearingProfileInfoBinding extends ToolbarInfoBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(com.sennheiser.tvclear.R.id.toolbar, 1);
    }

    /**
     * Starts at -1, with every bit dirty, until the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public HearingProfileInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 2 slots: the root at 0 and the toolbar at 1, as VIEW_IDS maps it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private HearingProfileInfoBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (SennheiserToolbar) views[1]);
        ((View) views[0]).setTag(null);
        root.setTag(com.sennheiser.tvclear.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        if (5 == variableId) {
            setHandler((QualaTiaInfoContract) variable);
        } else if (6 == variableId) {
            setModel((QualaTiaInfoViewModel) variable);
        } else {
            // Any other id returns false, which tells the caller that this layout has no such
            // variable.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHandler(QualaTiaInfoContract handler) {
        // No dirty bit is set and no rebind is requested here, because executeBindings reads
        // neither the handler nor the model.
        this.handler = handler;
    }

    @Override
    public void setModel(QualaTiaInfoViewModel model) {
        this.model = model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

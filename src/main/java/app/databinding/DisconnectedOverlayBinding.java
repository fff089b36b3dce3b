/*
 * Binds the disconnected overlay's message text to the message string held in OverlayBinding.
 * setMessage stores the string, sets bit 1 and requests a rebind, and executeBindings then writes
 * it to the text view. The overlay layout, icon and title are located by id but no values are
 * bound to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DisconnectedOverlayBinding extends OverlayBinding  {

    /**
     * Ids in this map fill slots 2 to 4. Slot 0 is the root frame, passed up as container, and
     * slot 1 is the tagged message view.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.disconnected_overlay, 2);
        viewIdMap.put(com.karumi.dexter.R.id.icon, 3);
        viewIdMap.put(com.karumi.dexter.R.id.title, 4);
    }

    /**
     * Bit 1 means the message was set and bit 2 means a first or full rebind.
     */
    public long dirtyFlags;
    public final TextView messageView;

    public DisconnectedOverlayBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, DisconnectedOverlayBinding.viewIdMap));
    }

    private DisconnectedOverlayBinding(DataBindingComponent component, View root, Object[] objs) {
        // objs[2] becomes the overlay layout and objs[0], the root frame, becomes container.
        super(component, root, (ConstraintLayout) objs[2], (FrameLayout) objs[0]);
        this.dirtyFlags = -1L;
        this.messageView = (TextView)objs[1];
        this.messageView.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String stringInput = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String message = this.message;
        // Any pass with bit 1 or 2 writes the current message, including null, which clears the
        // text.
        if((dirtyFlags & 3L) != 0L) {
            stringInput = message;
        }
        if((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.messageView, stringInput);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setMessage(String message) {
        this.message = message;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies observers with property id 3 before scheduling the rebind.
        this.notifyPropertyChanged(3);
        this.requestRebind();
        return;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}

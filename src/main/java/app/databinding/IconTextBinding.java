/*
 * Binds an icon, a title and a message to a WarningMessageDisplayItem whose three values are
 * observable fields. Each field is watched in its own slot: 0 for the message, 1 for the icon, 2
 * for the title. A change sets only that field's bit, so executeBindings refreshes just the
 * matching view. Setting a new view model, or a full rebind, touches all three views and
 * re-registers each slot on the new model's fields.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.display.items.WarningMessageDisplayItem;

import com.sennheiser.tvclear.R;

public final class IconTextBinding extends ImageTitleBinding  {
    /**
     * Bit 1 is the message, bit 2 the icon, bit 4 the title, bit 8 a new view model, and bit 16
     * (0x10) a first or full rebind. The masks 25, 26 and 28 each add bits 8 and 16 to one field
     * bit.
     */
    public long dirtyFlags;
    public final TextView messageView;

    public IconTextBinding(DataBindingComponent component, View root) {
        // Four tagged slots: 0 is the root layout, 1 the icon, 2 the title and 3 the message.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, null));
    }

    private IconTextBinding(DataBindingComponent component, View root, Object[] objs) {
        // The icon, root layout and title go to the base class and are read back below as icon,
        // rootView and title.
        super(component, root, (ImageView)objs[1], (ConstraintLayout)objs[0], (TextView)objs[2]);
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.messageView = (TextView)objs[3];
        this.messageView.setTag(null);
        this.rootView.setTag(null);
        this.title.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ObservableField messageField = null;
        ObservableField iconField = null;
        ObservableField titleField = null;
        Drawable drawableInput = null;
        String stringInput2 = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WarningMessageDisplayItem viewModel = this.viewModel;
        String stringInput = null;
        String stringInput1 = null;
        // 0x1F covers every bit, so this block is skipped only when nothing is dirty.
        if((dirtyFlags & 0x1FL) != 0L) {
            // Example: a title change makes dirtyFlags 4. Since 4 & 25 and 4 & 26 are 0 and 4 & 28
            // is 4, only the title field is re-registered, read and written.
            if((dirtyFlags & 25L) != 0L) {
                if(viewModel != null) {
                    messageField = viewModel.getMessage();
                }
                else {
                    messageField = null;
                }
                // Slot 0 follows the current model's message field. With no model it is registered
                // as null and the message text becomes null.
                this.updateRegistration(0, messageField);
                if(messageField != null) {
                    stringInput = (String)messageField.get();
                }
            }
            if((dirtyFlags & 26L) != 0L) {
                if(viewModel != null) {
                    iconField = viewModel.getIcon();
                }
                else {
                    iconField = null;
                }
                // Slot 1 holds the icon field; a missing field leaves the drawable null, which
                // clears the image.
                this.updateRegistration(1, iconField);
                if(iconField != null) {
                    drawableInput = (Drawable)iconField.get();
                }
            }
            if((dirtyFlags & 28L) != 0L) {
                if(viewModel != null) {
                    titleField = viewModel.getTitle();
                }
                else {
                    titleField = null;
                }
                // Slot 2 holds the title field, registered the same way.
                this.updateRegistration(2, titleField);
                if(titleField != null) {
                    stringInput2 = (String)titleField.get();
                }
                stringInput1 = stringInput2;
            }
        }
        if((dirtyFlags & 26L) != 0L) {
            this.icon.setImageDrawable(drawableInput);
        }
        if((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.messageView, stringInput);
        }
        if((dirtyFlags & 28L) != 0L) {
            TextViewBindingAdapter.setText(this.title, stringInput1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void setViewModel(WarningMessageDisplayItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        // Notifies observers with property id 6. Bit 8 then makes the next pass reread all three
        // fields.
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onsMessage(((ObservableField)object), fieldId);
            }
            case 1: {
                return this.onsIcon(((ObservableField)object), fieldId);
            }
            case 2: {
                return this.onsTitle(((ObservableField)object), fieldId);
            }
        }
        return false;
    }

    private final boolean onsMessage(ObservableField field, int fieldId) {
        // Each of these handlers marks its own field's bit only for property id 0; any other id
        // returns false.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private final boolean onsIcon(ObservableField field, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private final boolean onsTitle(ObservableField field, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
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
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}

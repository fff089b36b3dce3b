/*
 * Binds one clickable row, a container with a text label, to a StyledItem. setStyle records bit 1
 * and requests a rebind. executeBindings then copies the item's label into the text view and turns
 * its style number into a drawable background. Clicks on the container come back through a
 * PositionClickListener and go to the item's listener with the item's id.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;

import ui.click.PositionClickListener;
import style.StyledItem;
import util.HashUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ClickableItemBinding extends StyledItemBinding implements PositionClickListener.Callback  {

    /**
     * Bit 1 means the style was set and bit 2 means a first or full rebind; the mask 3 matches
     * either one.
     */
    public long dirtyFlags;
    public final LinearLayout container;
    public final TextView label;
    public final PositionClickListener clickListener;

    public ClickableItemBinding(DataBindingComponent component, View root) {
        // Three slots, all from tagged views: 0 is the root frame, 1 the container and 2 the
        // label, so no id map is needed.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private ClickableItemBinding(DataBindingComponent component, View root, Object[] objs) {
        // The base constructor takes the root first and the component second, the reverse order of
        // the other bindings.
        super(root, component);
        this.dirtyFlags = -1L;
        ((FrameLayout)objs[0]).setTag(null);
        this.container = (LinearLayout)objs[1];
        this.container.setTag(null);
        this.label = (TextView)objs[2];
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new PositionClickListener(this, 1);
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Drawable drawableInput = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StyledItem styledItem = this.style;
        int backgroundStyle = 0;
        String stringInput = null;
        // Example: after setStyle only bit 1 is set, so the label and background are refreshed,
        // but 1 & 2 is 0 and the click listener is not attached again.
        if((dirtyFlags & 3L) != 0L) {
            if(styledItem != null) {
                stringInput = styledItem.label;
                backgroundStyle = styledItem.style;
            }
            if(styledItem != null) {
                android.content.Context app = getRoot().getContext();
                // HashUtils.toResId maps the item's style number to a drawable resource id, which
                // is loaded with the root view's context. With no style, both the background and
                // the label become null.
                int resId = HashUtils.toResId(backgroundStyle);
                // unused read of the provider's static field
                drawableInput = ContextCompat.getDrawable(app, resId);
            }
        }
        if((dirtyFlags & 3L) != 0L) {
            this.container.setBackground(drawableInput);
            TextViewBindingAdapter.setText(this.label, stringInput);
        }
        if((dirtyFlags & 2L) != 0L) {
            // Attached only on a first or full rebind; the click path reads style at click time
            // rather than here.
            this.container.setOnClickListener(this.clickListener);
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
    public final void setStyle(StyledItem style) {
        this.style = style;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
        return;
    }

    @Override
    public final void onPositionClicked(int position) {
        // Does nothing unless both a style and its listener are set. The position is not checked,
        // since there is a single listener.
        StyledItem styledItem = this.style;
        boolean hasTarget = false;
        if(styledItem != null) {
            hasTarget = true;
        }
        if(hasTarget) {
            StyledItem.Listener listener = styledItem.listener;
            if(listener != null) {
                hasTarget = true;
            }
            else {
                hasTarget = false;
            }
            if(!hasTarget) {
                return;
            }
            listener.onItemClicked(styledItem.id);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        // Bit 2 also matches the mask 3, so a full rebind redoes the label and background as well
        // as the listener.
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}

/*
 * Abstract binding base for a language row with one image. It holds the language item and the
 * click handler, requires subclasses to set both, and adds an overload that adapts a plain view
 * click listener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import activityresult.PlayerListener;
import app.languages.LanguageItem;
import app.drarirex.language.VpLanguageDelegate;

public abstract class SingleImageItemBinding extends ViewDataBinding {
    public static final int NONE;
    protected LanguageItem item;
    public VpLanguageDelegate.VpLanguageTag clickHandler;
    public final ImageView icon;

    static {
        NONE = 0;
    }

    public SingleImageItemBinding(final Object _bindingComponent, final View _root, final ImageView icon) {
        // One observable slot, which CardItemBinding uses for the item's selected language.
        super(_bindingComponent, _root, 1);
        this.icon = icon;
    }

    public abstract void setItem(final LanguageItem item);
    public abstract void setClickHandler(final PlayerListener clickHandler);

    /** A view click listener as the card's click handler: a card tap calls it with the card's root. */
    public final void setClickHandler(final View.OnClickListener listener) {
        // The zero-argument lambda can only match the PlayerListener overload, not this one, so
        // the call does not recurse.
        setClickHandler(() -> listener.onClick(getRoot()));
    }

    public LanguageItem getItem() {
        return item;
    }

    public static SingleImageItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_vp_language, root, attachToRoot, null);
    }
}

/*
 * Binds one selectable language card. The label shows the item's language name, and a round
 * checkbox is on when that language equals the item's selected language; card taps go to the click
 * handler. Setters and observable changes set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. Bit 0x1 is the selected-language observable, 0x2 the item, 0x4 the click handler and
 * 0x8 a full refresh.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import com.sennheiser.tvclear.R;

import activityresult.PlayerListener;
import ui.click.PositionClickListener;
import app.languages.LanguageItem;
import app.setup.Language;
import app.drarirex.language.VpLanguageDelegate;

public final class CardItemBinding extends SingleImageItemBinding implements 
    PositionClickListener.Callback{

    public final CardView card;
    public final TextView label;

    public final PositionClickListener clickListener;

    /**
     * Starts at -1 (all bits set), but the constructor and invalidateAll replace it with 8. That
     * is the full-refresh bit, which every update mask in executeBindings includes.
     */
    public long dirtyFlags = -1L;

    public CardItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills a 4-slot array from the root's views: slot 0 is the root frame, 1 the
        // card, 2 the label and 3 the check icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private CardItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ImageView)bindings[3]);

        this.icon.setTag((Object)null);

        ((FrameLayout)bindings[0]).setTag((Object)null);

        this.card = (CardView)bindings[1];
        this.card.setTag((Object)null);

        this.label = (TextView)bindings[2];
        this.label.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);

        // Position 1 is the card's only click source, and the listener calls back into
        // onPositionClicked with it.
        this.clickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(final int index) {
        // The handler is read at tap time, so setting a new one needs no view update. A null
        // handler makes the tap do nothing.
        final VpLanguageDelegate.VpLanguageTag model = clickHandler;
        
        final boolean isModel = (model != null);
        if (isModel) {
            ((PlayerListener)model).onClick();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change that arrives mid-bind
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        final LanguageItem oldItem = this.item;
        Drawable checkIcon = null;
        String result0;

        // 0xb = 0x1|0x2|0x8, because the check icon depends on both the item and its
        // selected-language value. The label uses the narrower 0xa, so a selection change alone
        // never reloads the name.
        final boolean needsApply = ((dirtyFlags & 0xbL) != 0);
        if (needsApply) {
            Language language;
            ObservableField selectedLanguageObservable;
            if (oldItem != null) {
                language = oldItem.language;
                selectedLanguageObservable = oldItem.selectedLanguage;
            } else {
                language = null;
                selectedLanguageObservable = null;
            }
            // Re-registers slot 0 on the current item's observable, or clears it when the item is
            // null. Later set calls on that observable then come back through onFieldChange as bit
            // 0x1.
            updateRegistration(0, selectedLanguageObservable);
            if ((dirtyFlags & 0xaL) != 0L && oldItem != null) {
                final Context context = getRoot().getContext();
                if (language != null) {
                    // The language's name resource gives the label text. A null language gives an
                    // empty label, while a null item leaves result0 null, which clears the label.
                    result0 = context.getString(language.getNameResId());
                    if (result0 == null) {
                        result0 = "";
                    }
                } else {
                    result0 = "";
                }
            } else {
                result0 = null;
            }
            final Language selectedLanguage = selectedLanguageObservable != null
                    ? (Language) selectedLanguageObservable.get() : null;
            if (oldItem != null) {
                final android.content.Context baseApp = getRoot().getContext();
                // Intrinsics.areEqual is a null-tolerant equals. A non-null item whose language
                // and selection are both null therefore shows the on box.
                final int drawableResId = kotlin.jvm.internal.Intrinsics.areEqual(language, selectedLanguage) ? 
                    R.drawable.ic_checkbox_round_on: 
                    R.drawable.ic_checkbox_round_off;
                checkIcon = ContextCompat.getDrawable(baseApp, drawableResId);
            }
        } else {
            result0 = null;
        }

        // With a null item checkIcon stays null, so the icon is cleared.
        if ((dirtyFlags & 0xbL) != 0L) {
            this.icon.setImageDrawable(checkIcon);
        }

        if ((dirtyFlags & 0x8L) != 0L) {
            // Installed only on a full refresh, because the listener object never changes.
            this.card.setOnClickListener((this.clickListener));
        }

        if ((dirtyFlags & 0xaL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, result0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelectedLanguage((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemSelectedLanguage(final ObservableField itemSelectedLanguage, final int fieldId) {
        // ObservableField reports its changes with field id 0, so other ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setClickHandler(final PlayerListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        // 5 and 6 are the same ids that setVariable maps to these two setters.
        notifyPropertyChanged(5);
        requestRebind();
    }
    @Override
    public final void setItem(final LanguageItem item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setClickHandler((PlayerListener) variable);
        }
        else if (6 == variableId) {
            setItem((LanguageItem) variable);
        }
        else {
            // Any other id returns false, since no setter here takes it.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to the full-refresh bit alone; finer pending bits can be dropped because 0x8
            // already covers every view.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}

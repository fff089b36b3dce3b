/*
 * Binds an edit-text layout with a leading icon, a trailing reveal toggle and a background
 * container to a SennheiserEditText.ViewData whose observables drive it. Each observable occupies
 * a local field slot from 0 to 9, and a change in slot n sets dirty bit 1 shifted left by n. Bit
 * 0x400 marks a new ViewData, and bit 0x800, set by the constructor and invalidateAll, forces
 * every view update and installs the text watcher. executeBindings snapshots the bits, re-reads
 * and re-registers only the observables whose masks match, then pushes the values to the views,
 * while typed text flows back through mInputTextListener into ViewData.input.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;

public final class PasswordFieldBinding extends EditTextBinding {
    /**
     * Inverse binding that copies the edit text's current text into textState.input; a null
     * ViewData or a null input field drops the text. Writing input fires local field 3, so the
     * rebind sets the same text back, which TextViewBindingAdapter.setText skips when it is
     * unchanged.
     */
    public InverseBindingListener mInputTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String newInputText = ((TextView) PasswordFieldBinding.this.inputField).getText().toString();
            SennheiserEditText.ViewData viewData = PasswordFieldBinding.this.textState;
            boolean z = true;
            if (((viewData == null ? 0 : 1)) != 0) {
                ObservableField<String> jVar2 = viewData.input;
                if ((jVar2 == null ? false : z)) {
                    jVar2.set(newInputText);
                }
            }
        }
    };
    /**
     * Bits 0 to 9 follow slots 0 to 9 (error, hint, inputType, input, cornerStyle, passwordReveal,
     * imeOptions, iconDrawable, passwordRevealAllowed, focused); 0x400 marks a new ViewData and
     * 0x800 a full refresh.
     */
    public long dirtyFlags = -1L;

    public PasswordFieldBinding(DataBindingComponent component, View view) {
        // All five views carry binding tags, so no id map is passed.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null));
    }

    private PasswordFieldBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ImageView) bindings[4], (LinearLayout) bindings[1], (ImageView) bindings[2], (AppCompatEditText) bindings[3]);
        this.container.setTag(null);
        this.inputField.setTag(null);
        this.leadingIcon.setTag(null);
        this.trailingIcon.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 2048 is 0x800, which every update mask includes, so the first pass sets every view
            // and installs the text watcher.
            this.dirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return ((this.dirtyFlags != 0L))
                ? true
                : false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z = true;
        // Each case accepts only field id 0, a change of the whole observable, and sets the bit
        // for its slot; for example, slot 5 sets 0x20. Returning true asks for a rebind, and other
        // field ids or unknown slots return false.
        switch (localFieldId) {
        case 0: {
            ObservableBoolean observable = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
            } else {
                z = false;
            }
            return z;
        }
        case 1: {
            ObservableField observable = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
            } else {
                z = false;
            }
            return z;
        }
        case 2: {
            ObservableInt observable = (ObservableInt) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
            } else {
                z = false;
            }
            return z;
        }
        case 3: {
            ObservableField observable = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
            } else {
                z = false;
            }
            return z;
        }
        case 4: {
            ObservableField observable = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
            } else {
                z = false;
            }
            return z;
        }
        case 5: {
            ObservableBoolean observable = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
            } else {
                z = false;
            }
            return z;
        }
        case 6: {
            ObservableInt observable = (ObservableInt) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
            } else {
                z = false;
            }
            return z;
        }
        case 7: {
            ObservableField observable = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
            } else {
                z = false;
            }
            return z;
        }
        case 8: {
            ObservableBoolean observable = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                }
            } else {
                z = false;
            }
            return z;
        }
        case 9: {
            ObservableBoolean observable = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                }
            } else {
                z = false;
            }
            return z;
        }
        default:
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Copying and clearing under the lock lets changes that arrive during the pass
            // schedule a new pass.
            this.dirtyFlags = 0L;
        }
        SennheiserEditText.ViewData viewData = this.textState;
        int iconColor;
        java.lang.String inputText;
        Drawable background;
        Drawable revealIcon;
        Drawable iconDrawable;
        int inputType;
        int imeOptions;
        boolean revealVisible;
        java.lang.String hint;
        // 0xfff covers bits 0 to 11; when none is set, every value keeps its default and each
        // guarded view update below is skipped.
        if ((0xfffL & j) != 0L) {
            // 0xc01 is bit 0 plus the new-ViewData and full-refresh bits; every block below
            // follows this pattern with its own slot bit.
            if ((j & 0xc01L) != 0L) {
                ObservableBoolean fVar3;
                if (viewData != null) {
                    fVar3 = viewData.error;
                } else fVar3 = null;
                // updateRegistration moves slot 0's listener to the current observable, or drops
                // it on null, so a replaced ViewData stops driving this binding.
                updateRegistration(0, fVar3);
                boolean z = fVar3 != null ? fVar3.get() : false;
                if (viewData != null) {
                    android.content.Context app = getRoot().getContext();
                    // An error tints the icon red_alert and no error tints it blue; without a
                    // ViewData the tint is 0.
                    iconColor = ContextCompat.getColor(app, z ? R.color.red_alert : R.color.blue);
                } else iconColor = 0;
            } else iconColor = 0;

            if ((j & 0xc02L) != 0L) {
                ObservableField hVar3;
                if (viewData != null) {
                    hVar3 = viewData.hint;
                } else hVar3 = null;
                updateRegistration(1, hVar3);
                if ((hVar3 != null)) {
                    hint = (String) hVar3.get();
                } else hint = null;
            } else hint = null;

            if ((j & 0xc04L) != 0L) {
                ObservableInt gVar;
                if (viewData != null) {
                    gVar = viewData.inputType;
                } else gVar = null;
                updateRegistration(2, gVar);
                if (gVar != null) {
                    inputType = gVar.get();
                } else inputType = 0;
            } else inputType = 0;

            // 0xf08 combines input with passwordRevealAllowed and focused because the reveal
            // toggle's visibility depends on all three.
            if ((j & 0xf08L) != 0L) {
                ObservableField hVar4;
                ObservableBoolean fVar;
                ObservableBoolean fVar2;
                if (viewData != null) {
                    hVar4 = viewData.input;
                    fVar = viewData.passwordRevealAllowed;
                    fVar2 = viewData.focused;
                } else {
                    hVar4 = null;
                    fVar = null;
                    fVar2 = null;
                }
                updateRegistration(3, hVar4);
                updateRegistration(8, fVar);
                updateRegistration(9, fVar2);
                if ((hVar4 != null)) {
                    inputText = (String) hVar4.get();
                } else inputText = null;
                // Example: with reveal allowed, empty text and no focus, the toggle is hidden;
                // gaining focus sets 0x200, which matches 0xf08, so the next pass shows it.
                boolean revealAllowed = fVar != null ? fVar.get() : false;
                boolean focused = fVar2 != null ? fVar2.get() : false;
                // The reveal toggle shows once reveal is allowed and the field has text or focus
                revealVisible = viewData != null && revealAllowed
                        && ((inputText != null && inputText.length() != 0) || focused);
            } else {
                inputText = null;
                revealVisible = false;
            }

            if ((j & 0xc10L) != 0L) {
                ObservableField hVar5;
                if (viewData != null) {
                    hVar5 = viewData.cornerStyle;
                } else hVar5 = null;
                updateRegistration(4, hVar5);

                // RoundedTop and RoundedBottom pick the matching half-rounded background; any
                // other style, null included, gets the fully rounded one.
                SennheiserEditText.CornerStyle style = hVar5 != null ? (SennheiserEditText.CornerStyle) hVar5.get() : null;

                if (viewData != null) {
                    android.content.Context app = getRoot().getContext();
                    background = ContextCompat.getDrawable(app,
                            style == SennheiserEditText.CornerStyle.RoundedTop ? R.drawable.bg_area_rounded_12_top
                                    : style == SennheiserEditText.CornerStyle.RoundedBottom ? R.drawable.bg_area_rounded_12_bottom
                                            : R.drawable.bg_area_rounded_12_full);
                } else background = null;
            } else background = null;

            if ((j & 0xc20L) != 0L) {
                ObservableBoolean fVar4;
                if (viewData != null) {
                    fVar4 = viewData.passwordReveal;
                } else fVar4 = null;
                updateRegistration(5, fVar4);
                boolean z = fVar4 != null ? fVar4.get() : false;
                if (viewData != null) {
                    android.content.Context app = getRoot().getContext();
                    // A true passwordReveal selects ic_password_invisible, and a false or missing
                    // one selects ic_password_visible.
                    revealIcon = ContextCompat.getDrawable(app, z ? R.drawable.ic_password_invisible
                            : R.drawable.ic_password_visible);
                } else revealIcon = null;
            } else revealIcon = null;

            if ((j & 0xc40L) != 0L) {
                ObservableInt imeOptionsField;
                if (viewData != null) {
                    imeOptionsField = viewData.imeOptions;
                } else imeOptionsField = null;
                updateRegistration(6, imeOptionsField);
                if (imeOptionsField != null) {
                    imeOptions = imeOptionsField.get();
                } else imeOptions = 0;
            } else imeOptions = 0;

            if ((j & 0xc80L) != 0L) {
                ObservableField hVar;
                if (viewData != null) {
                    hVar = viewData.iconDrawable;
                } else hVar = null;
                updateRegistration(7, hVar);
                if (hVar != null) {
                    iconDrawable = (Drawable) hVar.get();
                } else iconDrawable = null;
            } else iconDrawable = null;
        } else {
            // These defaults apply when no relevant bit is set, and every view update below is
            // then skipped anyway.
            iconDrawable = null;
            iconColor = 0;
            inputText = null;
            hint = null;
            background = null;
            imeOptions = 0;
            revealIcon = null;
            inputType = 0;
            revealVisible = false;
        }

        if ((j & 0xc20L) != 0L) {
            this.trailingIcon.setImageDrawable(revealIcon);
        }
        // Visibility uses the wider 0xf08 mask, while the text below uses only 0xc08.
        if ((j & 0xf08L) != 0L) {
            BindingAdapters.setVisible(this.trailingIcon, revealVisible);
        }
        if ((j & 0xc10L) != 0L) {
            this.container.setBackground(background);
        }
        if ((j & 0xc80L) != 0L) {
            this.leadingIcon.setImageDrawable(iconDrawable);
        }
        if ((j & 0xc01L) != 0L) {
            ImageView icon = this.leadingIcon;
            icon.setColorFilter(iconColor);
        }
        if ((j & 0xc02L) != 0L) {
            this.inputField.setHint(hint);
        }
        if ((j & 0xc40L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.inputField.setImeOptions(imeOptions);
        }
        if ((j & 0xc04L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.inputField.setInputType(inputType);
        }
        // The text is rewritten only when input changes, when the ViewData changes or on a full
        // refresh; a change of focus or reveal permission recomputes inputText for visibility
        // without touching the field.
        if ((j & 0xc08L) != 0L) {
            TextViewBindingAdapter.setText(this.inputField, inputText);
        }
        // The watcher is installed only on a full refresh and not on each ViewData change, because
        // the listener reads textState when it fires.
        if ((j & 0x800L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.mInputTextListener);
        }
    }

    @Override
    public final void setTextState(
            @Nullable SennheiserEditText.ViewData viewData) {
        this.textState = viewData;
        synchronized (this) {
            // 0x400 matches every update mask, so a new ViewData re-reads and re-registers all ten
            // observables.
            this.dirtyFlags = this.dirtyFlags | 0x400L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the variable id for textState, matching notifyPropertyChanged(6).
        if (6 == variableId) {
            setTextState((SennheiserEditText.ViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2048 (0x800) refreshes every view and reinstalls the text watcher.
            this.dirtyFlags = 2048L;
        }
        requestRebind();
    }
}

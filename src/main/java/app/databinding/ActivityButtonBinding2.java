/*
 * Binds an activity button's ViewData model to its views. The base's background tint follows
 * activated, the title and icon switch between default and activated variants, the wrapper's
 * weight sum comes from timeout and the fill view's weight comes from progress. The model variable
 * and each of its seven observable fields own one bit in mDirtyFlags, beside a full-rebind bit.
 * Setters and onFieldChange only set bits and request a rebind; executeBindings then takes and
 * clears the bits, re-registers what it reads and updates only the views whose mask matches.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserActivityButton;


public final class ActivityButtonBinding2 extends ActivityButtonBinding {

    /**
     * Slot 5 of the mapBindings array is found by the progress_bar id; no field keeps it.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 5);
    }
    // views
    public final LinearLayout wrapper;
    public final TextView title;
    public final ImageView iconType;

    // state
    public long mDirtyFlags = -1L;

    public ActivityButtonBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots: 0 is the root frame, 1 to 4 are the wrapper, fill view,
        // title and icon, and 5 is the progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]
            , (View) bindings[2]
            );
        // Clears the binding tags the layout placed on each bound view, leaving those tags free.
        this.buttonBase.setTag(null);
        this.wrapper = (LinearLayout) bindings[1];
        this.wrapper.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.iconType = (ImageView) bindings[4];
        this.iconType.setTag(null);
        this.fillView.setTag(null);
        // Storing this instance on the root under R.id.dataBinding lets data binding find it again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bits are 0x1 activated, 0x2 activatedIcon, 0x4 defaultText, 0x8 progress, 0x10
            // defaultIcon, 0x20 timeout, 0x40 activatedText, 0x80 the model and 0x100 full rebind.
            // Starting at 0x100 makes the first pass fill every view and register every field.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model in the base's viewData field and marks 0x80, which is in every view mask,
     * so a new model refreshes all five bindings. The id 6 given to notifyPropertyChanged is the
     * same id setVariable accepts.
     */
    @Override
    public final void setListener(SennheiserActivityButton.ViewData Model) {
        this.viewData = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, so slot 3 holds
     * model.progress and slot 5 holds model.timeout. Returning true makes the framework schedule a
     * rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelActivated((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelActivatedIcon((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelWeight((ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelIcon((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onChangeModelProportion((ObservableInt) object, fieldId);
            case 6 :
                return onChangeModelActivatedText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which observable fields report when their value is set, marks the bit; any
     * other id returns false and changes nothing.
     */
    private boolean onChangeModelActivated(ObservableBoolean ModelActivated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelActivatedIcon(ObservableField<Drawable> ModelActivatedIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWeight(ObservableInt ModelWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIcon(ObservableField<Drawable> ModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProportion(ObservableInt ModelProportion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelActivatedText(ObservableField<String> ModelActivatedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock, so a change arriving mid-pass sets fresh bits and
     * triggers another pass instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        SennheiserActivityButton.ViewData model = viewData;
        // background color for the activated state
        int modelColor;
        // model.weight.get()
        int modelWeightGet;
        // model.proportion.get()
        int modelProportionGet;
        // activated ? model.activatedIcon.get() : model.icon.get()
        Drawable modelIconGet;
        // activated ? model.activatedText.get() : model.title.get()
        String modelTitleGet;

        // 0x1ff covers every bit; when none is set, all derived values fall to defaults and no
        // view mask below can match.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // model.activated.get()
            boolean modelActivatedGet;
            // 0x1d7 is the union of the tint, icon and title masks, the three outputs that depend
            // on activated, so activated is always read fresh before any of them is computed.
            if ((dirtyFlags & 0x1d7L) != 0) {
                ObservableBoolean modelActivated;
                if (model != null) {
                    modelActivated = model.activated;
                } else {
                    modelActivated = null;
                }
                // Re-registering with the current model's field moves the observer when the model
                // is swapped; a null model unregisters slot 0.
                updateRegistration(0, modelActivated);
                if (modelActivated != null) {
                    modelActivatedGet = modelActivated.get();
                } else {
                    modelActivatedGet = false;
                }
                // Without a model the color stays 0, and that 0 is what the tint list receives.
                if ((dirtyFlags & 0x181L) != 0 && model != null) {
                    // Example: activated true picks R.color.blue and false picks R.color.lines,
                    // each resolved to a color int with the root view's context.
                    int colorRes = modelActivatedGet ? R.color.blue : R.color.lines;
                    modelColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
                } else {
                    modelColor = 0;
                }
            } else {
                modelActivatedGet = false;
                modelColor = 0;
            }
            if ((dirtyFlags & 0x193L) != 0) {
                ObservableField<Drawable> modelActivatedIcon;
                ObservableField<Drawable> modelIcon;
                if (model != null) {
                    modelActivatedIcon = model.activatedIcon;
                    modelIcon = model.defaultIcon;
                } else {
                    modelActivatedIcon = null;
                    modelIcon = null;
                }
                updateRegistration(1, modelActivatedIcon);
                updateRegistration(4, modelIcon);
                // The activated icon is read first and is replaced by the default icon when not
                // activated. For example, activated false with defaultIcon D yields D even if
                // activatedIcon is set.
                modelIconGet = modelActivatedIcon != null ? modelActivatedIcon.get() : null;
                Drawable modelIconGet1 = modelIcon != null ? modelIcon.get() : null;
                if (model != null) {
                    if (!modelActivatedGet) {
                        modelIconGet = modelIconGet1;
                    }
                } else {
                    modelIconGet = null;
                }
            } else {
                modelIconGet = null;
            }
            if ((dirtyFlags & 0x1c5L) != 0) {
                ObservableField<String> modelTitle;
                ObservableField<String> modelActivatedText;
                if (model != null) {
                    modelTitle = model.defaultText;
                    modelActivatedText = model.activatedText;
                } else {
                    modelTitle = null;
                    modelActivatedText = null;
                }
                updateRegistration(2, modelTitle);
                updateRegistration(6, modelActivatedText);
                // Mirrors the icon choice: activated true swaps in activatedText, otherwise
                // defaultText stays; a null model gives null text.
                modelTitleGet = modelTitle != null ? modelTitle.get() : null;
                String modelActivatedTextGet = modelActivatedText != null ? modelActivatedText.get() : null;
                if (model != null) {
                    if (modelActivatedGet) {
                        modelTitleGet = modelActivatedTextGet;
                    }
                } else {
                    modelTitleGet = null;
                }
            } else {
                modelTitleGet = null;
            }
            // Only the bits 0x8, 0x80 or 0x100 reach this block; a missing model or field gives 0.
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableInt modelWeight;
                if (model != null) {
                    modelWeight = model.progress;
                } else {
                    modelWeight = null;
                }
                updateRegistration(3, modelWeight);
                if (modelWeight != null) {
                    modelWeightGet = modelWeight.get();
                } else {
                    modelWeightGet = 0;
                }
            } else {
                modelWeightGet = 0;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableInt modelProportion;
                if (model != null) {
                    modelProportion = model.timeout;
                } else {
                    modelProportion = null;
                }
                updateRegistration(5, modelProportion);
                if (modelProportion != null) {
                    modelProportionGet = modelProportion.get();
                } else {
                    modelProportionGet = 0;
                }
            } else {
                modelProportionGet = 0;
            }
        } else {
            modelProportionGet = 0;
            modelWeightGet = 0;
            modelColor = 0;
            modelTitleGet = null;
            modelIconGet = null;
        }
        // Each view is touched only when its own mask overlaps the snapshot; for example, a change
        // to progress alone (0x8) updates only fillView.
        if ((dirtyFlags & 0x181L) != 0) {
            View view = this.buttonBase;
            // The tint is a single-color ColorStateList, so every state of the button base shows
            // the same color.
            view.setBackgroundTintList(ColorStateList.valueOf(modelColor));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Example: timeout 10 and progress 3 set the wrapper's weight sum to 10 and pass 3 to
            // BindingAdapters.setWeight for fillView. The two use separate masks, so each can
            // update alone.
            this.wrapper.setWeightSum(modelProportionGet);
        }
        if ((dirtyFlags & 0x1c5L) != 0) {
            TextViewBindingAdapter.setText(this.title, modelTitleGet);
        }
        if ((dirtyFlags & 0x193L) != 0) {
            this.iconType.setImageDrawable(modelIconGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            BindingAdapters.setWeight(this.fillView, modelWeightGet);
        }
    }

    /**
     * Only id 6 is accepted; any other id returns false, and a value of the wrong type fails at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setListener((SennheiserActivityButton.ViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Overwrites the bits with 0x100 instead of OR-ing, which is enough because 0x100 is in every
     * mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
}

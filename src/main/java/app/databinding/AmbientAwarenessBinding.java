/*
 * Binds an AmbientAwarenessSlider.ViewData to a seven-step transparency slider layout. Its current
 * level, enabled flag, title, description, active flag and maximum title width are pushed into
 * labels, icons, per-step tints, the caption width and the root alpha. setSliderState and
 * invalidateAll set bits in dirtyFlags and request a rebind, and the framework later calls
 * executeBindings. That method snapshots and clears the flags, recomputes only the values whose
 * bits are set and writes only those views. Each observable is registered under a local field id,
 * and onFieldChange turns a change on that id into its dirty bit, so one observable update re-runs
 * just its part of the pass.
 */
package app.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.review.TransparencyLabels;
import com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness.AmbientAwarenessSlider;
import nl.cynevo.t4.device.CynevoEarbuds;
import java.util.Arrays;

public final class AmbientAwarenessBinding extends AwarenessSliderBindingBase
{
    /**
     * Views that carry no binding tag get fixed slots 16 to 19 in the array built by mapBindings;
     * the constructor reads slots 18 and 19 as the header and slider containers.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final View levelTwoView;
    public final View levelFiveView;
    public final View levelSixView;
    public final FrameLayout levelSevenFrame;
    /**
     * iconView2 is shown only when the slider is enabled at Level7, and iconLevelView only when it
     * is enabled at Off.
     */
    public final ImageView iconView2;
    public final ImageView iconLevelView;
    public final View levelThreeView;
    public final View levelFourView;
    public final ConstraintLayout rootLayout;
    /**
     * Bits 0x1 to 0x20 follow local field ids 0 to 5 (currentLevel, titleText, descriptionText,
     * enabled, active, maxTitleWidth), 0x40 marks a new viewData and 0x80 a full rebind. Every
     * mask tested in executeBindings contains 0x40 and 0x80, so either one refreshes every view.
     * Bits 0x100 to 0x800 are set only on the local copy inside executeBindings.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(com.sennheiser.tvclear.R.id.top_bar, 16);
        viewIdMap.put(com.karumi.dexter.R.id.icon, 17);
        viewIdMap.put(com.sennheiser.tvclear.R.id.header_container, 18);
        viewIdMap.put(com.sennheiser.tvclear.R.id.slider_container, 19);
    }

    /**
     * mapBindings walks the layout rooted at v and fills a 20-slot array: tagged views go to their
     * tag index and the views in viewIdMap go to their mapped slot. The private constructor then
     * unpacks that array.
     */
    public AmbientAwarenessBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View v) {
        this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 20, null, AmbientAwarenessBinding.viewIdMap));
    }

    /**
     * Slot 0 is the root ConstraintLayout. Clearing each view's tag removes the layout's binding
     * markers, and tagging v with R.id.dataBinding lets the root be mapped back to this binding.
     * Setting the flags to 0x80 before requestRebind makes the first pass fill every view.
     */
    private AmbientAwarenessBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View v, final Object[] arr) {
        super(bindingComponent, v, (TextView)arr[3], (TextView)arr[2], (TextView)arr[5], (LinearLayout)arr[18], (TextView)arr[4], (LinearLayout)arr[19], (ImageView)arr[15], (TextView)arr[1], (FrameLayout)arr[6]);
        this.dirtyFlags = -1L;
        final ImageView imageView = (ImageView)arr[17];
        final LinearLayout linearLayout = (LinearLayout)arr[16];
        this.minLabel.setTag(null);
        this.maxLabel.setTag(null);
        this.currentLabel.setTag(null);
        this.centerLabel.setTag(null);
        (this.rootLayout = (ConstraintLayout)arr[0]).setTag(null);
        (this.levelTwoView = (View)arr[10]).setTag(null);
        (this.levelFiveView = (View)arr[11]).setTag(null);
        (this.levelSixView = (View)arr[12]).setTag(null);
        (this.levelSevenFrame = (FrameLayout)arr[13]).setTag(null);
        (this.iconView2 = (ImageView)arr[14]).setTag(null);
        (this.iconLevelView = (ImageView)arr[7]).setTag(null);
        (this.levelThreeView = (View)arr[8]).setTag(null);
        (this.levelFourView = (View)arr[9]).setTag(null);
        this.iconView.setTag(null);
        this.captionView.setTag(null);
        this.rootContainer.setTag(null);
        v.setTag(com.sennheiser.tvclear.R.id.dataBinding, (Object)this);
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // viewData is read once so the whole pass works on one object even if setSliderState runs
        // meanwhile.
        final AmbientAwarenessSlider.ViewData viewData = this.viewData;
        float alpha = 0.0f;
        boolean enabled;
        ColorStateList levelFiveTint;
        String levelLabel;
        ColorStateList levelSixTint;
        boolean showIcon;
        ColorStateList levelFourTint;
        int captionMaxWidth;
        String captionText;
        String valueText;
        ColorStateList levelSevenTint;
        CynevoEarbuds.TransparencyLevel level;
        boolean labelsVisible;
        ColorStateList levelOneTint;
        boolean showValue;
        ColorStateList levelThreeTint;
        ColorStateList levelTwoTint;
        // With no bit of the low byte set no input changed, so every computed value keeps its
        // default and every apply step below is skipped.
        if ((0xFFL & dirtyFlags) != 0x0L) {
            // Mask 0xC9 covers bits 0x1, 0x8, 0x40 and 0x80. The level and enabled observables
            // together feed the tints, center label, icons and alpha, so a change to either
            // recomputes all of them.
            long levelFlags = dirtyFlags & 0xC9L;
            if (levelFlags != 0x0L) {
                androidx.databinding.ObservableField levelField;
                androidx.databinding.ObservableBoolean enabledField;
                if (viewData != null) {
                    levelField = viewData.currentLevel;
                    enabledField = viewData.enabled;
                }
                else {
                    levelField = null;
                    enabledField = null;
                }
                // Registering under ids 0 and 3 routes later changes of these observables to
                // onFieldChange cases 0 and 3, which set 0x1 and 0x8. Passing a different
                // observable on a later pass moves the listener to it.
                this.updateRegistration(0, levelField);
                this.updateRegistration(3, enabledField);
                if (levelField != null) {
                    level = (CynevoEarbuds.TransparencyLevel)levelField.get();
                }
                else {
                    level = null;
                }
                if (enabledField != null) {
                    enabled = enabledField.get();
                }
                else {
                    enabled = false;
                }
                // 0x200/0x800 mark the enabled branch, 0x100/0x400 the disabled one
                if (levelFlags != 0x0L) {
                    if (enabled) {
                        dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                    }
                }
                if (viewData != null) {
                    // Each thumbColor call gets the enabled flag, the step it colors and the
                    // selected level; the tint assignments further down decide which view each
                    // result lands on.
                    levelTwoTint = AmbientAwarenessSlider.ViewData.thumbColor(enabled, CynevoEarbuds.TransparencyLevel.Level2, level);
                    levelFiveTint = AmbientAwarenessSlider.ViewData.thumbColor(enabled, CynevoEarbuds.TransparencyLevel.Level5, level);
                    final CynevoEarbuds.TransparencyLevel maxLevel = CynevoEarbuds.TransparencyLevel.Level7;
                    levelSevenTint = AmbientAwarenessSlider.ViewData.thumbColor(enabled, maxLevel, level);
                    levelOneTint = AmbientAwarenessSlider.ViewData.thumbColor(enabled, CynevoEarbuds.TransparencyLevel.Level1, level);
                    final Context context = getRoot().getContext();
                    // A disabled slider gets an empty center label; otherwise the label comes from
                    // TransparencyLabels for the current level, using the root view's context.
                    levelLabel = !enabled ? "" : TransparencyLabels.INSTANCE.levelLabel(context, level);
                    levelSixTint = AmbientAwarenessSlider.ViewData.thumbColor(enabled, CynevoEarbuds.TransparencyLevel.Level6, level);
                    // The middle icon shows only for an enabled slider whose level is neither Off
                    // nor Level7. For example, enabled Level3 gives true, while Level7 gives false
                    // because iconView2 covers that case. A null level is not in the list, so it
                    // also gives true when enabled.
                    showIcon = enabled && !Arrays.asList(CynevoEarbuds.TransparencyLevel.Off, maxLevel).contains(level);
                    levelThreeTint = AmbientAwarenessSlider.ViewData.thumbColor(enabled, CynevoEarbuds.TransparencyLevel.Level3, level);
                    levelFourTint = AmbientAwarenessSlider.ViewData.thumbColor(enabled, CynevoEarbuds.TransparencyLevel.Level4, level);
                }
                else {
                    levelTwoTint = null;
                    levelOneTint = null;
                    levelLabel = null;
                    levelFiveTint = null;
                    showIcon = false;
                    levelSixTint = null;
                    levelThreeTint = null;
                    levelFourTint = null;
                    levelSevenTint = null;
                }
                // Alpha uses mask 0xC8, which leaves out the level bit, so it depends on enabled
                // only: enabled gives 1.0 and disabled gives 0.5. With no viewData it stays 0.0.
                if ((dirtyFlags & 0xC8L) != 0x0L && viewData != null) {
                    alpha = enabled ? 1.0f : 0.5f;
                }
            }
            else {
                level = null;
                enabled = false;
                levelTwoTint = null;
                levelOneTint = null;
                levelLabel = null;
                levelFiveTint = null;
                showIcon = false;
                levelSixTint = null;
                levelThreeTint = null;
                levelFourTint = null;
                levelSevenTint = null;
            }
            // Bits 0x2, 0x40 and 0x80 cover the title text for currentLabel, which is visible only
            // when that text is non-null with a length above zero.
            if ((dirtyFlags & 0xC2L) != 0x0L) {
                androidx.databinding.ObservableField valueField;
                if (viewData != null) {
                    valueField = viewData.titleText;
                }
                else {
                    valueField = null;
                }
                this.updateRegistration(1, valueField);
                if (valueField != null) {
                    valueText = (String)valueField.get();
                }
                else {
                    valueText = null;
                }
                if (viewData != null) {
                    showValue = !(valueText == null || valueText.length() == 0);
                }
                else {
                    showValue = false;
                }
            }
            else {
                valueText = null;
                showValue = false;
            }
            // Bits 0x4, 0x40 and 0x80 cover the description text that is later written into
            // captionView.
            if ((dirtyFlags & 0xC4L) != 0x0L) {
                androidx.databinding.ObservableField captionField;
                if (viewData != null) {
                    captionField = viewData.descriptionText;
                }
                else {
                    captionField = null;
                }
                this.updateRegistration(2, captionField);
                if (captionField != null) {
                    captionText = (String)captionField.get();
                }
                else {
                    captionText = null;
                }
            }
            else {
                captionText = null;
            }
            // Bits 0x10, 0x20, 0x40 and 0x80: the active flag and the maximum title width set the
            // caption's width limit, and the active flag also drives the min and max labels.
            if ((dirtyFlags & 0xF0L) != 0x0L) {
                androidx.databinding.ObservableBoolean labelsField;
                androidx.databinding.ObservableInt maxWidthField;
                if (viewData != null) {
                    labelsField = viewData.active;
                    maxWidthField = viewData.maxTitleWidth;
                }
                else {
                    maxWidthField = null;
                    labelsField = null;
                }
                this.updateRegistration(4, labelsField);
                this.updateRegistration(5, maxWidthField);
                if (labelsField != null) {
                    labelsVisible = labelsField.get();
                }
                else {
                    labelsVisible = false;
                }
                captionMaxWidth = maxWidthField != null ? maxWidthField.get() : 0;
                // When not active the caption is unbounded (Integer.MAX_VALUE); when active it
                // takes maxTitleWidth, so 240 stays 240. With no viewData the width is 0.
                if (viewData != null) {
                    if (!labelsVisible) {
                        captionMaxWidth = Integer.MAX_VALUE;
                    }
                }
                else {
                    captionMaxWidth = 0;
                }
            }
            else {
                labelsVisible = false;
                captionMaxWidth = 0;
            }
        }
        else {
            // These are defaults for a pass with no input bit set; none reaches a view, because
            // every apply step below tests a bit that is clear here.
            alpha = 0.0f;
            levelThreeTint = null;
            labelsVisible = false;
            enabled = false;
            valueText = null;
            showValue = false;
            levelLabel = null;
            levelFiveTint = null;
            showIcon = false;
            levelSixTint = null;
            levelSevenTint = null;
            levelFourTint = null;
            level = null;
            levelTwoTint = null;
            captionMaxWidth = 0;
            levelOneTint = null;
            captionText = null;
        }
        boolean offSelected;
        // 0x200 and 0x800 exist only when the level block ran with enabled true, so Off or Level7
        // counts as selected only on an enabled pass.
        if ((dirtyFlags & 0x200L) != 0x0L && level == CynevoEarbuds.TransparencyLevel.Off) {
            offSelected = true;
        }
        else {
            offSelected = false;
        }
        boolean maxSelected;
        if ((dirtyFlags & 0x800L) != 0x0L && level == CynevoEarbuds.TransparencyLevel.Level7) {
            maxSelected = true;
        }
        else {
            maxSelected = false;
        }
        final long levelFlags = dirtyFlags & 0xC9L;
        boolean showOffIcon;
        boolean showMaxIcon;
        // For example, enabled at Off shows only iconLevelView, enabled at Level7 shows only
        // iconView2, and enabled at Level4 shows only iconView.
        if (levelFlags != 0L) {
            showOffIcon = !enabled ? false : offSelected;
            showMaxIcon = enabled ? maxSelected : false;
        }
        else {
            showMaxIcon = false;
            showOffIcon = false;
        }
        // Mask 0xD0 leaves out the width bit 0x20, so a change to maxTitleWidth alone does not
        // touch the min and max labels.
        if ((dirtyFlags & 0xD0L) != 0x0L) {
            BindingAdapters.setVisible(this.minLabel, labelsVisible);
            BindingAdapters.setVisible(this.maxLabel, labelsVisible);
        }
        if ((dirtyFlags & 0xC2L) != 0x0L) {
            TextViewBindingAdapter.setText(this.currentLabel, valueText);
            BindingAdapters.setVisible(this.currentLabel, showValue);
        }
        if (levelFlags != 0L) {
            TextViewBindingAdapter.setText(this.centerLabel, levelLabel);
            BindingAdapters.setVisible(this.iconView2, showMaxIcon);
            BindingAdapters.setVisible(this.iconLevelView, showOffIcon);
            BindingAdapters.setVisible(this.iconView, showIcon);
            // setBackgroundTintList needs API 21, so on older builds the step tints are not
            // applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // Tints are not assigned in name order: levelTwoView gets the Level4 color,
                // levelThreeView gets Level2, levelFourView gets Level3 and rootContainer gets
                // Level1. Check this mapping, not the names, before changing a tint.
                this.levelTwoView.setBackgroundTintList(levelFourTint);
                this.levelFiveView.setBackgroundTintList(levelFiveTint);
                this.levelSixView.setBackgroundTintList(levelSixTint);
                this.levelSevenFrame.setBackgroundTintList(levelSevenTint);
                this.levelThreeView.setBackgroundTintList(levelTwoTint);
                this.levelFourView.setBackgroundTintList(levelThreeTint);
                this.rootContainer.setBackgroundTintList(levelOneTint);
            }
        }
        if ((0xC8L & dirtyFlags) != 0x0L) {
            BindingAdapters.bindAlpha(this.rootLayout, alpha);
        }
        if ((0xF0L & dirtyFlags) != 0x0L) {
            // Integer.MAX_VALUE here lifts the width limit whenever the slider is not active.
            this.captionView.setMaxWidth(captionMaxWidth);
        }
        if ((dirtyFlags & 0xC4L) != 0x0L) {
            TextViewBindingAdapter.setText(this.captionView, captionText);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 5: {
                final androidx.databinding.ObservableInt maxWidthField = (androidx.databinding.ObservableInt)o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                    return true;
                }
            }
            case 4: {
                final androidx.databinding.ObservableBoolean labelsField = (androidx.databinding.ObservableBoolean)o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                    return true;
                }
            }
            case 3: {
                final androidx.databinding.ObservableBoolean enabledField = (androidx.databinding.ObservableBoolean)o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                    return true;
                }
            }
            case 2: {
                final androidx.databinding.ObservableField captionField = (androidx.databinding.ObservableField)o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                final androidx.databinding.ObservableField valueField = (androidx.databinding.ObservableField)o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final androidx.databinding.ObservableField levelField = (androidx.databinding.ObservableField)o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }
    
    @Override
    public final void setSliderState(final AmbientAwarenessSlider.ViewData viewData) {
        this.viewData = viewData;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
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
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }
}

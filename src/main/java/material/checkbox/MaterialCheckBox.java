/*
 * Check box that can tint its button from theme colors and draw its button centered when it has no
 * text. The constructor reads the buttonTint, useMaterialThemeColors and centerIfNoText
 * attributes. Attaching to a window applies the theme tint only when that flag is set and no tint
 * exists yet. The theme tint list is built once and cached in a field, so later theme changes do
 * not rebuild it. onDraw shifts the canvas sideways and moves the background hotspot by the same
 * amount.
 */
package material.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.karumi.dexter.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;

import ui.theme.ThemeOverlayWrapper;

/**
 * A check box which shows a variety of color tints depending on the state. When the Check box is checked, unchecked, disabled, or
 * enabled, the Check box will show a color corresponding to that state. Can also be centered within its wrap content view bounds.
 *
 * <p>This view uses the {@code checkboxStyle} theme attribute by default.
 */
public final class MaterialCheckBox extends AppCompatCheckBox {
  /**
   * ColorStateList matches these rows in order, and each row's index pairs with the same index in
   * the colors array built in getMaterialThemeColorsTintList, so both must change together.
   */
  public static final int[][] ENABLED_STATES =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  
  /**
   * Stays null until theme colors are first requested, then holds the cached tint list.
   */
  public ColorStateList materialThemeTintList;
  /**
   * While this is true, onAttachedToWindow applies the theme tint only if no tint list is already
   * set.
   */
  public boolean useMaterialThemeColors;
  /**
   * Defaults to true when the attribute is absent; it is checked on every draw.
   */
  public boolean centerIfNoText;

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    // The context is wrapped in a theme overlay before the superclass sees it, so getContext()
    // below returns the wrapped context and attributes resolve against it.
    super(
        ThemeOverlayWrapper.wrap(
            context, attrs, R.attr.checkboxStyle, com.sennheiser.tvclear.R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
        attrs,
        R.attr.checkboxStyle);
    Context context2 = getContext();

    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            context2,
            attrs,
            com.sennheiser.tvclear.R.styleable.MaterialCheckBox,
            R.attr.checkboxStyle,
            com.sennheiser.tvclear.R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
    // The tint is applied only when buttonTint is present, so the inherited tint stays otherwise.
    if (attributes.hasValue(com.sennheiser.tvclear.R.styleable.MaterialCheckBox_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(
          this, MaterialResources.getColorStateList(context2, attributes, com.sennheiser.tvclear.R.styleable.MaterialCheckBox_buttonTint));
    }
    useMaterialThemeColors = attributes.getBoolean(com.sennheiser.tvclear.R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
    centerIfNoText = attributes.getBoolean(com.sennheiser.tvclear.R.styleable.MaterialCheckBox_centerIfNoTextEnabled, true);
    // The array must not be read after recycling, so all attribute reads come before this call.
    attributes.recycle();
  }

  
  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialThemeTintList == null) {
      int[][] states = ENABLED_STATES;
      int[] colors = new int[states.length];
      // The checked color comes from colorControlActivated, while the surface colors come from the
      // app's own colorSurface and colorOnSurface attributes.
      int colorPrimary = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorSurface = MaterialColors.getColor(this, com.sennheiser.tvclear.R.attr.colorSurface);
      int colorControlNormal = MaterialColors.getColor(this, com.sennheiser.tvclear.R.attr.colorOnSurface);
      // layer blends the second color over the surface at the given alpha. The enabled and checked
      // row gets full strength, the enabled and unchecked row gets 54%, and both disabled rows get
      // 38%.
      colors[0] = MaterialColors.layer(colorSurface, colorPrimary, 1f);
      colors[1] = MaterialColors.layer(colorSurface, colorControlNormal, 0.54f);
      colors[2] = MaterialColors.layer(colorSurface, colorControlNormal, 0.38f);
      colors[3] = MaterialColors.layer(colorSurface, colorControlNormal, 0.38f);
      materialThemeTintList = new ColorStateList(states, colors);
    }
    return materialThemeTintList;
  }

  
  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A tint that already exists, whether from buttonTint or from code, takes precedence over the
    // theme list.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  
  @Override
  public final void onDraw(Canvas canvas) {
    // Centering applies only when the text is null or empty and a button drawable exists; every
    // other case falls through to the default draw.
    if (centerIfNoText && TextUtils.isEmpty(getText())) {
      Drawable drawable = CompoundButtonCompat.getButtonDrawable(this);
      if (drawable != null) {
        int direction = ViewUtils.isLayoutRtl(this) ? -1 : 1;
        // The offset is half the spare width. For example, a width of 100 and a drawable of 24
        // give (100 - 24) / 2 = 38, which is negated under right-to-left layout so the shift runs
        // the other way.
        int xOffset =
            direction * ((getWidth() - drawable.getIntrinsicWidth()) / 2);

        // Saving and restoring the canvas keeps the translation from affecting anything drawn
        // afterwards.
        int saveCount = canvas.save();
        canvas.translate(xOffset, 0);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);


        // The hotspot bounds are shifted by the same offset so touch feedback lines up with the
        // drawn button.
        if (getBackground() != null) {
          Rect bounds = drawable.getBounds();
          DrawableCompat.setHotspotBounds(
              getBackground(), bounds.left + xOffset, bounds.top, bounds.right + xOffset, bounds.bottom);
        }
        // Returning here keeps super.onDraw from running a second time without the offset.
        return;
      }
    }
    super.onDraw(canvas);
  }

  /** Sets if the Check box should be centered within the view bounds if there's no text supplied. */
  public void setCenterIfNoTextEnabled(boolean centerIfNoTextEnabled) {
    this.centerIfNoText = centerIfNoTextEnabled;
  }

  /** Sets if Material Theme colors should be used to color the Check box */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Enabling uses the cached theme list. Disabling sets the tint to null, which also drops any
    // tint that came from buttonTint.
    if (useMaterialThemeColors) {
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }

}

/*
 * A checkbox that can tint its button with colors from the theme and can center the button when it
 * has no text. The constructor reads both settings, and an optional button tint, from attributes.
 * Attaching to a window applies the theme colors only when no tint is set. Drawing shifts the
 * canvas to center the button. The theme tint list is built once and cached, so later theme color
 * changes do not rebuild it.
 */
package app.ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.normezo.R;

import widgetcompat.TintCompat;

import viewutils.AttributeReader;
import viewutils.RtlHelper;

import resources.ColorResolver;

import styleable.CheckBoxAttrs;
import colors.ComparisonUtils;
import drawables.DrawableHelper;
import theme.StyleWrapper;

public final class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * The four colors built for the tint list are matched to these states by index, with enabled
     * and checked first.
     */
    public static final int[][] CHECKED_STATES = {{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public boolean centerIfNoText;
    public boolean useMaterialThemeColors;
    public ColorStateList tintList;

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        // The context is wrapped with the default style before the superclass sees it, then read
        // back through getContext so attributes resolve against the wrapped theme.
        super(StyleWrapper.wrap(context, attributeSet, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attributeSet, R.attr.checkboxStyle);
        context = getContext();
        TypedArray typedArray = AttributeReader.obtainStyledAttributes(context, attributeSet, CheckBoxAttrs.CHECK_BOX, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // Index 0 is the button tint, index 1 is centering (default true) and index 2 is theme
        // colors (default false); the array is recycled only after all three are read.
        if (typedArray.hasValue(0))
            TintCompat.Impl.setButtonTintList(this, ColorResolver.getColorStateList(context, typedArray, 0));
        this.useMaterialThemeColors = typedArray.getBoolean(2, false);
        this.centerIfNoText = typedArray.getBoolean(1, true);
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int activated = ComparisonUtils.getColor(this, R.attr.colorControlActivated);
            int surface = ComparisonUtils.getColor(this, R.attr.colorSurface);
            int onSurface = ComparisonUtils.getColor(this, R.attr.colorOnSurface);
            int[][] states = CHECKED_STATES;
            int[] colors = new int[4];
            // Enabled and checked uses the activated color at factor 1.0, enabled and unchecked
            // the on-surface color at 0.54, and both disabled states on-surface at 0.38, each
            // layered with the surface color.
            colors[0] = ComparisonUtils.layer(1.0F, surface, activated);
            colors[1] = ComparisonUtils.layer(0.54F, surface, onSurface);
            colors[2] = ComparisonUtils.layer(0.38F, surface, onSurface);
            colors[3] = ComparisonUtils.layer(0.38F, surface, onSurface);
            this.tintList = new ColorStateList(states, colors);
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint set by attribute or by code takes precedence, since theme colors apply only when
        // no tint list is present.
        if (this.useMaterialThemeColors && TintCompat.Impl.getButtonTintList(this) == null)
            setUseMaterialThemeColors(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.centerIfNoText && TextUtils.isEmpty(getText())) {
            Drawable drawable = TintCompat.getButtonDrawable(this);
            if (drawable != null) {
                int direction;
                int width = getWidth();
                int offset = drawable.getIntrinsicWidth();
                if (RtlHelper.isLayoutRtl(this)) {
                    direction = -1;
                } else {
                    direction = 1;
                }
                // Half the free width, mirrored in right-to-left layouts: a width of 48 and a
                // drawable of 24 give 12, or -12 for right-to-left.
                offset = (width - offset) / 2 * direction;
                int saveCount = canvas.save();
                canvas.translate(offset, 0.0F);
                super.onDraw(canvas);
                canvas.restoreToCount(saveCount);
                if (getBackground() != null) {
                    Rect rect = drawable.getBounds();
                    // The background hotspot moves by the same offset, so touch feedback lines up
                    // with the shifted button.
                    DrawableHelper.Impl.setHotspotBounds(getBackground(), rect.left + offset, rect.top, rect.right + offset, rect.bottom);
                }
                return;
            }
        }
        super.onDraw(canvas);
    }

    public void setCenterIfNoTextEnabled(boolean enabled) {
        this.centerIfNoText = enabled;
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialThemeColors = enabled;
        if (enabled) {
            TintCompat.Impl.setButtonTintList(this, getMaterialThemeColorsTintList());
            return;
        }
        // Turning this off clears any button tint, including one set from attributes.
        TintCompat.Impl.setButtonTintList(this, null);
    }
}

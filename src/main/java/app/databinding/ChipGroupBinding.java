/*
 * Wraps a single ChipGroup from an inflated layout so the bindings that extend this class can
 * reach it as a field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class ChipGroupBinding extends ViewDataBinding {

    public final ChipGroup chipGroup;
    public static final int sDefaultVisibility = View.VISIBLE;

    public ChipGroupBinding(Object _bindingComponent, View _root, ChipGroup chipGroup) {
        // The 0 means ViewDataBinding watches no observable local fields for this binding.
        super(_bindingComponent, _root, 0);
        this.chipGroup = chipGroup;
    }
}

/*
 * Builds a concrete binding for a country and language picker with close and submit buttons,
 * spinners, text inputs and progress bars, on top of SearchFormBinding. The constructor maps 15
 * slots, hands nine typed views to the base, clears the root tag and registers itself on the root.
 * There are no variables or observed fields. The dirty flag only records that a bind is pending,
 * and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LocaleSettingsBindingImpl extends SearchFormBinding {

    /**
     * Ids supply slots 1 to 14. Slot 0, the root ConstraintLayout, is found through its binding
     * tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.btn_close, 1);
        sViewsWithIds.put(com.normezo.R.id.textview_header, 2);
        sViewsWithIds.put(com.normezo.R.id.textview_subheader, 3);
        sViewsWithIds.put(com.normezo.R.id.relativelayout_country, 4);
        sViewsWithIds.put(com.normezo.R.id.spinner_country, 5);
        sViewsWithIds.put(com.normezo.R.id.ti_country, 6);
        sViewsWithIds.put(com.normezo.R.id.tiet_country, 7);
        sViewsWithIds.put(com.normezo.R.id.progressbar_country, 8);
        sViewsWithIds.put(com.normezo.R.id.relativelayout_languages, 9);
        sViewsWithIds.put(com.normezo.R.id.spinner_languages, 10);
        sViewsWithIds.put(com.normezo.R.id.ti_language, 11);
        sViewsWithIds.put(com.normezo.R.id.tiet_language, 12);
        sViewsWithIds.put(com.normezo.R.id.progressbar_language, 13);
        sViewsWithIds.put(com.normezo.R.id.btn_submit, 14);
    }

    /**
     * Any nonzero value means a bind is pending, and -1 holds until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public LocaleSettingsBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 15 is the root plus the 14 id-mapped views. Each id's number is its index in the
        // returned array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private LocaleSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must follow SearchFormBinding's constructor: both progress bars come before
        // the languages layout, and within each kind the country view comes before the language
        // one.
        super(bindingComponent, root, (ImageButton) bindings[1], (Button) bindings[14], (ProgressBar) bindings[8],
                (ProgressBar) bindings[13], (RelativeLayout) bindings[9], (AppCompatSpinner) bindings[5],
                (AppCompatSpinner) bindings[10], (TextInputEditText) bindings[7], (TextInputEditText) bindings[12]);
        // Views the base binding keeps no field for
        RelativeLayout countryLayout = (RelativeLayout) bindings[4];
        TextView headerText = (TextView) bindings[2];
        TextView subheaderText = (TextView) bindings[3];
        TextInputLayout countryInputLayout = (TextInputLayout) bindings[6];
        TextInputLayout languageInputLayout = (TextInputLayout) bindings[11];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is enough here, since hasPendingBindings tests only for nonzero and no bit is read
            // on its own.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // With nothing to write into views, a bind reduces to clearing the pending mark under the
        // lock that invalidateAll also takes.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }
}

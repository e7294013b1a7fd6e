/*
 * Concrete two-way binding for a form with first name, last name, mobile number and gender inputs.
 * It maps a 17-slot view array, hands the inputs to PhoneVerifyBinding and keeps an included
 * toolbar as a contained child. setViewModel stores the model and sets dirty bit 2.
 * executeBindings copies and clears the flags, pushes the model's values into the fields when bit
 * 2 or 4 is set, and attaches text watchers only on bit 4. The two InverseBindingListener fields
 * carry edits the other way, into the model's holders.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.normezo.appui.custom.MobileNumberInputField;

import app.register.RegisterStep2ViewModel;

public final class ActivityRegisterStep2BindingImpl extends PhoneVerifyBinding {

    /**
     * Sized 17 to match the count given to mapBindings. Slots 1, 2 and 3 have no id entry and are
     * found by their binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(17);
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The toolbar include sits in slot 6 under the root, slot 0, and is passed to the
        // superclass as the header binding.
        INCLUDES.setIncludes(0,
                new String[]{"toolbar_register_v6"}, new int[]{6},
                new int[]{com.normezo.R.layout.toolbar_register_v6});
        VIEWS_WITH_IDS.put(com.normezo.R.id.environment, 4);
        VIEWS_WITH_IDS.put(com.normezo.R.id.include_loading, 5);
        VIEWS_WITH_IDS.put(com.normezo.R.id.scroll_container, 7);
        VIEWS_WITH_IDS.put(com.normezo.R.id.layout_content, 8);
        VIEWS_WITH_IDS.put(com.normezo.R.id.til_first_name, 9);
        VIEWS_WITH_IDS.put(com.normezo.R.id.til_last_name, 10);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rg_gender, 11);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tv_gender, 12);
        VIEWS_WITH_IDS.put(com.normezo.R.id.radio_male, 13);
        VIEWS_WITH_IDS.put(com.normezo.R.id.radio_female, 14);
        VIEWS_WITH_IDS.put(com.normezo.R.id.radio_undisclosed, 15);
        VIEWS_WITH_IDS.put(com.normezo.R.id.btnNext, 16);
    }

    /**
     * All bits start set, so the first check reports pending work even before invalidateAll runs.
     */
    public long dirtyFlags = -1;

    public ActivityRegisterStep2BindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views found in the layout so they can be handed to the base constructor.
    private ActivityRegisterStep2BindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 5 is turned into a binding here through LayoutLoadingOverlayBinding.bind, and null
        // is passed when that view is absent. Slot 6 already holds the include's binding object.
        super(component, root, (MaterialButton) bindings[16], (TextInputEditText) bindings[1],
                (TextInputEditText) bindings[2], (MobileNumberInputField) bindings[3],
                (ToolbarBinding) bindings[6],
                bindings[5] != null ? LayoutLoadingOverlayBinding.bind((View) bindings[5]) : null,
                (ConstraintLayout) bindings[0], (RadioButton) bindings[14], (RadioButton) bindings[13],
                (RadioButton) bindings[15], (TextInputLayout) bindings[9], (TextInputLayout) bindings[10]);

        if (bindings[4] != null) {
            // The environment view may be missing from this layout variant.
            LayoutEnvironmentBinding.bind((View) bindings[4]);
        }
        // These four views are only cast, which throws ClassCastException if the layout puts
        // another type at these slots. They are not stored.
        ConstraintLayout clContent = (ConstraintLayout) bindings[8];
        RadioGroup rgGender = (RadioGroup) bindings[11];
        ScrollView scrollContainer = (ScrollView) bindings[7];
        TextView tvGender = (TextView) bindings[12];

        // The views in slots 1 to 3 were found by their binding tags, which are cleared now that
        // the views sit in the array.
        this.firstInput.setTag(null);
        this.lastInput.setTag(null);
        this.mobileInput.setTag(null);

        ViewDataBinding vdb = this.headerBinding;
        if (vdb != null) {
            // Sets the included header's L field to this binding.
            setContainedBinding(vdb);
        }
        this.rootLayout.setTag(null);

        // Lets DataBindingUtil.getBinding on the root return this instance.
        root.setTag(com.normezo.R.id.dataBinding, this);

        // Marks a full rebind, so the first pass also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        // Reports dirty when either this binding or the included header has pending flags.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Flag 4 is a full rebind. Setting it makes x rebind the text fields and reattach both
            // listeners.
            dirtyFlags = 4;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base call records the owner this binding uses for observing, and the header is given
        // the same owner explicitly here.
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded to the header, so the include is given the same owner
        // as this binding.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(RegisterStep2ViewModel viewModel) {
        // The field is written before the flag, so executeBindings, which reads it after taking
        // the flags, sees the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            // ORs in flag 2 so that any pending full rebind, flag 4, is kept.
            dirtyFlags |= 2;
        }
        // notifyChange tells observers of this binding that its properties changed, and
        // requestRebind then schedules executeBindings.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Flags are copied and cleared under the lock, then applied outside it. Changes made
            // during x stay queued for the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Flag 2 marks a new view model, flag 4 a full rebind.
        RegisterStep2ViewModel vm = this.viewModel;
        String strNumber = null, strLastName = null, strFirstName = null;
        // Mask 6 is 2 | 4, so the values are read on a new view model or on a full rebind. With a
        // null view model the fields receive null.
        if ((6L & dirty) != 0 && vm != null) {
            strNumber = vm.getCountryCodeValue();
            strLastName = vm.getLastNameValue();
            strFirstName = vm.getFirstNameValue();
        }

        // Example: after setViewModel alone, dirty is 2 and 6 & 2 is nonzero, so the text is
        // pushed but the watchers are left as they are. With dirty 4 or 6, the text is pushed and
        // the watchers are attached as well.
        if ((6L & dirty) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, strFirstName);
            TextViewBindingAdapter.setText(this.lastInput, strLastName);
            // The model's country code value goes to the mobile field through the field's own
            // setMobileNumber method rather than a binding adapter.
            this.mobileInput.setMobileNumber(strNumber);
        }
        // Listeners are attached only on a full rebind. A view model swap alone (dirty = 2) does
        // not reattach them.
        if ((4L & dirty) != 0) {
            // Passing null for the before, on and after callbacks leaves only the change listener,
            // which is called on each text change.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, firstNameListener);
            TextViewBindingAdapter.setTextWatcher(this.lastInput, null, null, null, lastNameListener);
        }
        // Done after the views of this binding are updated.
        executeBindingsOn(this.headerBinding);
    }

    // Writes edits of the first name field back to the view model.
    public androidx.databinding.InverseBindingListener firstNameListener
            = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String textFirst = TextViewBindingAdapter.getTextString(ActivityRegisterStep2BindingImpl.this.firstInput);
            RegisterStep2ViewModel vm = ActivityRegisterStep2BindingImpl.this.viewModel;
            // Edits made while no view model is set are dropped.
            if (vm != null) {
                vm.getClass();
                // Throws if the text is null, so a null never reaches the holder.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textFirst, "value");
                // Writes the edited text into the view model's firstName holder.
                vm.getFirstName().setValue(textFirst);
            }
        }
    };

    // Writes edits of the last name field back to the view model.
    public androidx.databinding.InverseBindingListener lastNameListener
            = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String textLast = TextViewBindingAdapter.getTextString(ActivityRegisterStep2BindingImpl.this.lastInput);
            RegisterStep2ViewModel vm = ActivityRegisterStep2BindingImpl.this.viewModel;
            // A missing model drops the edit, as with the first name.
            if (vm != null) {
                vm.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textLast, "value");
                // Writes the edited text into the view model's lastName holder.
                vm.getLastName().setValue(textLast);
            }
        }
    };

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every observed field, so values in the model's holders reach the views
        // only on a pass with bit 2 or 4 set.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so the model is set only through setViewModel.
        return false;
    }
}

/*
 * Binds the basic profile edit form two ways to an EditBasicProfileViewModel. Seven text fields
 * show the model's names, mobile number, city, country and province, and a watcher on each field
 * writes edits back to the model. setViewModel and setQuery store a variable and OR in a dirty bit
 * (0x4 and 0x2). executeBindings swaps the flags for zero under the lock, reloads the fields when
 * 0x8 or 0x4 is set, installs the watchers only on the initial 0x8 pass, and shows the query in
 * the error text when 0x8 or 0x2 is set. The included toolbar is invalidated, checked and executed
 * along with this binding.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.profile.edit.EditBasicProfileViewModel;
import app.databinding.LayoutLoadingOverlayBinding;

public final class ProfileEditBinding extends FormBinding {

    /**
     * 37 slots: 0 is the root layout, 1 to 9 are tagged bound views, 12 is the toolbar include,
     * and 10, 11 and 13 to 36 are views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(37);
    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Each watcher is attached to one field on the initial pass. The class names differ from the
     * fields they serve; for example, emailWatcher goes on titleInput and writes the first name.
     */
    public EmailChangeListener emailWatcher = new EmailChangeListener();
    public FirstNameChangeListener firstNameWatcher = new FirstNameChangeListener();
    public MiddleNameChangeListener middleNameWatcher = new MiddleNameChangeListener();
    public LastNameChangeListener lastNameWatcher = new LastNameChangeListener();
    public MobileNumberChangeListener mobileNumberWatcher = new MobileNumberChangeListener();
    public CountryCodeChangeListener countryCodeWatcher = new CountryCodeChangeListener();
    public ProvinceChangeListener provinceWatcher = new ProvinceChangeListener();
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Slot 1 is a tagged frame layout that is kept only so its tag can be cleared.
     */
    public final FrameLayout mboundView1;

    static {
        // Slot 12 holds the included toolbar layout's binding, not a plain view, and it is cast to
        // LoadingStateView below.
        sIncludes.setIncludes(0,
            new String[] { "layout_toolbar_centered_title" }, new int[] { 12 }, new int[] { com.normezo.R.layout.layout_toolbar_centered_title });
        VIEWS_WITH_IDS = new SparseIntArray();
        // Environment (10) and loading overlay (11) are bound separately. The views in slots 13,
        // 18, 22, 27, 29, 31, 33 and 34 are mapped but not passed on.
        VIEWS_WITH_IDS.put(com.normezo.R.id.environment, 10);
        VIEWS_WITH_IDS.put(com.normezo.R.id.layout_loading_overlay, 11);
        VIEWS_WITH_IDS.put(com.normezo.R.id.sv_basic_profile, 13);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rl_profile_photo, 14);
        VIEWS_WITH_IDS.put(com.normezo.R.id.iv_photo, 15);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rl_profile_placeholder, 16);
        VIEWS_WITH_IDS.put(com.normezo.R.id.btn_change_email, 17);
        VIEWS_WITH_IDS.put(com.normezo.R.id.v_separator, 18);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ti_firstname, 19);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ti_middlename, 20);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ti_lastname, 21);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rl_mobile_number, 22);
        VIEWS_WITH_IDS.put(com.normezo.R.id.text_mobile_number_hint, 23);
        VIEWS_WITH_IDS.put(com.normezo.R.id.iv_flag, 24);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tv_countrycode, 25);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ti_mobile_number, 26);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rl_country, 27);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ti_country, 28);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rl_province, 29);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ti_province, 30);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rl_city, 31);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ti_city, 32);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rl_usertype, 33);
        VIEWS_WITH_IDS.put(com.normezo.R.id.spinner_usertype, 34);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ti_usertype, 35);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tiet_usertype, 36);
    }

    public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37,
            sIncludes, VIEWS_WITH_IDS));
    }

    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order.
        super(bindingComponent, root
        , (MaterialButton) bindings[17]
        , (TextInputEditText) bindings[3]
        , (TextInputEditText) bindings[5]
        , (TextInputEditText) bindings[4]
        , (TextInputEditText) bindings[6]
        , (ImageView) bindings[24]
        , (ImageView) bindings[15]
        , (LoadingStateView) bindings[12]
        , (RelativeLayout) bindings[14]
        , (RelativeLayout) bindings[16]
        , (TextView) bindings[23]
        , (TextInputLayout) bindings[32]
        , (TextInputLayout) bindings[28]
        , (TextInputLayout) bindings[19]
        , (TextInputLayout) bindings[21]
        , (TextInputLayout) bindings[20]
        , (TextInputLayout) bindings[26]
        , (TextInputLayout) bindings[30]
        , (TextInputLayout) bindings[35]
        , (TextInputEditText) bindings[9]
        , (TextInputEditText) bindings[7]
        , (TextInputEditText) bindings[8]
        , (TextInputEditText) bindings[36]
        , (TextView) bindings[25]
        , (TextView) bindings[2]);
        // Each of these bindings is created and not kept, and it is skipped when the layout lacks
        // the view.
        if (bindings[10] != null) {
            LayoutEnvironmentBinding.bind((View) bindings[10]);
        }
        if (bindings[11] != null) {
            LayoutLoadingOverlayBinding.bind((View) bindings[11]);
        }
        // Clears the markers mapBindings used to locate these tagged views, so later passes do not
        // depend on them.
        this.titleInput.setTag(null);
        this.bodyInput.setTag(null);
        this.tagInput.setTag(null);
        this.linkInput.setTag(null);
        // link the included toolbar binding to this one
        if (this.toolbarInclude != null) {
            setContainedBinding(this.toolbarInclude);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.priceInput.setTag(null);
        this.dateInput.setTag(null);
        this.timeInput.setTag(null);
        this.errorText.setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches every mask in executeBindings. The next pass therefore reads
                // the model, installs the watchers and sets the error text.
                mDirtyFlags = 0x8L;
        }
        // toolbarInclude must be non-null here, because this call is unguarded while the
        // constructor links it only when present.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long j_1;
        synchronized (this) {
            j_1 = this.mDirtyFlags;
            // Copying and clearing under the lock means a setter that ORs in a bit during this
            // pass schedules another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        // Local copies keep this pass consistent if a setter replaces a variable while the views
        // are being updated.
        String query = this.query;

        EditBasicProfileViewModel viewModel = this.viewModel;

        // These stay null when no model is set, so the setText calls below then empty the fields.
        String firstName = null;
        String lastName = null;
        String country = null;
        String province = null;
        String middleName = null;
        String city = null;
        String mobileNumber = null;

        // 0x8: initial bind, 0x4: view model changed, 0x2: query changed
        if ((j_1 & 0xcL) != 0 && viewModel != null) {
            // viewModel property
            mobileNumber = viewModel.getMobileNumber();
            // viewModel property
            lastName = viewModel.getLastName();
            // viewModel property
            firstName = viewModel.getFirstName();
            // viewModel property
            country = viewModel.getCountry();
            // viewModel property
            province = viewModel.getProvince();
            // viewModel property
            middleName = viewModel.getMiddleName();
            // viewModel property
            city = viewModel.getCity();
        }

        if ((j_1 & 0xcL) != 0) {
            // The pairs are titleInput with first name, bodyInput with last name, tagInput with
            // middle name, linkInput with mobile number, priceInput with city, dateInput with
            // country and timeInput with province. TextViewBindingAdapter.setText leaves a field
            // alone when its text already matches, so a value a watcher just wrote is not set back
            // again.
            TextViewBindingAdapter.setText(this.titleInput, firstName);
            TextViewBindingAdapter.setText(this.bodyInput, lastName);
            TextViewBindingAdapter.setText(this.tagInput, middleName);
            TextViewBindingAdapter.setText(this.linkInput, mobileNumber);
            TextViewBindingAdapter.setText(this.priceInput, city);
            TextViewBindingAdapter.setText(this.dateInput, country);
            TextViewBindingAdapter.setText(this.timeInput, province);
        }
        if ((j_1 & 0x8L) != 0) {
            // Watchers are installed only on the initial pass. A later setViewModel keeps them,
            // and each watcher reads the current viewModel field on every change.
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, this.emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.bodyInput, null, null, null, this.firstNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.tagInput, null, null, null, this.middleNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.linkInput, null, null, null, this.lastNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.priceInput, null, null, null, this.mobileNumberWatcher);
            TextViewBindingAdapter.setTextWatcher(this.dateInput, null, null, null, this.countryCodeWatcher);
            TextViewBindingAdapter.setTextWatcher(this.timeInput, null, null, null, this.provinceWatcher);
        }
        // 0xa is 0x8 or 0x2. For example, after setQuery alone the flags are 0x2, so only the
        // error text updates and the model-backed fields are left as they are.
        if ((j_1 & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.errorText, query);
        }
        // Runs the toolbar include's bindings in the same pass.
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public final void setQuery(String Query) {
        // The field is written before the bit is set, so a pass that sees 0x2 also reads the new
        // query.
        this.query = Query;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // notifyChange informs observers of this binding object, and requestRebind schedules the
        // pass that applies the change.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setViewModel(EditBasicProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Any new model, including null, sets 0x4. The next pass then reloads all seven fields
            // from it or empties them.
            this.mDirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Attached to bodyInput; it copies the field's text into the model's last name and does
     * nothing while no model is set.
     */
    public final class FirstNameChangeListener implements androidx.databinding.InverseBindingListener {
        @Override
        public final void onChange() {
            String lastNameTagsConsent = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.bodyInput);
            EditBasicProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setLastName(lastNameTagsConsent);
            }
        }
    }

    /**
     * Attached to linkInput; it writes the text to the model's mobile number, skipping a null
     * model.
     */
    public final class LastNameChangeListener implements androidx.databinding.InverseBindingListener {
        @Override
        public final void onChange() {
            String lastNameLinkConsent = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.linkInput);
            EditBasicProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setMobileNumber(lastNameLinkConsent);
            }
        }
    }

    /**
     * Attached to tagInput; it writes the text to the model's middle name, skipping a null model.
     */
    public final class MiddleNameChangeListener implements androidx.databinding.InverseBindingListener {
        @Override
        public final void onChange() {
            String middleNameTagsConsent = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.tagInput);
            EditBasicProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setMiddleName(middleNameTagsConsent);
            }
        }
    }

    /**
     * Attached to titleInput; it writes the text to the model's first name, skipping a null model.
     */
    public final class EmailChangeListener implements androidx.databinding.InverseBindingListener {
        @Override
        public final void onChange() {
            String firstNameTagsConsent = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.titleInput);
            EditBasicProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setFirstName(firstNameTagsConsent);
            }
        }
    }

    /**
     * Attached to priceInput; it writes the text to the model's city, skipping a null model.
     */
    public final class MobileNumberChangeListener implements androidx.databinding.InverseBindingListener {
        @Override
        public final void onChange() {
            String mobileNumberSecondaryConsent = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.priceInput);
            EditBasicProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setCity(mobileNumberSecondaryConsent);
            }
        }
    }

    /**
     * Attached to dateInput; it writes the text to the model's country, skipping a null model.
     */
    public final class CountryCodeChangeListener implements androidx.databinding.InverseBindingListener {
        @Override
        public final void onChange() {
            String countrycodeConsent = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.dateInput);
            EditBasicProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setCountry(countrycodeConsent);
            }
        }
    }

    /**
     * Attached to timeInput; it writes the text to the model's province, skipping a null model.
     */
    public final class ProvinceChangeListener implements androidx.databinding.InverseBindingListener {
        @Override
        public final void onChange() {
            String provinceConsent = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.timeInput);
            EditBasicProfileViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setProvince(provinceConsent);
            }
        }
    }

    /**
     * No observable fields are registered, so a field change never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Connects the step-3 registration layout to a RegisterStep3ViewModel in both directions.
 * setViewModel and invalidateAll record what changed in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those flags and copies eight view-model strings into the
 * form's text views. On a full rebind it also attaches one inverse listener per view, and that
 * listener writes edited text back. The included toolbar binding follows every invalidate,
 * lifecycle change and execution of this one, and the views refresh only when one of those two
 * calls marks the binding dirty.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.register.RegisterStep3ViewModel;

/**
 * Binds the step-3 registration form: eight text fields are pushed from RegisterStep3ViewModel and
 * their edits are written back to it. The included toolbar binding is refreshed, invalidated and
 * given the lifecycle owner along with this one.
 */
public final class ActivityRegisterStep3BindingImpl extends EditFormBinding {

	/**
	 * Include table for the 46-slot layout: slot 1 hosts the toolbar_register_v6 include, whose
	 * binding lands in slot 12.
	 */
	public static final ViewDataBinding.IncludedLayouts includes;
	/**
	 * Id-to-slot table passed to mapBindings. Slots 0 to 9 have no entry here, and slot 12 comes
	 * from the include table instead.
	 */
	public static final SparseIntArray sViewsWithIds;
	public final FrameLayout rootLayout;

	static {
		String[] includedNames = new String[] {"toolbar_register_v6"};
		includes = new ViewDataBinding.IncludedLayouts(46);
		includes.setIncludes(1, includedNames, new int[] {12}, new int[] {com.normezo.R.layout.toolbar_register_v6});
		// Maps view ids to slots in the bindings array; the slot numbers must match the casts in
		// the constructor and bindIncludes.
		sViewsWithIds = new SparseIntArray();

		// Slots 10 and 11 are used only by bindIncludes, and slot 31 is the only id-mapped view
		// handed to the superclass; the other slots listed here are located but kept by no field
		// of this class.
		sViewsWithIds.put(com.normezo.R.id.environment, 10);
		sViewsWithIds.put(com.normezo.R.id.layout_loading_overlay, 11);
		sViewsWithIds.put(com.normezo.R.id.tv_header, 13);
		sViewsWithIds.put(com.normezo.R.id.tv_iama, 14);
		sViewsWithIds.put(com.normezo.R.id.rl_student, 15);
		sViewsWithIds.put(com.normezo.R.id.rb_student, 16);
		sViewsWithIds.put(com.normezo.R.id.ll_student_form, 17);
		sViewsWithIds.put(com.normezo.R.id.ti_school, 18);
		sViewsWithIds.put(com.normezo.R.id.pb_school, 19);
		sViewsWithIds.put(com.normezo.R.id.ti_student_country, 20);
		sViewsWithIds.put(com.normezo.R.id.ti_student_province, 21);
		sViewsWithIds.put(com.normezo.R.id.ti_student_city, 22);
		sViewsWithIds.put(com.normezo.R.id.til_educational_attainment, 23);
		sViewsWithIds.put(com.normezo.R.id.rl_professional, 24);
		sViewsWithIds.put(com.normezo.R.id.rb_professional, 25);
		sViewsWithIds.put(com.normezo.R.id.ll_professional_form, 26);
		sViewsWithIds.put(com.normezo.R.id.cb_pharmacist, 27);
		sViewsWithIds.put(com.normezo.R.id.cb_pharmacy_owner, 28);
		sViewsWithIds.put(com.normezo.R.id.cb_pharmacy_manager, 29);
		sViewsWithIds.put(com.normezo.R.id.cb_pharmacy_assistant, 30);
		sViewsWithIds.put(com.normezo.R.id.iv_separator_professional, 31);
		sViewsWithIds.put(com.normezo.R.id.tv_i_current_work_at, 32);
		sViewsWithIds.put(com.normezo.R.id.cb_currently_unemployed, 33);
		sViewsWithIds.put(com.normezo.R.id.ti_position, 34);
		sViewsWithIds.put(com.normezo.R.id.rl_company_name, 35);
		sViewsWithIds.put(com.normezo.R.id.ti_company_name, 36);
		sViewsWithIds.put(com.normezo.R.id.pb_companies, 37);
		sViewsWithIds.put(com.normezo.R.id.ti_business_nature, 38);
		sViewsWithIds.put(com.normezo.R.id.ti_professional_country, 39);
		sViewsWithIds.put(com.normezo.R.id.tiet_professional_country, 40);
		sViewsWithIds.put(com.normezo.R.id.ti_professional_province, 41);
		sViewsWithIds.put(com.normezo.R.id.tiet_professional_province, 42);
		sViewsWithIds.put(com.normezo.R.id.ti_professional_city, 43);
		sViewsWithIds.put(com.normezo.R.id.tiet_professional_city, 44);
		sViewsWithIds.put(com.normezo.R.id.btn_submit, 45);
	}
	/**
	 * One inverse listener per bound field, created with the binding and attached in
	 * executeBindings only when bit 4 is set.
	 */
	public FirstNameWatcher firstNameWatcher = new FirstNameWatcher();
	public LastNameWatcher lastNameWatcher = new LastNameWatcher();
	public EmailWatcher emailWatcher = new EmailWatcher();
	public PasswordWatcher passwordWatcher = new PasswordWatcher();
	public ConfirmPasswordWatcher confirmPasswordWatcher = new ConfirmPasswordWatcher();
	public PhoneWatcher phoneWatcher = new PhoneWatcher();
	public AddressWatcher addressWatcher = new AddressWatcher();
	public PostalCodeWatcher postalCodeWatcher = new PostalCodeWatcher();
	/**
	 * Starts with every bit set, so hasPendingBindings() reports pending work before invalidateAll() first runs.
	 */
	public long dirtyFlags = -1L;

	public ActivityRegisterStep3BindingImpl(DataBindingComponent bindingComponent, View view) {
		// bindIncludes runs on the array before the private constructor reads it, so slots 10 and
		// 11 are bound first.
		this(bindingComponent, view, bindIncludes(ViewDataBinding.mapBindings(bindingComponent, view, 46, includes, sViewsWithIds)));
	}

	/**
	 * Receives the 46-slot array. The casts below assume the layout puts exactly these view types
	 * in these slots, or a ClassCastException follows.
	 */
	private ActivityRegisterStep3BindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view,
				(AutoCompleteTextView) bindings[8],
				(AutoCompleteTextView) bindings[2],
				(ToolbarBinding) bindings[12],
				(View) bindings[31],
				(TextInputEditText) bindings[9],
				(TextInputEditText) bindings[6],
				(TextInputEditText) bindings[7],
				(TextInputEditText) bindings[5],
				(TextInputEditText) bindings[3],
				(TextInputEditText) bindings[4]);

		// Clears the tags mapBindings used to locate these views.
		this.firstDropdown.setTag(null);
		this.secondDropdown.setTag(null);
		// Links the toolbar's L field back to this binding; the null check allows a toolbar
		// binding that was not created.
		if (this.toolbarBinding != null) {
			setContainedBinding(this.toolbarBinding);
		}
		// rootLayout is final in this class, so it can only be set after the superclass
		// constructor returns.
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		((LinearLayout) bindings[1]).setTag(null);
		this.firstInput.setTag(null);
		this.secondInput.setTag(null);
		this.thirdInput.setTag(null);
		this.fourthInput.setTag(null);
		this.fifthInput.setTag(null);
		this.sixthInput.setTag(null);
		// Tags the root view so this binding can be found from it.
		view.setTag(com.normezo.R.id.dataBinding, this);
		// Must run last: it sets the full-rebind bit (4) only after every field is assigned.
		this.invalidateAll();
	}

	// Binds the environment and loading overlay includes, which carry no data binding of their own.
	private static Object[] bindIncludes(Object[] bindings) {
		// A slot is null when the layout lacks that view, and the include is then skipped.
		Object environment = bindings[10];
		if (environment != null) {
			// The binding returned by bind is discarded; no field of this class refers to it.
			LayoutEnvironmentBinding.bind((View) environment);
		}
		Object loadingOverlay = bindings[11];
		if (loadingOverlay != null) {
			LayoutLoadingOverlayBinding.bind((View) loadingOverlay);
		}
		return bindings;
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Read under the lock because setViewModel and invalidateAll write dirtyFlags under
			// the same monitor. The toolbar is asked only when this binding's own flags are clear.
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		if (this.toolbarBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so a pending bit 2 is folded into the full rebind, which
			// the 6 mask in executeBindings already covers.
			dirtyFlags = 4L;
		}
		// The toolbar is marked too, so the executeBindingsOn call at the end of executeBindings
		// rebinds it in the same pass.
		this.toolbarBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		// Passes the same owner on, so the toolbar binding observes with the same lifecycle as
		// this one.
		super.setLifecycleOwner(lifecycleOwner);
		this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final void setViewModel(RegisterStep3ViewModel ViewModel) {
		// Written outside the lock. executeBindings reads it once into a local, so a single pass
		// uses a single view model.
		this.viewModel = ViewModel;
		synchronized (this) {
			// ORs bit 2 into whatever is pending. Example: after a finished pass the flags are 0
			// and become 2. The next executeBindings then pushes text (6 & 2 = 2) but skips the
			// watchers (2 & 4 = 0).
			dirtyFlags |= 2L;
		}
		// Tells this binding's own observers that every property changed.
		notifyChange();
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		String city;
		String province;
		String companyName;
		String selectedCountry;
		String addressLine;
		String country;
		String pharmacyName;
		String workplaceName;
		synchronized (this) {
			// Taking and zeroing the flags together means a setViewModel arriving during this pass
			// sets a fresh bit and schedules another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		RegisterStep3ViewModel ViewModel = this.viewModel;
		// 6 = 2 | 4, so values are pushed either after a new view model or on a full rebind.
		long viewModelDirty = 6L & dirtyFlags;
		// With no view model every value is null, so the fields are still written, with null.
		if (viewModelDirty != 0L && ViewModel != null) {
			addressLine = ViewModel.getAddressLine();
			selectedCountry = ViewModel.getSelectedCountry();
			companyName = ViewModel.getCompanyName();
			province = ViewModel.getProvince();
			country = ViewModel.getCountry();
			city = ViewModel.getCity();
			pharmacyName = ViewModel.getPharmacyName();
			workplaceName = ViewModel.getWorkplaceName();
		} else {
			city = null;
			province = null;
			companyName = null;
			selectedCountry = null;
			addressLine = null;
			country = null;
			pharmacyName = null;
			workplaceName = null;
		}
		if (viewModelDirty != 0L) {
			// Each field gets the getter its watcher writes back to. For example, firstDropdown
			// shows getCompanyName and FirstNameWatcher calls setCompanyName.
			TextViewBindingAdapter.setText(this.firstDropdown, companyName);
			TextViewBindingAdapter.setText(this.secondDropdown, pharmacyName);
			TextViewBindingAdapter.setText(this.firstInput, country);
			TextViewBindingAdapter.setText(this.secondInput, workplaceName);
			TextViewBindingAdapter.setText(this.thirdInput, city);
			TextViewBindingAdapter.setText(this.fourthInput, addressLine);
			TextViewBindingAdapter.setText(this.fifthInput, province);
			TextViewBindingAdapter.setText(this.sixthInput, selectedCountry);
		}
		// Watchers are attached only on a full rebind, not when only the view model changes.
		if ((dirtyFlags & 4L) != 0L) {
			// The first pass always reaches here, because the constructor's invalidateAll leaves
			// the flags at 4. Each listener writes to the setter matching the getter shown in its
			// field; for example, secondDropdown gets LastNameWatcher, which calls
			// setPharmacyName.
			TextViewBindingAdapter.setTextWatcher(this.firstDropdown, null, null, null, firstNameWatcher);
			TextViewBindingAdapter.setTextWatcher(this.secondDropdown, null, null, null, lastNameWatcher);
			TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, confirmPasswordWatcher);
			TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, passwordWatcher);
			TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, phoneWatcher);
			TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, null, null, emailWatcher);
			TextViewBindingAdapter.setTextWatcher(this.fifthInput, null, null, null, postalCodeWatcher);
			TextViewBindingAdapter.setTextWatcher(this.sixthInput, null, null, null, addressWatcher);
		}
		// Runs the toolbar's pending bindings after this one's, whether or not this binding had
		// flags set.
		executeBindingsOn(this.toolbarBinding);
	}

	/**
	 * Each watcher reads its field's text and writes it to the current view model, doing nothing
	 * while none is set.
	 */
	private class FirstNameWatcher implements androidx.databinding.InverseBindingListener {
		@Override
		public final void onChange() {
			String callbackArg_0 = TextViewBindingAdapter.getTextString(firstDropdown);
			// Reads the outer viewModel field once, so the null check and the write use the same
			// object.
			RegisterStep3ViewModel ViewModel = viewModel;
			if (ViewModel != null) {
				ViewModel.setCompanyName(callbackArg_0);
			}
		}
	}

	private class LastNameWatcher implements androidx.databinding.InverseBindingListener {
		@Override
		public final void onChange() {
			// Writes pharmacyName, the value secondDropdown shows from getPharmacyName.
			String callbackArg_0 = TextViewBindingAdapter.getTextString(secondDropdown);
			RegisterStep3ViewModel ViewModel = viewModel;
			if (ViewModel != null) {
				ViewModel.setPharmacyName(callbackArg_0);
			}
		}
	}

	private class EmailWatcher implements androidx.databinding.InverseBindingListener {
		@Override
		public final void onChange() {
			String callbackArg_0 = TextViewBindingAdapter.getTextString(fourthInput);
			RegisterStep3ViewModel ViewModel = viewModel;
			if (ViewModel != null) {
				ViewModel.setAddressLine(callbackArg_0);
			}
		}
	}

	private class PasswordWatcher implements androidx.databinding.InverseBindingListener {
		@Override
		public final void onChange() {
			// secondInput shows getWorkplaceName, and this listener writes the workplaceName
			// holder directly rather than through a setter.
			String callbackArg_0 = TextViewBindingAdapter.getTextString(secondInput);
			RegisterStep3ViewModel ViewModel = viewModel;
			// The comparison keeps an equal value from being pushed back into workplaceName after
			// the field was filled from it.
			if (ViewModel != null) {
				// Only push the value when it actually changed.
				if (!kotlin.jvm.internal.Intrinsics.areEqual(ViewModel.workplaceName.getValue(), callbackArg_0)) {
					ViewModel.workplaceName.setValue(callbackArg_0);
				}
			}
		}
	}

	private class ConfirmPasswordWatcher implements androidx.databinding.InverseBindingListener {
		@Override
		public final void onChange() {
			String callbackArg_0 = TextViewBindingAdapter.getTextString(firstInput);
			RegisterStep3ViewModel ViewModel = viewModel;
			if (ViewModel != null) {
				ViewModel.setCountry(callbackArg_0);
			}
		}
	}

	private class PhoneWatcher implements androidx.databinding.InverseBindingListener {
		@Override
		public final void onChange() {
			// thirdInput shows getCity. Like PasswordWatcher, it skips the write when the holder
			// already has an equal value, and areEqual treats two nulls as equal.
			String callbackArg_0 = TextViewBindingAdapter.getTextString(thirdInput);
			RegisterStep3ViewModel ViewModel = viewModel;
			if (ViewModel != null) {
				// Only push the value when it actually changed.
				if (!kotlin.jvm.internal.Intrinsics.areEqual(ViewModel.city.getValue(), callbackArg_0)) {
					ViewModel.city.setValue(callbackArg_0);
				}
			}
		}
	}

	private class AddressWatcher implements androidx.databinding.InverseBindingListener {
		@Override
		public final void onChange() {
			// sixthInput shows getSelectedCountry, so edits there go to setSelectedCountry.
			String callbackArg_0 = TextViewBindingAdapter.getTextString(sixthInput);
			RegisterStep3ViewModel ViewModel = viewModel;
			if (ViewModel != null) {
				ViewModel.setSelectedCountry(callbackArg_0);
			}
		}
	}

	private class PostalCodeWatcher implements androidx.databinding.InverseBindingListener {
		@Override
		public final void onChange() {
			String callbackArg_0 = TextViewBindingAdapter.getTextString(fifthInput);
			RegisterStep3ViewModel ViewModel = viewModel;
			if (ViewModel != null) {
				ViewModel.setProvince(callbackArg_0);
			}
		}
	}

	/**
	 * This class registers no observable, so any reported field change is ignored and the views
	 * never follow view-model changes on their own.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Rejects every variable id, so the view model can only be supplied through setViewModel.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}

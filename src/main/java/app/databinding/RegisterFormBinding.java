/*
 * Binds the registration form in two directions: values from the view model flow into the email,
 * mobile number, password and confirm-password fields, and edits to the three text fields flow
 * back into the model through inverse listeners. The constructor maps the inflated views into 19
 * slots, wraps the included toolbar and loading overlay, and schedules a first pass.
 * executeBindings pushes model values, installs text watchers only on a full rebind, and then runs
 * the toolbar's bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to
 * the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.normezo.R;
import com.normezo.appui.custom.MobileNumberInputField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.register.RegisterStep1ViewModel;

public final class RegisterFormBinding extends RegisterBinding {
   public static final IncludedLayouts INCLUDES;

   public static final SparseIntArray VIEW_ID_TO_INDEX;

   static {
      INCLUDES = new IncludedLayouts(19);
      // Declares one include in the root (slot 0). The toolbar layout lands in slot 7 as its own
      // binding, which is why slot 7 is cast to ToolbarBinding below.
      INCLUDES.setIncludes(0, new String[]{"toolbar_register_v6"}, new int[]{7}, new int[]{R.layout.toolbar_register_v6});
      VIEW_ID_TO_INDEX = new SparseIntArray();
      VIEW_ID_TO_INDEX.put(R.id.environment, 5);
      VIEW_ID_TO_INDEX.put(R.id.include_loading, 6);
      VIEW_ID_TO_INDEX.put(R.id.sv_container, 8);
      VIEW_ID_TO_INDEX.put(R.id.layout_content, 9);
      VIEW_ID_TO_INDEX.put(R.id.tv_description, 10);
      VIEW_ID_TO_INDEX.put(R.id.til_email, 11);
      VIEW_ID_TO_INDEX.put(R.id.tv_change_registration_method, 12);
      VIEW_ID_TO_INDEX.put(R.id.til_password, 13);
      VIEW_ID_TO_INDEX.put(R.id.til_retype_password, 14);
      VIEW_ID_TO_INDEX.put(R.id.cb_terms, 15);
      VIEW_ID_TO_INDEX.put(R.id.tv_tnc_policy, 16);
      VIEW_ID_TO_INDEX.put(R.id.tv_login, 17);
      VIEW_ID_TO_INDEX.put(R.id.btn_next, 18);
   }

   /**
    * Runs when the confirm-password text changes and copies the field's text into the model's
    * confirmPassword value; the edit is dropped while no view model is set. It is installed only
    * during a full rebind.
    */
   public InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
      @Override
      public void onChange() {
         String value = TextViewBindingAdapter.getTextString(RegisterFormBinding.this.etRetypePassword);
         RegisterStep1ViewModel viewModel = RegisterFormBinding.this.viewModel;
         if (viewModel != null) {
            viewModel.getConfirmPassword().setValue(value);
         }

      }
   };

   /**
    * Works the same way as the listener above, for the email field and the model's email value.
    */
   public InverseBindingListener emailListener = new InverseBindingListener() {
      @Override
      public void onChange() {
         String value = TextViewBindingAdapter.getTextString(RegisterFormBinding.this.etEmail);
         RegisterStep1ViewModel viewModel = RegisterFormBinding.this.viewModel;
         if (viewModel != null) {
            viewModel.getEmail().setValue(value);
         }

      }
   };

   /**
    * Starts at -1 so the binding is pending until the constructor's invalidateAll sets bit 4.
    */
   public long dirtyFlags = -1L;

   public InverseBindingListener passwordListener = new InverseBindingListener() {
      @Override
      public void onChange() {
         String value = TextViewBindingAdapter.getTextString(RegisterFormBinding.this.etPassword);
         RegisterStep1ViewModel viewModel = RegisterFormBinding.this.viewModel;
         if (viewModel != null) {
            viewModel.getPassword().setValue(value);
         }

      }
   };

   public RegisterFormBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, mapBindings(bindingComponent, view, 19, INCLUDES, VIEW_ID_TO_INDEX));
   }

   // Receives the views mapped once from the layout, indexed as in VIEW_ID_TO_INDEX and INCLUDES.
   private RegisterFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slots 1 to 4 hold the mobile number field and the three text fields, which are not in the
      // id map; their tags are cleared below.
      super(bindingComponent, view, (MaterialButton) bindings[18],
         (AppCompatCheckBox) bindings[15],
         (TextInputEditText) bindings[2],
         (MobileNumberInputField) bindings[1],
         (TextInputEditText) bindings[3],
         (TextInputEditText) bindings[4],
         (ToolbarBinding) bindings[7],
         bindings[6] != null ? LayoutLoadingOverlayBinding.bind((View) bindings[6]) : null,
         (ConstraintLayout) bindings[0],
         (TextInputLayout) bindings[11], (TextInputLayout) bindings[13], (TextInputLayout) bindings[14],
         (TextView) bindings[12], (TextView) bindings[17], (TextView) bindings[16]);
      // The environment include is bound, but its binding is not kept.
      if (bindings[5] != null) {
         LayoutEnvironmentBinding.bind((View) bindings[5]);
      }
      this.etEmail.setTag((Object) null);
      this.mobileNumber.setTag((Object) null);
      this.etPassword.setTag((Object) null);
      this.etRetypePassword.setTag((Object) null);
      ViewDataBinding binding = this.toolbar;
      if (binding != null) {
         // Registers the toolbar as a child binding so that its rebinds are scheduled through this
         // binding.
         setContainedBinding(binding);
      }
      this.rootLayout.setTag((Object) null);
      view.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending if either this binding or the included toolbar has work, since executeBindings
      // runs both.
      return this.toolbar.hasPendingBindings() ? true : false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigning 4 replaces any pending bits. Bit 4 alone still rewrites the model values,
         // because executeBindings tests 6, and it also reinstalls the watchers.
         this.dirtyFlags = 4L;
      }

      this.toolbar.invalidateAll();
      requestRebind();
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Passed on so the included toolbar observes with the same owner as this binding.
      this.toolbar.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public void setViewModel(RegisterStep1ViewModel registerStep1ViewModel) {
      this.viewModel = registerStep1ViewModel;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      notifyChange();
      requestRebind();
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      RegisterStep1ViewModel viewModel = this.viewModel;
      String email = null;
      // Bit 2 marks the view model, bit 4 a full rebind.
      long changed = flags & 6L;
      String password;
      String confirmPassword;
      String mobileNumber;
      // With no view model, every field is set to null. Values are read once per pass and not
      // observed, so later model changes reach the views only on another setViewModel or
      // invalidateAll.
      if (changed != 0L && viewModel != null) {
         mobileNumber = viewModel.getMobileNumber().getValue();
         email = viewModel.getEmail().getValue();
         password = viewModel.getPassword().getValue();
         String confirmValue = viewModel.getConfirmPassword().getValue();
         // Only the confirm password is defaulted: a null confirm value shows as an empty field,
         // while the other values pass null through.
         confirmPassword = confirmValue == null ? "" : confirmValue;
      } else {
         mobileNumber = null;
         confirmPassword = null;
         password = null;
      }

      // Example: after construction and setViewModel, flags are 4|2 = 6, so the fields are filled
      // and, since bit 4 is set, the watchers are installed in the same pass.
      if (changed != 0L) {
         TextViewBindingAdapter.setText(this.etEmail, email);
         this.mobileNumber.setMobileNumber(mobileNumber);
         TextViewBindingAdapter.setText(this.etPassword, password);
         TextViewBindingAdapter.setText(this.etRetypePassword, confirmPassword);
      }

      if ((flags & 4L) != 0L) {
         // Watchers go on once per full rebind. The mobile number field gets none, so its value
         // only flows from the model to the view.
         TextViewBindingAdapter.setTextWatcher(this.etEmail, null, null, null, this.emailListener);
         TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, this.passwordListener);
         TextViewBindingAdapter.setTextWatcher(this.etRetypePassword, null, null, null, this.confirmPasswordListener);
      }

      executeBindingsOn(this.toolbar);
   }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}

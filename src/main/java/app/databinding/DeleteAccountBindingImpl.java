/*
 * Builds the deletion dialog binding from an existing view tree. mapBindings fills a nine-slot
 * array using the id table, and the constructor hands four of those views to the parent, clears
 * the root's tag and registers this binding on it. The dirty flag is set only by invalidateAll and
 * cleared by executeBindings. Since there are no view updates to apply, a rebind pass just resets
 * the pending state.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class DeleteAccountBindingImpl extends DeleteAccountBinding  {

  /**
   * Ids of views to collect, keyed to slots 1 to 8; slot 0 is the root layout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.normezo.R.id.tv_title, 1);
    sViewsWithIds.put(com.normezo.R.id.img_btn_close, 2);
    sViewsWithIds.put(com.normezo.R.id.tv_description, 3);
    sViewsWithIds.put(com.normezo.R.id.tv_form_title, 4);
    sViewsWithIds.put(com.normezo.R.id.til_deletion, 5);
    sViewsWithIds.put(com.normezo.R.id.tiet_deletion, 6);
    sViewsWithIds.put(com.normezo.R.id.btn_delete_account, 7);
    sViewsWithIds.put(com.normezo.R.id.tv_cancel, 8);
  }

  /**
   * Pending-work flags, replaced with 1 by the invalidateAll call that ends the constructor.
   */
  public long mDirtyFlags = -1L;

  public DeleteAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private DeleteAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent constructor: slot 7 delete button, slot 2 close button,
    // slot 6 text field, slot 8 cancel text.
    super(bindingComponent, root, (com.google.android.material.button.MaterialButton) bindings[7], (android.widget.ImageButton) bindings[2], (com.google.android.material.textfield.TextInputEditText) bindings[6], (android.widget.TextView) bindings[8]);
    com.google.android.material.button.MaterialButton btnDeleteAccount = (com.google.android.material.button.MaterialButton) bindings[7];
    android.widget.ImageButton imgBtnClose = (android.widget.ImageButton) bindings[2];
    com.google.android.material.textfield.TextInputEditText tietDeletion = (com.google.android.material.textfield.TextInputEditText) bindings[6];
    com.google.android.material.textfield.TextInputLayout tilDeletion = (com.google.android.material.textfield.TextInputLayout) bindings[5];
    android.widget.TextView tvCancel = (android.widget.TextView) bindings[8];
    android.widget.TextView tvDescription = (android.widget.TextView) bindings[3];
    android.widget.TextView tvFormTitle = (android.widget.TextView) bindings[4];
    android.widget.TextView tvTitle = (android.widget.TextView) bindings[1];
    androidx.constraintlayout.widget.ConstraintLayout layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag mapBindings relied on to find the root.
    layoutRoot.setTag((Object) null);
    // Lets the binding be retrieved later from the root view by the dataBinding id.
    root.setTag(com.normezo.R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        // True from construction until the first executeBindings clears the flag.
        return mDirtyFlags != 0;
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Only resets the flag; the layout has no bound expressions to apply.
      mDirtyFlags = 0;
    }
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

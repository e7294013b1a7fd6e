/*
 * Binds the role selection layout from an existing view tree. mapBindings fills eight slots from
 * the id table. The constructor passes the close button and checkboxes to the parent, clears the
 * root's tag and registers the binding on it. The only state is a pending flag that invalidateAll
 * sets and executeBindings clears, since no expression updates any view.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class RoleSelectionBindingImpl extends RoleSelectionBinding  {

  /**
   * Slot 1 is the header text, 2 the close button and 3 to 7 the checkboxes; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.normezo.R.id.tv_header, 1);
    sViewsWithIds.put(com.normezo.R.id.btn_close, 2);
    sViewsWithIds.put(com.normezo.R.id.cb_student, 3);
    sViewsWithIds.put(com.normezo.R.id.cb_pharmacist, 4);
    sViewsWithIds.put(com.normezo.R.id.cb_pharmacy_owner, 5);
    sViewsWithIds.put(com.normezo.R.id.cb_pharmacy_manager, 6);
    sViewsWithIds.put(com.normezo.R.id.cb_pharmacy_assistant, 7);
  }

  public long mDirtyFlags = -1L;

  public RoleSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private RoleSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Table slots and parent order differ: pharmacist 4, assistant 7, manager 6, owner 5, student
    // 3. Reordering these casts would bind the wrong checkbox to each field.
    super(bindingComponent, root, (android.widget.ImageButton) bindings[2], (android.widget.CheckBox) bindings[4], (android.widget.CheckBox) bindings[7], (android.widget.CheckBox) bindings[6], (android.widget.CheckBox) bindings[5], (android.widget.CheckBox) bindings[3]);
    android.widget.ImageButton btnClose = (android.widget.ImageButton) bindings[2];
    android.widget.CheckBox cbPharmacist = (android.widget.CheckBox) bindings[4];
    android.widget.CheckBox cbPharmacyAssistant = (android.widget.CheckBox) bindings[7];
    android.widget.CheckBox cbPharmacyManager = (android.widget.CheckBox) bindings[6];
    android.widget.CheckBox cbPharmacyOwner = (android.widget.CheckBox) bindings[5];
    android.widget.CheckBox cbStudent = (android.widget.CheckBox) bindings[3];
    // The header text is mapped but not kept by the binding.
    android.widget.TextView tvHeader = (android.widget.TextView) bindings[1];
    androidx.constraintlayout.widget.ConstraintLayout layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    layoutRoot.setTag((Object) null);
    root.setTag(com.normezo.R.id.dataBinding, this);
    this.invalidateAll();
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
        // Sets bit 0, so hasPendingBindings reports true until the next execution.
        mDirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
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

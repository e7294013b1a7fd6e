/*
 * Binds a profile editing screen. It has a root with a centered toolbar include, and a content
 * area with about and general edit includes. The constructor turns the slot array into child
 * bindings, registers three of them as contained bindings and tags the root. invalidateAll,
 * hasPendingBindings and executeBindings each fan out to the same three children in the order
 * toolbar, about, general, so those children must be non-null once construction finishes.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;



public final class EditProfileBinding extends BaseProfileBinding {

  /**
   * Included layouts per parent slot: slot 0 holds the toolbar include at slot 4, and slot 1 holds
   * the about and general includes at slots 5 and 6.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Id table for the environment view (slot 2) and the loading overlay (slot 3).
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"layout_toolbar_centered_title"}, new int[] {4}, new int[] {com.normezo.R.layout.layout_toolbar_centered_title});
    sIncludes.setIncludes(1, new String[] {"include_edit_about", "include_edit_general"}, new int[] {5, 6}, new int[] {com.normezo.R.layout.include_edit_about, com.normezo.R.layout.include_edit_general});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.normezo.R.id.environment, 2);
    sViewsWithIds.put(com.normezo.R.id.layout_loading_overlay, 3);
  }

  public long mDirtyFlags = -1L;

  public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The overlay view is wrapped with LayoutLoadingOverlayBinding.bind only when present;
    // otherwise the parent receives null for it.
    super(bindingComponent, root, (EditTextBindingBase) bindings[5], (RadioGroupBaseBinding) bindings[6], (bindings[3] != null) ? LayoutLoadingOverlayBinding.bind((View) bindings[3]) : null, (LoadingStateView) bindings[4]);
    Object environment = bindings[2];
    // Binds the environment view when found; the returned binding is not kept.
    if (environment != null) LayoutEnvironmentBinding.bind((View) environment);
    EditTextBindingBase includeEditAbout = (EditTextBindingBase) bindings[5];
    RadioGroupBaseBinding includeEditGeneral = (RadioGroupBaseBinding) bindings[6];
    Object loadingOverlay = bindings[3];
    ViewDataBinding binding = this.aboutEditBinding;
    // Registering a child as a contained binding routes its rebind requests through this binding.
    if (binding != null) setContainedBinding(binding);
    binding = this.generalEditBinding;
    if (binding != null) setContainedBinding(binding);
    binding = this.toolbarCenteredBinding;
    if (binding != null) setContainedBinding(binding);
    androidx.appcompat.widget.LinearLayoutCompat layoutRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the tags mapBindings used to locate the root and content layouts.
    layoutRoot.setTag((Object) null);
    androidx.constraintlayout.widget.ConstraintLayout layoutContent = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    layoutContent.setTag((Object) null);
    root.setTag(com.normezo.R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      {
        // Own flags are checked under the lock; each child's state is then checked outside it, and
        // the first pending one returns true.
        if (mDirtyFlags != 0) return true;
      }
    }
    {
      if (this.toolbarCenteredBinding.hasPendingBindings()) return true;
    }
    {
      if (this.aboutEditBinding.hasPendingBindings()) return true;
    }
    {
      if (this.generalEditBinding.hasPendingBindings()) return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets bit 3 (value 8) and invalidates each child before scheduling one rebind for the whole
      // tree.
      mDirtyFlags = 8L;
    }
    this.toolbarCenteredBinding.invalidateAll();
    this.aboutEditBinding.invalidateAll();
    this.generalEditBinding.invalidateAll();
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }

    // Runs each child's pending bindings in the same order they are invalidated.
    executeBindingsOn(this.toolbarCenteredBinding);
    executeBindingsOn(this.aboutEditBinding);
    executeBindingsOn(this.generalEditBinding);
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

/*
 * Binds the assessment screen's views to the typed fields of its base binding and keeps one
 * included toolbar layout in step with it. The constructor maps eight view slots, hands them to
 * the base class, registers the included binding as a child, then marks everything dirty. No
 * variables are declared, so executeBindings only clears the dirty flag and flushes the included
 * toolbar binding. Invalidate and pending checks are also forwarded to that same child.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public final class AssessmentBindingImpl extends ActionBarBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so a new binding reads as dirty before invalidateAll runs; after
   * that, bit 2 marks a full rebind.
   */
  public long mDirtyFlags = -1L;

  static {
    // Sized to the eight binding slots. The include entry says the view in slot 0 holds a
    // layout_toolbar_centered_title include whose binding lands in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(
            0,
            new String[]{"layout_toolbar_centered_title"},
            new int[]{1},
            new int[]{R.layout.layout_toolbar_centered_title});
    // Maps each view id to its slot in the bindings array, so mapBindings stores each found view
    // at that index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.img_assessment, 3);
    sViewsWithIds.put(R.id.tv_description, 4);
    sViewsWithIds.put(R.id.btn_begin, 5);
    sViewsWithIds.put(R.id.fl_loading, 6);
    sViewsWithIds.put(R.id.pb_loading, 7);
  }

  public AssessmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AssessmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (LoadingStateView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
    );
    // Registering the child lets the library treat its rebinding as part of this binding's.
    if (this.toolbar != null) {
        setContainedBinding(this.toolbar);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
            synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
            }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
        toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
        executeBindingsOn(toolbar);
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

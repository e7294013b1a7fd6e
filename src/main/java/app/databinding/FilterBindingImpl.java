/*
 * Binds a filter layout: a radio group and three radio buttons are looked up by id and passed to
 * the base class, with no variables or expressions. Because nothing is bound, invalidateAll only
 * sets a single dirty bit and executeBindings just clears it, so the pending state goes from set
 * to clear on the first pass.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.normezo.R;

public final class FilterBindingImpl extends RadioGroupBinding  {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_filter_title, 1);
    sViewsWithIds.put(R.id.rg_selection, 2);
    sViewsWithIds.put(R.id.rb_all, 3);
    sViewsWithIds.put(R.id.rb_open, 4);
    sViewsWithIds.put(R.id.rb_close, 5);
  }

  public FilterBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root LinearLayout at 0 and the five ids from the static map at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private FilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor, not slot order: slot 3, then 5, then 4, then
    // the group at 2.
    super(bindingComponent, root
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioGroup) bindings[2]
    );
    ((LinearLayout) bindings[0]).setTag(null);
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
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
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

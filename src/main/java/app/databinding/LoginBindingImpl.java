/*
 * Binds the login screen's buttons, country selector, contact text and separator to typed fields
 * of the base class, with no variables. Thirteen slots are mapped: the root at 0 plus twelve ids,
 * among them the environment include. invalidateAll sets one bit and executeBindings only clears
 * it, so hasPendingBindings is true from construction until the first execution pass.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normezo.R;


public final class LoginBindingImpl extends ButtonsBinding  {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.environment, 1);
    sViewsWithIds.put(R.id.textview_hint_country, 2);
    sViewsWithIds.put(R.id.rl_language, 3);
    sViewsWithIds.put(R.id.textview_country_selection, 4);
    sViewsWithIds.put(R.id.view_separator, 5);
    sViewsWithIds.put(R.id.btn_login, 6);
    sViewsWithIds.put(R.id.btn_sign_up, 7);
    sViewsWithIds.put(R.id.tv_contact_info, 8);
    sViewsWithIds.put(R.id.guideline1, 9);
    sViewsWithIds.put(R.id.guideline2, 10);
    sViewsWithIds.put(R.id.guideline3, 11);
    sViewsWithIds.put(R.id.guideline4, 12);
  }

  public LoginBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the slot count: the root plus the twelve ids in sViewsWithIds, which map to indices 1
    // to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The login and sign-up buttons come from slots 6 and 7, the language row from 3, the country
    // and contact texts from 4 and 8, and the separator from 5.
    super(bindingComponent, root
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[5]
        );
    // The included environment layout is bound, but its binding is not kept.
    if (bindings[1] != null) {
      LayoutEnvironmentBinding.bind((View) bindings[1]);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
            synchronized(this) {
      // Returning inside the lock reads mDirtyFlags and releases the monitor in one step.
      return mDirtyFlags != 0;
            }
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

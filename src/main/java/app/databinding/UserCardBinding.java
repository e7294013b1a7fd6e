/*
 * Binds a user card layout and passes the root CardView to the superclass. No values are bound:
 * invalidateAll sets a single dirty bit and executeBindings only clears it.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public final class UserCardBinding extends CardHolderBinding {

	public static final SparseIntArray sViewsWithIds;
	/**
	 * Starts at -1 so a pending binding is reported before the constructor's invalidateAll sets it
	 * to 1.
	 */
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();

		// These views get slots 1 to 6 of the 7-entry array from mapBindings, but only slot 0, the
		// card, is read.
		sViewsWithIds.put(com.normezo.R.id.layout_content, 1);
		sViewsWithIds.put(com.normezo.R.id.iv_user, 2);
		sViewsWithIds.put(com.normezo.R.id.tv_name, 3);
		sViewsWithIds.put(com.normezo.R.id.tv_location, 4);
		sViewsWithIds.put(com.normezo.R.id.tv_followers_count, 5);
		sViewsWithIds.put(com.normezo.R.id.ib_follow, 6);
	}

	public UserCardBinding(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
	}

	private UserCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, (CardView) bindings[0]);

		this.card.setTag(null);
		view.setTag(com.normezo.R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for every id, because this binding declares no variables.
		return false;
	}
}

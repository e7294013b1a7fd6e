/*
 * Binds a list screen layout and hands the edit row, the recycler view and the empty-text view
 * from the mapped bindings array to the superclass. No values are bound, so executeBindings only
 * clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding extends ItemEditInterestSectionBinding {

	/**
	 * Gives each id its slot in the 8-entry array that mapBindings returns; only slots 0, 4, 5 and
	 * 6 are read here.
	 */
	public static final SparseIntArray sViewsWithIds;
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(com.normezo.R.id.guideline_start, 1);
		sViewsWithIds.put(com.normezo.R.id.guideline_end, 2);
		sViewsWithIds.put(com.normezo.R.id.text_title, 3);
		sViewsWithIds.put(com.normezo.R.id.ll_edit, 4);
		sViewsWithIds.put(com.normezo.R.id.recycler_view, 5);
		sViewsWithIds.put(com.normezo.R.id.tv_empty_text, 6);
		sViewsWithIds.put(com.normezo.R.id.v_separator, 7);
	}

	public ListScreenBinding(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
	}

	private ListScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view,
				(LinearLayout) bindings[4],
				(RecyclerView) bindings[5],
				(TextView) bindings[6]);

		((ConstraintLayout) bindings[0]).setTag(null);
		// Stores this binding on the root view under the dataBinding id so it can be retrieved
		// from that view.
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
		// There is nothing to write, so clearing the flag is what makes hasPendingBindings return
		// false until the next invalidateAll.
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
		return false;
	}
}

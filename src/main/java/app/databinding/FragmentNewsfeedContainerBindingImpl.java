/*
 * Implements the news feed container binding. The constructor maps ten slots and hands eight views
 * to the base class. It then clears the tags on the root and the title, stores itself on the view
 * and marks everything dirty. setTitle saves the string, sets bit 1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock and writes the title only when bit 1
 * or the full-rebind bit 2 is set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds a top bar with tabs and a pager; only the title text is data-bound.
 */
public final class FragmentNewsfeedContainerBindingImpl extends FragmentNewsfeedContainerBinding {

	public static final SparseIntArray sViewsWithIds;
	/**
	 * Bit 1 is the title changed, bit 2 is full rebind. -1 keeps it dirty until invalidateAll().
	 */
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(com.normezo.R.id.cl_top_bar, 2);
		sViewsWithIds.put(com.normezo.R.id.iv_group_logo, 3);
		sViewsWithIds.put(com.normezo.R.id.image_info, 4);
		sViewsWithIds.put(com.normezo.R.id.btn_search, 5);
		sViewsWithIds.put(com.normezo.R.id.btn_notification, 6);
		sViewsWithIds.put(com.normezo.R.id.iv_notification, 7);
		sViewsWithIds.put(com.normezo.R.id.tl_container, 8);
		sViewsWithIds.put(com.normezo.R.id.vp_container, 9);
	}

	public FragmentNewsfeedContainerBindingImpl(DataBindingComponent bindingComponent, View view) {
		// Ten slots: slot 0 is the root and slot 1 the title, neither of which is in
		// sViewsWithIds.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
	}

	private FragmentNewsfeedContainerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// The casts follow the base constructor's order: slot 6 becomes rootLayout, 5
		// headerLayout, 4, 3 and 7 the three icons, 8 the tabs, 1 the title and 9 the pager.
		super(bindingComponent, view,
				(RelativeLayout) bindings[6],
				(RelativeLayout) bindings[5],
				(ImageView) bindings[4],
				(ImageView) bindings[3],
				(ImageView) bindings[7],
				(TabLayout) bindings[8],
				(TextView) bindings[1],
				(ViewPager2) bindings[9]);

		((ConstraintLayout) bindings[0]).setTag(null);
		// The title view's plain tag is cleared too, like the root's.
		this.titleView.setTag(null);
		view.setTag(com.normezo.R.id.dataBinding, this);
		// Runs last, so bit 2 is set and the first pass writes the title even if setTitle was
		// never called.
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
			// Assigns bit 2 alone, dropping any pending bit 1; the title is still written because
			// the pass tests mask 3.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final void setTitle(String Title) {
		// Stored before the bit is set, so any pass that sees bit 1 reads the new string.
		this.tabTitle = Title;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		// notifyChange informs observers of this binding, and requestRebind then schedules the
		// pass that writes the text.
		notifyChange();
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copy and zero in one locked step; a setTitle after this sets bit 1 again for the
			// next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Example: after invalidateAll and then setTitle("News"), the flags are 2 | 1 = 3, so 3 &
		// 3 is nonzero and the title is written once.
		String Title = this.tabTitle;
		// 3 = 1 | 2: the title is written after setTitle or on a full rebind. A null title is
		// passed on as is.
		if ((dirtyFlags & 3L) != 0L) {
			TextViewBindingAdapter.setText(this.titleView, Title);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Always false: tabTitle is a plain String, so nothing observable is registered.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variable id is accepted; the title is set only through setTitle.
		return false;
	}
}

/*
 * Binds a header layout that holds a close button and two text views, and writes two strings into
 * the text views. Each setter stores its string, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under a lock, then writes only the views whose
 * bit, or the full-refresh bit, was set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class DialogHeaderBinding extends TitleActionBinding {

	public static final SparseIntArray sViewsWithIds;
	/**
	 * The two setters set bits 1 and 2, and invalidateAll sets bit 4. The starting value of -1
	 * keeps every bit set until the constructor's invalidateAll replaces it.
	 */
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(com.normezo.R.id.btn_close, 3);
	}

	public DialogHeaderBinding(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
	}

	private DialogHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view,
				(ImageButton) bindings[3],
				(TextView) bindings[2],
				(TextView) bindings[1]);

		((ConstraintLayout) bindings[0]).setTag(null);
		this.subtitleView.setTag(null);
		this.titleView.setTag(null);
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
			// This assigns rather than ORs, so any pending setter bits are dropped, but bit 4
			// alone makes executeBindings write both views.
			dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public final void setTitle(String Title) {
		this.subtitle = Title;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyChange();
		requestRebind();
	}

	@Override
	public final void setSubtitle(String Subtitle) {
		this.title = Subtitle;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyChange();
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// The flags are copied and cleared in one locked step, so a setter that runs during
			// binding sets fresh bits and causes another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		String Subtitle = this.title;
		String Title = this.subtitle;
		// Example: after only setSubtitle the flags are 1, so 1&6 is 0 and this view is skipped
		// while 1&5 writes the other view; after invalidateAll the value 4 passes both tests.
		if ((dirtyFlags & 6L) != 0L) {
			TextViewBindingAdapter.setText(this.subtitleView, Title);
		}
		if ((dirtyFlags & 5L) != 0L) {
			TextViewBindingAdapter.setText(this.titleView, Subtitle);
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

package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a user card whose layout has no variables; only the card root is passed to the base.
 */
public final class UserCardBinding extends UserCardBaseBinding {

	public static final SparseIntArray sViewsWithIds;
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(com.normezo.R.id.layout_content, 1);
		sViewsWithIds.put(com.normezo.R.id.iv_user, 2);
		sViewsWithIds.put(com.normezo.R.id.tv_name, 3);
		sViewsWithIds.put(com.normezo.R.id.tv_location, 4);
		sViewsWithIds.put(com.normezo.R.id.tv_followers_count, 5);
		sViewsWithIds.put(com.normezo.R.id.ib_follow, 6);
	}

	public UserCardBinding(androidx.databinding.c_2 bindingComponent, View view) {
		// Seven slots; the content views are given slots only through sViewsWithIds and are not
		// handed to the base.
		this(bindingComponent, view, ViewDataBinding.F(bindingComponent, view, 7, null, sViewsWithIds));
	}

	private UserCardBinding(androidx.databinding.c_2 bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, (CardView) bindings[0]);

		this.cardView.setTag(null);
		view.setTag(com.normezo.R.id.dataBinding, this);
		this.D();
	}

	@Override
	public final boolean B() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void D() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		G();
	}

	@Override
	public final void x() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}
}

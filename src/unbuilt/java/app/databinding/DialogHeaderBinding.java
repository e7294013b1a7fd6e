package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a dialog header with two text views and a close button.
 */
public final class DialogHeaderBinding extends TitleActionBinding {

	public static final SparseIntArray sViewsWithIds;
	/**
	 * Bits: 1 is the field written by setSubtitle, 2 is the field written by setTitle, 4 is full
	 * rebind.
	 */
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(com.normezo.R.id.btn_close, 3);
	}

	public DialogHeaderBinding(androidx.databinding.c_2 bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.F(bindingComponent, view, 4, null, sViewsWithIds));
	}

	private DialogHeaderBinding(androidx.databinding.c_2 bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view,
				(ImageButton) bindings[3],
				(TextView) bindings[2],
				(TextView) bindings[1]);

		((ConstraintLayout) bindings[0]).setTag(null);
		this.subtitleView.setTag(null);
		this.titleView.setTag(null);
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
			dirtyFlags = 4L;
		}
		G();
	}

	@Override
	public final void setTitle(String Title) {
		this.subtitle = Title;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		p();
		G();
	}

	@Override
	public final void setSubtitle(String Subtitle) {
		this.title = Subtitle;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		p();
		G();
	}

	@Override
	public final void x() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		String Subtitle = this.title;
		String Title = this.subtitle;
		if ((dirtyFlags & 6L) != 0L) {
			x0.c_2.b(this.subtitleView, Title);
		}
		if ((dirtyFlags & 5L) != 0L) {
			x0.c_2.b(this.titleView, Subtitle);
		}
	}
}

package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;

/**
 * Binds the comment input card. It has no variables, so x() only clears the flags.
 */
public final class CommentInputBinding2 extends CommentInputBinding {

	public static final SparseIntArray sViewsWithIds;
	/**
	 * -1 marks everything dirty until D() narrows it to bit 1.
	 */
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(com.normezo.R.id.llComment, 1);
		sViewsWithIds.put(com.normezo.R.id.etComment, 2);
		sViewsWithIds.put(com.normezo.R.id.tvSend, 3);
	}

	public CommentInputBinding2(androidx.databinding.c_2 bindingComponent, View view) {
		// Four slots; the card root is slot 0 and is not in sViewsWithIds.
		this(bindingComponent, view, ViewDataBinding.F(bindingComponent, view, 4, null, sViewsWithIds));
	}

	private CommentInputBinding2(androidx.databinding.c_2 bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view,
				(CardView) bindings[0],
				(SocialAutoCompleteTextView) bindings[2],
				(TextView) bindings[3]);

		this.commentLayout.setTag(null);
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

/*
 * Binds the comment input card layout. The constructor maps the card root and its inner views into
 * slots by id and passes three of them to the CommentInputBinding constructor. It then tags the
 * view with this binding and marks it dirty. With no variables or observed fields, a binding pass
 * does nothing but reset the dirty flags under the object's lock.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;

/**
 * Binds the comment input card. It has no variables, so x() only clears the flags.
 */
public final class CommentBarBindingImpl extends CommentInputBinding {

	/**
	 * Id-to-slot table shared by every instance and filled once in the static block, so it is
	 * complete before any constructor passes it to mapBindings.
	 */
	public static final SparseIntArray sViewsWithIds;
	/**
	 * -1 marks everything dirty until invalidateAll() narrows it to bit 1.
	 */
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(com.normezo.R.id.llComment, 1);
		sViewsWithIds.put(com.normezo.R.id.etComment, 2);
		sViewsWithIds.put(com.normezo.R.id.tvSend, 3);
	}

	public CommentBarBindingImpl(DataBindingComponent bindingComponent, View view) {
		// Four slots; the card root is slot 0 and is not in sViewsWithIds.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
	}

	private CommentBarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view,
				(CardView) bindings[0],
				(SocialAutoCompleteTextView) bindings[2],
				(TextView) bindings[3]);

		// commentCard is bindings[0], the card root; its plain tag is cleared before this binding
		// is stored on the view under the dataBinding key.
		this.commentCard.setTag(null);
		view.setTag(com.normezo.R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero value counts as pending, including the starting -1 and the 1 set by
			// invalidateAll.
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
		// The rebind is requested after the lock is released, so scheduling never runs while this
		// object's monitor is held.
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Nothing is bound, so zeroing the flags is the whole pass; hasPendingBindings reports
			// false until invalidateAll runs again.
			dirtyFlags = 0L;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Always false: no observable field is registered, so there is never a change to react to.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variable id is accepted, because the layout declares none.
		return false;
	}
}

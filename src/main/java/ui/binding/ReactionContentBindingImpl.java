/*
 * Concrete binding for the reaction content layout: viewIds puts the content layout in slot 1 and
 * the count text in slot 2, mapBindings fills three slots with the root at 0, and the constructor
 * passes slots 0, 1 and 2 straight through. It then marks itself dirty; with nothing bound,
 * executing only clears the mark.
 */
package ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.normezo.R;

public final class ReactionContentBindingImpl extends ReactionContentBinding  {
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      // These slot numbers belong to this binding only; the count layout binding uses the same two
      // ids with the slots swapped.
      viewIds.put(R.id.ll_reaction_content, 1);
      viewIds.put(R.id.tv_count, 2);
    }

  public long dirtyFlags = -1L;

  public ReactionContentBindingImpl(DataBindingComponent _bindingComponent, View _root) {
      this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, null, viewIds));
    }

  private ReactionContentBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
      super(_bindingComponent, _root, (LinearLayoutCompat) _bindings[0], (LinearLayoutCompat) _bindings[1], (AppCompatTextView) _bindings[2]);
      this.root.setTag(null);
      _root.setTag(R.id.dataBinding, this);

      invalidateAll();

    }

  @Override
  public final void executeBindings() {
      synchronized (this) {
          dirtyFlags = 0;
        }
    }

  @Override
  public final boolean hasPendingBindings() {
      synchronized (this) {
          return dirtyFlags != 0;
        }
    }

  @Override
  public final void invalidateAll() {
      synchronized (this) {
          dirtyFlags = 1L;
        }
      requestRebind();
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

/*
 * Concrete binding for the image layout: viewIds numbers the four image ids, mapBindings collects
 * five slots with the root in slot 0, and the constructor casts each slot to its view type before
 * passing it up. The binding then marks itself dirty; since nothing is bound, executing only
 * resets the flag.
 */
package ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normezo.R;

public final class ImagesBindingImpl extends ImagesBinding  {
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      viewIds.put(R.id.img_primary, 1);
      viewIds.put(R.id.img_secondary, 2);
      viewIds.put(R.id.img_primary_small, 3);
      viewIds.put(R.id.img_secondary_small, 4);
    }

  public long dirtyFlags = -1L;

  public ImagesBindingImpl(DataBindingComponent _bindingComponent, View _root) {
      this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, null, viewIds));
    }

  private ImagesBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
      // The base takes primary, primary small, secondary, secondary small in that order, while the
      // slots are 1 primary, 2 secondary, 3 primary small, 4 secondary small, so they are read as
      // 1, 3, 2, 4; swapping them would put a small view in a large image's field.
      super(_bindingComponent, _root, (ConstraintLayout) _bindings[0], (AppCompatImageView) _bindings[1], (AppCompatImageView) _bindings[3], (AppCompatImageView) _bindings[2], (AppCompatImageView) _bindings[4]);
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

/*
 * Concrete binding for the search bar: viewIds numbers five ids, mapBindings fills six slots with
 * the root linear layout in slot 0, and the constructor casts four of them and passes them to the
 * base. The root's tag is reset and the binding is stored on it, then invalidateAll marks the
 * binding dirty and asks for a rebind; with no variables, executeBindings only clears the flag.
 */
package ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normezo.R;

public final class SearchBarBindingImpl extends SearchBarBinding  {
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      viewIds.put(R.id.cl_search_bar, 1);
      viewIds.put(R.id.et_search, 2);
      viewIds.put(R.id.tv_context_label, 3);
      viewIds.put(R.id.btn_clear, 4);
      viewIds.put(R.id.btn_go, 5);
    }

  public long dirtyFlags = -1L;

  public SearchBarBindingImpl(DataBindingComponent _bindingComponent, View _root) {
      this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, null, viewIds));
    }

  private SearchBarBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
      // The base order is clear, go, input, label, so the slots are read as 4, 5, 2, 3; a cast
      // fails at run time if a slot holds a different view type.
      super(_bindingComponent, _root, (AppCompatImageButton) _bindings[4], (AppCompatButton) _bindings[5], (AppCompatEditText) _bindings[2], (TextView) _bindings[3]);
      ConstraintLayout clSearchBar = (ConstraintLayout) _bindings[1];
      LinearLayout container = (LinearLayout) _bindings[0];
      container.setTag(null);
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

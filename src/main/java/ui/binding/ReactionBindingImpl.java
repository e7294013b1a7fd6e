/*
 * Concrete binding for the reaction item: mapBindings fills three slots, with the root container
 * in slot 0, the reaction image in slot 1 and the reaction text in slot 2. The constructor passes
 * slots 1, 0 and 2 to match the base order of icon, container, label.
 */
package ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normezo.R;

public final class ReactionBindingImpl extends ReactionBinding  {
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      viewIds.put(R.id.iv_reaction, 1);
      viewIds.put(R.id.tv_reaction, 2);
    }

  /**
   * All bits are set at first, so hasPendingBindings is true until a first executeBindings;
   * invalidateAll then sets the value to 1.
   */
  public long dirtyFlags = -1L;

  public ReactionBindingImpl(DataBindingComponent _bindingComponent, View _root) {
      this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, null, viewIds));
    }

  private ReactionBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
      super(_bindingComponent, _root, (ImageView) _bindings[1], (LinearLayout) _bindings[0], (TextView) _bindings[2]);
      // The container is the root slot here, so its tag is the one reset.
      this.container.setTag(null);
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

/*
 * Concrete binding for the message layout: viewIds numbers a button layout, a card container, a
 * click parent and the message text as slots 1 to 4, and mapBindings collects five slots with the
 * root in slot 0. Only slots 0 and 4 reach the base class, as root and message text. The
 * constructor then tags the root with this binding and marks it dirty; with no variables,
 * execution only clears that mark.
 */
package ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.normezo.R;

public final class MessageBindingImpl extends MessageBinding  {
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      viewIds.put(R.id.rl_button, 1);
      viewIds.put(R.id.cv_container, 2);
      viewIds.put(R.id.button_click_parent, 3);
      viewIds.put(R.id.tv_message, 4);
    }

  public long dirtyFlags = -1L;

  public MessageBindingImpl(DataBindingComponent _bindingComponent, View _root) {
      this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, null, viewIds));
    }

  private MessageBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
      super(_bindingComponent, _root, (RelativeLayout) _bindings[0], (TextView) _bindings[4]);
      RelativeLayout clickParent = (RelativeLayout) _bindings[3];
      CardView cvContainer = (CardView) _bindings[2];
      RelativeLayout buttonLayout = (RelativeLayout) _bindings[1];
      this.root.setTag(null);
      // Keeping the binding as a keyed tag on the root view lets it be looked up again from that
      // view.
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

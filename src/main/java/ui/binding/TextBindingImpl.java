/*
 * Concrete binding for the progress layout that copies mText into the text view. Bit 1 of
 * dirtyFlags marks new text from setText and bit 2 a full invalidation; executeBindings takes the
 * flags and clears them under the lock, then writes the text when either bit is set.
 */
package ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normezo.R;

public final class TextBindingImpl extends TextBinding  {
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      // Only the loading bar is listed; slot 1 is read as the text view without an entry here.
      viewIds.put(R.id.pb_loading, 2);
    }

  public long dirtyFlags = -1L;

  public TextBindingImpl(DataBindingComponent _bindingComponent, View _root) {
      this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, null, viewIds));
    }

  private TextBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
      super(_bindingComponent, _root, (TextView) _bindings[1]);
      ProgressBar loadingBar = (ProgressBar) _bindings[2];
      ConstraintLayout container = (ConstraintLayout) _bindings[0];
      container.setTag(null);
      this.textView.setTag(null);
      _root.setTag(R.id.dataBinding, this);

      invalidateAll();

    }

  @Override
  public final void setText(String Text) {
      // The value is stored before the flag is raised, so a rebind that sees the flag also sees
      // the new text.
      this.mText = Text;
      synchronized (this) {
          dirtyFlags |= 1L;
        }
      notifyChange();
      super.requestRebind();
    }

  @Override
  public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
          dirtyFlags = this.dirtyFlags;
          this.dirtyFlags = 0;
        }
      String Text = mText;

      // Mask 0x3 covers both bits: flags are 1 after setText and 2 after invalidateAll, and either
      // gives a non-zero result, so the text is applied; at 0 nothing is written.
      if ((dirtyFlags & 0x3L) != 0) {
          TextViewBindingAdapter.setText(this.textView, Text);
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
          dirtyFlags = 2L;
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

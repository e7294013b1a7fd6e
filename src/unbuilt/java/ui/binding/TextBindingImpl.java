package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.TextBindingAdapter;

import com.normezo.R;

public final class TextBindingImpl extends TextBinding  {
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      viewIds.put(R.id.pb_loading, 2);
    }

  public long dirtyFlags = -1L;

  public TextBindingImpl(androidx.databinding.c_2 _bindingComponent, View _root) {
      // Three slots: the container at 0, the text view at 1 and the loading bar at 2.
      this(_bindingComponent, _root, F(_bindingComponent, _root, 3, null, viewIds));
    }

  private TextBindingImpl(androidx.databinding.c_2 _bindingComponent, View _root, Object[] _bindings) {
      // Slot 1 has no viewIds entry, so it is found through its tag; slot 2 is the loading bar.
      super(_bindingComponent, _root, (TextView) _bindings[1]);
      ProgressBar loadingBar = (ProgressBar) _bindings[2];
      ConstraintLayout container = (ConstraintLayout) _bindings[0];
      container.setTag(null);
      this.textView.setTag(null);
      _root.setTag(R.id.dataBinding, this);

      D();

    }

  @Override
  public final void setText(String Text) {
      this.mText = Text;
      synchronized (this) {
          // Bit 1 marks the text as changed; it is ORed so a pending initial pass is not lost.
          dirtyFlags |= 1L;
        }
      p();
      super.G();
    }

  @Override
  public final void x() {
      long dirtyFlags;
      synchronized (this) {
          // Flags are read and cleared under the lock so a concurrent setText is not dropped.
          dirtyFlags = this.dirtyFlags;
          this.dirtyFlags = 0;
        }
      String Text = mText;

      // Mask 0x3 covers the text bit (1) and the initial pass bit (2), so the text is applied on
      // both.
      if ((dirtyFlags & 0x3L) != 0) {
          TextBindingAdapter.setText(this.textView, Text);
        }
    }

  @Override
  public final boolean B() {
      synchronized (this) {
          return dirtyFlags != 0;
        }
    }

  @Override
  public final void D() {
      synchronized (this) {
          // Bit 2 forces the first pass to write the text even if setText was never called.
          dirtyFlags = 2L;
        }
      G();
    }

}

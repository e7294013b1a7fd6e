package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.normezo.R;

public final class CountLayoutBindingImpl extends CountLayoutBinding  {
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      viewIds.put(R.id.tv_count, 1);
      viewIds.put(R.id.ll_reaction_content, 2);
    }

  public long dirtyFlags = -1L;

  public CountLayoutBindingImpl(androidx.databinding.c_2 _bindingComponent, View _root) {
      // Three slots: the root and the two ids in viewIds.
      this(_bindingComponent, _root, F(_bindingComponent, _root, 3, null, viewIds));
    }

  private CountLayoutBindingImpl(androidx.databinding.c_2 _bindingComponent, View _root, Object[] _bindings) {
      // This map puts tv_count at 1 and ll_reaction_content at 2, the reverse of the reaction
      // content binding, so the casts swap slots.
      super(_bindingComponent, _root, (LinearLayoutCompat) _bindings[0], (LinearLayoutCompat) _bindings[2], (AppCompatTextView) _bindings[1]);
      this.root.setTag(null);
      _root.setTag(R.id.dataBinding, this);

      D();

    }

  @Override
  public final void x() {
      synchronized (this) {
          // With no variables, applying bindings only clears the dirty state.
          dirtyFlags = 0;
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
          // Marks the initial pass as pending; G then schedules the pass.
          dirtyFlags = 1L;
        }
      G();
    }

}

/*
 * Binds an editable-list section: a title TextView fed by one nullable text variable, plus an edit
 * container and a RecyclerView handed to the base class without data. setText stores the string,
 * sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock
 * and writes the text when bit 0x1 or the full-rebind bit 0x2 is set. Only the title view receives
 * data from this class.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normezo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class EditListBindingImpl extends ItemEditProfileOrganizationSectionBinding  {

  public static final SparseIntArray sViewsWithIds;

  /**
   * -1 makes a new binding count as pending before invalidateAll replaces it with 2.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_start, 2);
    sViewsWithIds.put(R.id.guideline_end, 3);
    sViewsWithIds.put(R.id.ll_edit, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.v_separator, 6);
  }

  public EditListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private EditListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[1]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
            synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
            }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
    public final void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    java.lang.String textText = text;
        // Mask 0x3 joins the text bit and the full-rebind bit. After setText the flags are 0x1,
        // after invalidateAll they are 0x2, and either passes, so the title is written in both
        // cases.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, textText);
        }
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

/*
 * Shows two nullable strings on the group card; each setter stores its value, sets its own dirty
 * bit and requests a rebind. executeBindings copies and clears the flags under the lock. It then
 * writes buttonText into tvGroupName and description into tvDescription when their bits or the
 * full-rebind bit 4 are set. The join button and icon are passed to the base class but receive no
 * data here.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class GroupCardBindingImpl extends GroupCardBinding  {

  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 is buttonText, 0x2 is description and 0x4 is rebind all; -1 makes a new binding
   * pending.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_content, 3);
    sViewsWithIds.put(R.id.iv_group_icon, 4);
    sViewsWithIds.put(R.id.btn_join, 5);
  }

  public GroupCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private GroupCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The card in slot 0 is the layout root; the two text views come from slots 1 and 2.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.TextView) bindings[1]
    );
    // Tags on the root and the two expression-bound text views are cleared once mapBindings has
    // placed them.
    this.cardGroup.setTag(null);
    this.tvGroupName.setTag(null);
    this.tvDescription.setTag(null);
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
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
    public final void setDescription(@Nullable String Description) {
        this.description = Description;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

  @Override
    public final void setButtonText(@Nullable String ButtonText) {
        this.buttonText = ButtonText;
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
    java.lang.String buttonTextButtonText = buttonText;
    java.lang.String descriptionDescription = description;
        long dirtyFlagsMasked0 = dirtyFlags & 0x6L;
        // Example: after setButtonText alone the flags are 0x1, so 0x5 matches and tvGroupName is
        // written, while 0x6 fails and tvDescription is left as is. invalidateAll's 0x4 matches
        // both masks.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvGroupName, buttonTextButtonText);
        }
        if (dirtyFlagsMasked0 != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, descriptionDescription);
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

/*
 * Shows four nullable strings on a dialog's two buttons and two labels, writing each one only when
 * its own bit in mDirtyFlags is set. Each setter stores its string in a base-class field, ORs one
 * bit, notifies observers and requests a rebind. executeBindings later takes and clears the flags
 * under the lock and applies every text whose mask matches. invalidateAll sets bit 0x10, which
 * every mask includes, so a full invalidation rewrites all four views.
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

public final class ConfirmationDialogBindingImpl extends DialogActionsBinding  {

  public static final SparseIntArray sViewsWithIds;

  /**
   * Bits 0x1 to 0x8 belong to the four text fields and 0x10 means rebind all; -1 makes a new
   * binding count as pending.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_close, 5);
    sViewsWithIds.put(R.id.brr_confirmation, 6);
  }

  public ConfirmationDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ConfirmationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.Button) bindings[4]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
    );
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.firstLabel.setTag(null);
    this.secondLabel.setTag(null);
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
        mDirtyFlags = 16L;
    }
    requestRebind();
  }

  /**
   * Stores into thirdText and sets 0x2, which executeBindings sends to primaryButton. The other
   * three setters likewise pair a field and a bit by what the code does, not by their names.
   */
  @Override
    public final void setFirstText(@Nullable String ThirdText) {
        this.thirdText = ThirdText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

  @Override
    public final void setSecondText(@Nullable String SecondText) {
        this.secondText = SecondText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        super.requestRebind();
    }

  @Override
    public final void setThirdText(@Nullable String FourthText) {
        this.fourthText = FourthText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyChange();
        super.requestRebind();
    }

  @Override
    public final void setFourthText(@Nullable String FirstText) {
        this.firstText = FirstText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

  @Override
  public final void executeBindings() {
    // Copying and zeroing the flags inside the lock means a setter called during the view updates
    // sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Local copies fix the values for this pass even if a setter changes a field midway.
    java.lang.String firstTextFirstText = firstText;
    java.lang.String thirdTextThirdText = thirdText;
    java.lang.String secondTextSecondText = secondText;
    java.lang.String fourthTextFourthText = fourthText;
        long dirtyFlagsMasked0 = dirtyFlags & 0x11L;
        long dirtyFlagsMasked1 = dirtyFlags & 0x14L;
        long dirtyFlagsMasked2 = dirtyFlags & 0x18L;
        // Example: after setFirstText alone the flags are 0x2, so only this mask (0x12) is
        // non-zero and only primaryButton's text changes. After invalidateAll (0x10), all four
        // checks pass.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, thirdTextThirdText);
        }
        if (dirtyFlagsMasked2 != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, fourthTextFourthText);
        }
        if (dirtyFlagsMasked1 != 0) {
            TextViewBindingAdapter.setText(this.firstLabel, secondTextSecondText);
        }
        if (dirtyFlagsMasked0 != 0) {
            TextViewBindingAdapter.setText(this.secondLabel, firstTextFirstText);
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

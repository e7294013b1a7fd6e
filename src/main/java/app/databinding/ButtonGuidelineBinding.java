/*
 * Binds a dialog layout with two buttons and two text views. Bit 0x10 marks a full invalidation.
 * executeBindings tests it together with one bit per view (0x1 title, 0x2 positive, 0x4 negative,
 * 0x8 message) and sets a view's text to null when either bit is set. Only the field initializer
 * and invalidateAll set flags, so each pass clears all four texts together.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ButtonGuidelineBinding extends DialogButtonsBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only the guideline is found by id. Slots 0 to 4 are tagged views, and slot 5 is the
        // guideline, which is not kept.
        VIEWS_WITH_IDS.put(com.normezo.R.id.guideline1, 5);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ButtonGuidelineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root
        , ViewDataBinding.mapBindings(bindingComponent, root, 6,
            null, VIEWS_WITH_IDS));
    }

    private ButtonGuidelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (Button) bindings[4]
        , (Button) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]);
        // Clearing these tags, including the root's in slot 0, removes the markers mapBindings
        // used to place each view.
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than OR-ed. 0x10 alone still matches every mask in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public final void executeBindings() {
        long j_1;
        synchronized (this) {
            // Reading and clearing under the lock means a bit set while the views are updated is
            // kept for the next pass instead of being lost.
            j_1 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // 0x12 matches the positive-button bit 0x2 or the full bit 0x10. For example, flags of
        // 0x10 pass all four tests.
        if ((j_1 & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.positiveButton, null);
        }
        if ((j_1 & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.negativeButton, null);
        }
        if ((j_1 & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, null);
        }
        if ((j_1 & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, null);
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

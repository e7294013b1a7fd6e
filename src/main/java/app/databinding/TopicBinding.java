/*
 * Binding for a layout with a linear container and one checkbox. It has no bound variables, so it
 * only finds the views and tracks whether its single pass has run.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.normezo.R;

public final class TopicBinding extends CheckBoxBinding {

    public long dirtyFlags = -1L;
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    static {
        idIndexMap.put(R.id.cb_topic, 1);
    }

    public TopicBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: index 0 holds the root container and index 1 the checkbox, as set in
        // idIndexMap.
        this(bindingComponent, view,
            mapBindings(bindingComponent, view, 2,
                null,
                idIndexMap)
        );
    }

    private TopicBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view,
            (AppCompatCheckBox) os[1],
            (LinearLayout) os[0]);
        // Clears the root's tag and stores this binding on the view under R.id.dataBinding.
        container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables; it just makes hasPendingBindings() report a
            // pending pass once.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Nothing to bind
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the pass's only effect; hasPendingBindings then returns false
            // until invalidateAll runs again.
            dirtyFlags = 0;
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

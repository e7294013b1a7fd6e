package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.c_2;

import com.normezo.R;

/**
 * Binding with a checkbox and its container but no bound variables, so binding only clears the
 * dirty state.
 */
public final class TopicBinding extends CheckBoxBinding {

    public long dirtyFlags = -1L;
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    static {
        idIndexMap.put(R.id.cb_topic, 1);
    }

    public TopicBinding(c_2 bindingComponent, View view) {
        this(bindingComponent, view,
            F(bindingComponent, view, 2,
                null,
                idIndexMap)
        );
    }

    private TopicBinding(c_2 bindingComponent, View view, Object[] os) {
        super(bindingComponent, view,
            (AppCompatCheckBox) os[1],
            (LinearLayout) os[0]);
        container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        D();
    }

    @Override
    public final boolean B() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void D() {
        synchronized (this) {
            // A single bit is enough because there are no variables; it just makes B() report a
            // pending pass once.
            dirtyFlags = 1L;
        }
        G();
    }

    // Nothing to bind
    @Override
    public final void x() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}

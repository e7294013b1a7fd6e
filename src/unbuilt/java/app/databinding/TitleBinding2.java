package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class TitleBinding2 extends TextItemBinding {

    public long dirtyFlags = -1;

    public TitleBinding2(androidx.databinding.c_2 component, View root) {
        // No id map is given, so only the root and the tagged view at index 1 are collected.
        this(component, root, ViewDataBinding.F(component, root, 2, null, null));
    }

    // Takes the views found in the layout so they can be handed to the base constructor.
    private TitleBinding2(androidx.databinding.c_2 component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[0], (TextView) bindings[1]);

        this.clContainer.setTag(null);
        this.tvName.setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);

        D();
    }

    @Override
    public final boolean B() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void D() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        G();
    }

    @Override
    public final void setTitle(String title) {
        // The title is stored before the flag is set, so x reads the new value.
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        p();
        G();
    }

    @Override
    public final void x() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        String title = this.title;
        // Mask 3 is 1 | 2, so the title is applied on a new title or on a full rebind.
        if ((3L & dirty) != 0) {
            x0.c_2.b(this.tvName, title);
        }
    }

}

package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;

public final class PictureItemBinding extends BaseSubtitleBinding {

    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.normezo.R.ViewIds.iv_picture, 2);
    }

    public long dirtyFlags = -1L;

    public PictureItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private PictureItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView)bindings[2], (TextView)bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelText.setTag(null);

        root.setTag(com.normezo.R.ViewIds.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        p();
        requestRebind();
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
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitle = this.subtitle;

        if ((dirtyFlags & 0x3L) != 0)
            TextBindingAdapter.setText(this.labelText, subtitle);
    }
}

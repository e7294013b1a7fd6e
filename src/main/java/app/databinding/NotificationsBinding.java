/*
 * Binds a screen with a toolbar, a second text view beside it, a refreshable shimmer list and an
 * empty-state group. The constructor collects ten slots and passes six views to the superclass.
 * setTitle stores the title, sets bit 1 and requests a rebind. executeBindings writes the stored
 * title into the superclass's emptyText view when bit 1 or the refresh bit 2 is set. Flag reads
 * and writes share the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class NotificationsBinding extends FragmentNotificationsBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.toolbar, 2);
        sViewsWithIds.put(com.normezo.R.id.tv_notif_read_all, 3);
        sViewsWithIds.put(com.normezo.R.id.srlNotifications, 4);
        sViewsWithIds.put(com.normezo.R.id.rlMain, 5);
        sViewsWithIds.put(com.normezo.R.id.rvNotification, 6);
        sViewsWithIds.put(com.normezo.R.id.llEmpty, 7);
        sViewsWithIds.put(com.normezo.R.id.ivEmpty, 8);
        sViewsWithIds.put(com.normezo.R.id.tvEmpty, 9);
    }

    /**
     * Bit 1 marks the title and bit 2 a full refresh. -1 keeps every bit set until the
     * constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public NotificationsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private NotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
        // Slot 1 is absent from the id map, yet it is read as the last argument, an
        // AppCompatTextView.
        super(bindingComponent, root, (LinearLayout) object[7], (ShimmerRecyclerViewX) object[6], (SwipeRefreshLayout) object[4], (Toolbar) object[2], (AppCompatTextView) object[3], (AppCompatTextView) object[1]);
        ImageView ivEmpty = (ImageView) object[8];
        LinearLayout llEmpty = (LinearLayout) object[7];
        RelativeLayout rlMain = (RelativeLayout) object[5];
        ShimmerRecyclerViewX rvNotification = (ShimmerRecyclerViewX) object[6];
        SwipeRefreshLayout srlNotifications = (SwipeRefreshLayout) object[4];
        Toolbar toolbar = (Toolbar) object[2];
        TextView tvEmpty = (TextView) object[9];
        AppCompatTextView tvNotifReadAll = (AppCompatTextView) object[3];
        AppCompatTextView tvTitle = (AppCompatTextView) object[1];
        ((ConstraintLayout) object[0]).setTag(null);
        emptyText.setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops any earlier title bit. Because 2 & 3 is non-zero, the text is
            // still rewritten from the stored title.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        super.title = title;
        synchronized (this) {
            // The flag is set before notifyChange alerts observers and requestRebind schedules
            // executeBindings, so the pass that follows sees it.
            mDirtyFlags |= (long) 1;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a title set during the pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = super.title;

        // Example: a snapshot of 1 (title set) or 2 (full refresh) gives a non-zero result with 3
        // and writes the text, while 0 writes nothing. A null title is handed to
        // TextViewBindingAdapter.setText as null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(emptyText, title);
        }
    }

    /**
     * No observable fields are watched, so this reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

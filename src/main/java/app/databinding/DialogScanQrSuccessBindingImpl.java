/*
 * Binds the QR scan success dialog. Four event strings held by StatusTextBinding are pushed into
 * four text views, each guarded by its own dirty bit. Each setter stores its string, sets its bit
 * under the lock, notifies observers and requests a rebind. executeBindings then copies and clears
 * the flags in one step and writes only the views whose bit, or the full-rebind bit 0x10, is set.
 * The constructor maps eleven slots and starts with everything dirty.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the event details layout, pushing four event strings into four text views; the other six
 * views are looked up by id only.
 */
public final class DialogScanQrSuccessBindingImpl extends StatusTextBinding {

    /**
     * Holds only the six id'd views at 5 to 10; the root at 0 and the four bound text views at 1
     * to 4 have no entry here.
     */
    public static final SparseIntArray viewIdToIndex;

    /**
     * One bit per bound string plus 0x10 for a full rebind; starting at -1 marks everything dirty
     * until the first x().
     */
    public long dirtyFlags = -1L;

    static {
        // Indices 5 to 10 follow the bound views at 1 to 4 and the root at 0, so F must be asked
        // for 11 slots.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.normezo.R.id.textview_event_name_label, 5);
        viewIdToIndex.put(com.normezo.R.id.textview_date_label, 6);
        viewIdToIndex.put(com.normezo.R.id.textview_location_label, 7);
        viewIdToIndex.put(com.normezo.R.id.btn_return_to_event, 8);
        viewIdToIndex.put(com.normezo.R.id.btn_close, 9);
        viewIdToIndex.put(com.normezo.R.id.btn_post, 10);
    }

    public DialogScanQrSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 equals the highest index in the table (10) plus one; a smaller count would leave
        // later views out of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdToIndex));
    }

    private DialogScanQrSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four casts must line up with the superclass constructor's parameter order; swapping
        // two would bind a string into the wrong view.
        super(bindingComponent, root,
            (TextView) bindings[3],
            (TextView) bindings[2],
            (TextView) bindings[1],
            (TextView) bindings[4]);
        // views without a binding are only type-checked
        ImageButton closeButton = (ImageButton) bindings[9];
        Button postButton = (Button) bindings[10];
        Button returnToEventButton = (Button) bindings[8];
        TextView dateLabel = (TextView) bindings[6];
        TextView eventNameLabel = (TextView) bindings[5];
        TextView locationLabel = (TextView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag((String) null);
        // The four bound views have their plain tags cleared as well as the root's.
        titleView.setTag((String) null);
        subtitleView.setTag((String) null);
        statusView.setTag((String) null);
        detailView.setTag((String) null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        // Sets 0x10, so the first pass writes all four views even if no setter has run and the
        // strings are still null.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock the setters use, so a change made on another
            // thread is not missed.
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is the "everything" bit: every mask in x() includes it, so a full rebind
            // rewrites all four views.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Local snapshot, so the rest of the pass tests the flags as they were when taken under
        // the lock.
        long dirtyFlags;
        String date;
        String location;
        String eventName;
        String title;

        synchronized (this) {
            // Copy and clear the flags in one locked step; a setter running after this sets its
            // bit again and is picked up on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each string is read once into a local, so every view in this pass is written from the
        // value read here.
        date = eventDate;
        location = eventLocation;
        eventName = this.eventName;
        title = eventTitle;
        // Each mask is that view's own bit plus 0x10, so it updates when its string changed or on
        // a full rebind.
        long grp = 0x11L & dirtyFlags;
        long grp2 = 0x12L & dirtyFlags;
        // Example: after setEventLocation alone the flags are 0x8. 0x18 & 0x8 is nonzero, so only
        // subtitleView is written, while 0x11, 0x12 and 0x14 all give 0.
        long grp3 = dirtyFlags & 0x18L;

        // Date is bit 0x4; 0x14 adds the full-rebind bit, the same pattern as the masks above.
        if ((0x14L & dirtyFlags) != 0) {
            // titleView is written with the eventDate string, guarded by bit 0x4.
            TextViewBindingAdapter.setText(titleView, date);
        }
        if (grp3 != 0) {
            TextViewBindingAdapter.setText(subtitleView, location);
        }
        if (grp != 0) {
            // statusView takes eventName under bit 0x1 through mask 0x11.
            TextViewBindingAdapter.setText(statusView, eventName);
        }
        if (grp2 != 0) {
            // detailView takes eventTitle under bit 0x2 through mask 0x12.
            TextViewBindingAdapter.setText(detailView, title);
        }
    }

    @Override
    public final void setEventDate(String eventDate) {
        // The field is stored before the bit is set, so a pass that finds the bit always reads the
        // new string.
        this.eventDate = eventDate;
        // Each setter sets only its own bit, so x() rewrites just that view; notifyChange() and requestRebind() then ask
        // for the pending update.
        synchronized (this) { dirtyFlags |= 0x4L; }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
        // Bit 0x8 is tested through mask 0x18 and drives subtitleView.
        synchronized (this) { dirtyFlags |= 0x8L; }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setEventName(String eventName) {
        this.eventName = eventName;
        // Bit 0x1 is tested through mask 0x11 and drives statusView.
        synchronized (this) { dirtyFlags |= 0x1L; }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
        // Bit 0x2 is tested through mask 0x12 and drives detailView.
        synchronized (this) { dirtyFlags |= 0x2L; }
        notifyChange();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the strings are plain fields, so no observable is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No id is accepted here; the four strings are set only through their typed setters.
        return false;
    }
}

package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Event details binding with five string variables, each tracked by its own dirty bit.
 */
public final class EventDetailsBindingImpl extends EventDetailsBinding {

    public static final SparseIntArray viewsWithIds;
    /**
     * Bits: 0x02 name, 0x04 title, 0x08 location, 0x10 date, 0x40 description, 0x20 full rebind.
     */
    public long dirtyFlags;

    static {
        // Slots 1 to 5 and 16 are the text views that receive bound text; slots 6 to 15 are reached
        // by id only.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.normezo.R.id.toolbar_events_details, 6);
        viewsWithIds.put(com.normezo.R.id.imageview_event_photo, 7);
        viewsWithIds.put(com.normezo.R.id.textview_status_label, 8);
        viewsWithIds.put(com.normezo.R.id.textview_date_label, 9);
        viewsWithIds.put(com.normezo.R.id.textview_location_label, 10);
        viewsWithIds.put(com.normezo.R.id.button_checkin, 11);
        viewsWithIds.put(com.normezo.R.id.guideline, 12);
        viewsWithIds.put(com.normezo.R.id.guideline2, 13);
        viewsWithIds.put(com.normezo.R.id.guideline5, 14);
        viewsWithIds.put(com.normezo.R.id.guideline4, 15);
    }

    public EventDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots, with the root LinearLayout at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private EventDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameter order decides field identity: slot 3 becomes eventTitle, 5 timeView, 1
        // locationView, 4 detailView, 2 statusView and 16 descriptionText.
        super(bindingComponent, root, (Button) bindings[11],
                (ImageView) bindings[7],
                (TextView) bindings[3],
                (TextView) bindings[9],
                (TextView) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[10],
                (TextView) bindings[2],
                (TextView) bindings[8],
                (TextView) bindings[16]);
        this.dirtyFlags = -1L;
        // The guidelines and toolbar are looked up only to complete the mapping; nothing keeps
        // them.
        Guideline guideline = (Guideline) bindings[12];
        Guideline guideline2 = (Guideline) bindings[13];
        Guideline guideline4 = (Guideline) bindings[15];
        Guideline guideline5 = (Guideline) bindings[14];
        Toolbar toolbar = (Toolbar) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags are cleared on exactly the six views that executeBindings writes to.
        this.eventTitle.setTag(null);
        this.timeView.setTag(null);
        this.locationView.setTag(null);
        this.detailView.setTag(null);
        this.statusView.setTag(null);
        this.descriptionText.setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit, 0x20, stands for all fields; every mask in executeBindings includes it.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Each setter stores the value, marks its own bit, then calls p and G; title uses bit 4.
     */
    @Override
    public final void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            // Bits accumulate with OR, so several setters before one frame lead to a single rebind
            // covering all of them.
            this.dirtyFlags |= 4L;
        }
        // notifyChange tells observers of this binding that it changed, then requestRebind queues
        // executeBindings.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setLocation(String str) {
        this.location = str;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setDate(String str) {
        this.date = str;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setName(String str) {
        this.name = str;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Description uses bit 0x40.
     */
    @Override
    public final void setDescription(String str) {
        this.description = str;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags together so a setter running meanwhile sets a fresh bit for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are copied to locals after the flags are taken; a value set after that point may
        // still be written now, and its bit triggers one more pass.
        String name = this.name;
        String title = this.title;
        String description = this.description;
        String location = this.location;
        String date = this.date;
        // each mask combines the property's own bit with the invalidate-all bit 0x20
        long statusViewDirty = 0x21L & dirtyFlags;
        long nameDirty = 0x22L & dirtyFlags;
        long locationDirty = 0x28L & dirtyFlags;
        long dateDirty = dirtyFlags & 0x30L;
        // Mask 0x24 is title bit 4 plus invalidate-all. Example: flags 0x04 update only this
        // view; 0x20 updates all six.
        if ((0x24L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.eventTitle, title);
        }
        // Location text goes into timeView and date into locationView, following the slot mapping
        // in the constructor.
        if (locationDirty != 0L) {
            TextViewBindingAdapter.setText(this.timeView, location);
        }
        if (dateDirty != 0L) {
            TextViewBindingAdapter.setText(this.locationView, date);
        }
        // Example: setName sets 0x02; 0x22 & 0x02 is nonzero, so detailView gets the new name and
        // the other five masks give zero and are skipped.
        if (nameDirty != 0L) {
            TextViewBindingAdapter.setText(this.detailView, name);
        }
        if ((0x60L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        // No setter sets bit 0x01, so this runs on full rebinds through bit 0x20 and sets
        // statusView's text to null.
        if (statusViewDirty != 0L) {
            TextViewBindingAdapter.setText(this.statusView, null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the five values can only be set through the typed
        // setters.
        return false;
    }
}

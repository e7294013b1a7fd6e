/*
 * Binds three strings to three text views in a card layout, redrawing only the views whose text
 * changed. Each setter stores its string, sets its own dirty bit under the object lock and
 * requests a rebind. executeBindings then takes and clears the bits in one locked step and pushes
 * only the affected texts. invalidateAll sets a bit that every text reacts to, so the
 * constructor's call fills all three views on the first pass.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.normezo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class GroupPrivacyBinding extends ButtonsCardBinding {

    /**
     * Starts as all bits set so a binding pass before invalidateAll() still counts as pending; invalidateAll() narrows it
     * to bit 8.
     */
    public long dirtyFlags = -1L;
    /**
     * Maps view ids to slots in the array built by mapBindings; these start at 4 because slots 0
     * to 3 are read in the constructor as the card and three text views.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    static {
        idIndexMap.put(R.id.iv_group_display, 4);
        idIndexMap.put(R.id.iv_global_icon, 5);
        idIndexMap.put(R.id.tv_group_privacy, 6);
        idIndexMap.put(R.id.tv_separator_text, 7);
        idIndexMap.put(R.id.btn_join_group, 8);
        idIndexMap.put(R.id.tv_about_label, 9);
        idIndexMap.put(R.id.tv_see_more, 10);
        idIndexMap.put(R.id.guideline1, 11);
        idIndexMap.put(R.id.guideline2, 12);
    }

    public GroupPrivacyBinding(DataBindingComponent bindingComponent, View view) {
        // Thirteen slots cover indices 0 to 12, the highest index put in idIndexMap.
        this(bindingComponent, view,
            mapBindings(bindingComponent, view, 13,
                null,
                idIndexMap)
        );
    }

    private GroupPrivacyBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(
            bindingComponent,
            view,
            (Button) os[8],
            (CardView) os[0],
            (ImageView) os[4],
            (TextView) os[3],
            (TextView) os[9],
            (TextView) os[1],
            (TextView) os[2],
            (TextView) os[10]
        );
        // Clears the tags on the found views, then stores this binding on the root under
        // R.id.dataBinding so it can be looked up from the view.
        card.setTag(null);
        label1.setTag(null);
        label3.setTag(null);
        label4.setTag(null);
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
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            // Bit 0x2 is read only by the label1 mask, so the next pass leaves the other two views
            // alone.
            dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setTertiaryText(String tertiaryText) {
        this.tertiaryText = tertiaryText;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String secondaryText;
        String tertiaryText;
        String primaryText;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a setter that runs during
            // this pass sets its bit again and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        secondaryText = this.secondaryText;
        tertiaryText = this.tertiaryText;
        primaryText = this.primaryText;
        // Each mask pairs one text's own bit with 0x8, the bit set by invalidateAll. Example:
        // after only setSecondaryText the flags are 4, so 4 & 12 is nonzero and label3 updates,
        // while 4 & 10 and 4 & 9 are zero and the other labels keep their text. After
        // invalidateAll the flags are 8 and all three masks match.
        long j = dirtyFlags & 9L;
        long k = dirtyFlags & 12L;

        if ((dirtyFlags & 10L) != 0L) {
            TextViewBindingAdapter.setText(label1, primaryText);
        }
        if (k != 0L) {
            TextViewBindingAdapter.setText(label3, secondaryText);
        }
        if (j != 0L) {
            TextViewBindingAdapter.setText(label4, tertiaryText);
        }
    }

    // --------------------
    // START mapping
    // --------------------
    // dirtyFlag
    //  flag mapping
    //   flag 0 (0x1L): tertiaryText
    //   flag 1 (0x2L): primaryText
    //   flag 2 (0x4L): secondaryText
    //   flag 3 (0x8L): null
    // flag mapping end
    // --------------------

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted; the three setters are the only way to supply values.
        return false;
    }
}

/*
 * Binds a profile statistics header with four text labels, a photo, a follow toggle and three
 * clickable stat groups. Each of the four text setters stores its string, ORs its own dirty bit
 * and requests a rebind. executeBindings then refreshes only the labels whose bit, or the
 * full-rebind bit 16 from invalidateAll, is set. The setters store into differently named fields,
 * but each setter's value reaches the label with the matching position: primary to labelOne,
 * secondary to labelTwo, tertiary to labelThree and quaternary to labelFour.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.normezo.R;
import com.normezo.appui.custom.ToggleButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ProfileStatsBinding extends BaseToggleDetailBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Registers slots 5 to 18; slots 1 to 4 are the four bound labels, found through their
        // binding tags, and slot 0 is the root.
        sparseIntArray.put(R.id.iv_photo, 5);
        VIEWS_WITH_IDS.put(R.id.tb_follow, 6);
        VIEWS_WITH_IDS.put(R.id.ll_post_stats, 7);
        VIEWS_WITH_IDS.put(R.id.ll_followers, 8);
        VIEWS_WITH_IDS.put(R.id.tv_followers_label, 9);
        VIEWS_WITH_IDS.put(R.id.ll_following, 10);
        VIEWS_WITH_IDS.put(R.id.tv_following_label, 11);
        VIEWS_WITH_IDS.put(R.id.ll_posts, 12);
        VIEWS_WITH_IDS.put(R.id.tv_posts_label, 13);
        VIEWS_WITH_IDS.put(R.id.v_separator, 14);
        VIEWS_WITH_IDS.put(R.id.guideline1, 15);
        VIEWS_WITH_IDS.put(R.id.guideline2, 16);
        VIEWS_WITH_IDS.put(R.id.guideline3, 17);
        VIEWS_WITH_IDS.put(R.id.guideline6, 18);
    }

    public ProfileStatsBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots, covering indexes 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, VIEWS_WITH_IDS));
    }

    private ProfileStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four TextViews from slots 1 to 4 become the base class's label fields, and each cast
        // must match the view registered at that index.
        super(bindingComponent, root, (ImageView) bindings[5], (LinearLayout) bindings[8], (LinearLayout) bindings[10], (LinearLayout) bindings[12], (ToggleButton) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        Guideline guideline = (Guideline) bindings[15];
        Guideline guideline2 = (Guideline) bindings[16];
        Guideline guideline3 = (Guideline) bindings[17];
        Guideline guideline4 = (Guideline) bindings[18];
        LinearLayout postStatsLayout = (LinearLayout) bindings[7];
        TextView textView = (TextView) bindings[13];
        ImageView imageView = (ImageView) bindings[14];
        TextView textView2 = (TextView) bindings[11];
        TextView textView3 = (TextView) bindings[9];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the binding tags mapBindings used to locate the four labels.
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is outside all four setter bits but inside every mask in executeBindings (17, 18,
            // 20, 24), so a full rebind rewrites all four labels, including any still null.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void setPrimaryText(String primaryText) {
        // Stored in secondaryText with bit 1; executeBindings shows secondaryText in labelOne when
        // (flags & 17) != 0.
        this.secondaryText = primaryText;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSecondaryText(String secondaryText) {
        // Stored in tertiaryText with bit 4; mask 20 then sends it to labelTwo.
        this.tertiaryText = secondaryText;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setTertiaryText(String tertiaryText) {
        // Stored in primaryText with bit 8; mask 24 then sends it to labelThree. For example,
        // setTertiaryText("40") makes the flags 8, so j & 24 = 8 and labelThree shows "40".
        this.primaryText = tertiaryText;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setQuaternaryText(String quaternaryText) {
        // Bit 2 and mask 18 route this value to labelFour.
        this.quaternaryText = quaternaryText;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        // Takes and clears the flags together, so a setter that runs during the pass leaves its
        // bit set for the next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The text fields are read after the lock is released, so each label gets whatever value
        // its field holds at this point.
        String str = this.secondaryText;
        String str2 = this.quaternaryText;
        String str3 = this.tertiaryText;
        String str4 = this.primaryText;
        // Each mask is one setter bit plus 16. Only labels whose setter ran since the last pass,
        // or all four after invalidateAll, are rewritten.
        long j2 = j & 18;
        long j3 = j & 20;
        long j4 = j & 24;
        if ((j & 17) != 0) {
            TextViewBindingAdapter.setText(this.labelOne, str);
        }
        if (j3 != 0) {
            TextViewBindingAdapter.setText(this.labelTwo, str3);
        }
        if (j4 != 0) {
            TextViewBindingAdapter.setText(this.labelThree, str4);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.labelFour, str2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only the setters and invalidateAll schedule
        // passes.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id; the texts can be supplied only through the four typed
        // setters.
        return false;
    }
}

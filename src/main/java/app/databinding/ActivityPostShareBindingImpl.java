/*
 * Concrete binding for a post detail layout. It resolves 83 views by id, plus the root, into an
 * 85-slot array in one pass and hands them to BasePostDetailBinding. The included toolbar binding
 * at slot 2 is kept here and linked as a contained child, so marking this binding dirty, checking
 * for pending work and running bindings all reach the toolbar too. No expressions or variables are
 * bound. The single dirty bit only records that a pass is due, and executeBindings just clears it
 * before rebinding the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normezo.appui.custom.Tags;
import com.normezo.appui.custom.socialview.SocialTextView;
import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;
import com.github.curioustechizen.ago.RelativeTimeTextView;


/**
 * Binds the post detail layout: one plain view array of 85 slots, one included toolbar binding at
 * slot 2, and a single dirty bit of its own.
 */
public final class ActivityPostShareBindingImpl extends BasePostDetailBinding {
    /**
     * Declares that slot 0 (the root) holds an included layout whose binding is stored at index 2,
     * so index 2 is a binding object, not a View.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Keys are view ids and values are array slots, and a SparseIntArray avoids boxing the int
     * keys. Slot 0 is the root and slot 2 the include, so no id maps to either.
     */
    public static final SparseIntArray viewsIdMap;

    /**
     * Starts all bits set so the first check reports pending work even before invalidateAll runs.
     */
    public long dirtyFlags = -1L;
    /**
     * Held separately from the base fields so this class can drive the toolbar's invalidation and
     * bindings. It is assigned once, in the constructor, after the base constructor returns.
     */
    public final LoadingStateView toolbarBinding;

    static {
        // 85 must match the count passed to mapBindings and exceed the highest index used below
        // (84).
        includedLayouts = new ViewDataBinding.IncludedLayouts(85);
        // The first argument, 0, is the slot of the view that contains the include, here the root.
        // The three arrays give the include's tag name, its slot and its layout resource, and
        // their lengths must match.
        includedLayouts.setIncludes(0,
            new String[]{"layout_toolbar_centered_title"}
        ,
            new int[]{2},
            new int[]{com.normezo.R.layout.layout_toolbar_centered_title});
        // Each id maps to its slot in the bindings array; the constructor casts by these indices,
        // so renumbering one entry means changing the matching cast.
        viewsIdMap = new SparseIntArray();
        // Slot 1 holds a view whose own binding is created in the constructor only when the view
        // exists.
        viewsIdMap.put(com.normezo.R.id.environment, 1);
        // The ScrollView at slot 3 is passed to the base, while slots 4 and 5 are mapped but not
        // passed on.
        viewsIdMap.put(com.normezo.R.id.svMain, 3);
        viewsIdMap.put(com.normezo.R.id.rlMain, 4);
        viewsIdMap.put(com.normezo.R.id.llHeader, 5);
        viewsIdMap.put(com.normezo.R.id.ivProfile, 6);
        viewsIdMap.put(com.normezo.R.id.tvName, 7);
        viewsIdMap.put(com.normezo.R.id.flPost, 8);
        viewsIdMap.put(com.normezo.R.id.socialETPost, 9);
        viewsIdMap.put(com.normezo.R.id.llMentionPeople, 10);
        viewsIdMap.put(com.normezo.R.id.ivMentionPeople, 11);
        viewsIdMap.put(com.normezo.R.id.tvMentionPeople, 12);
        viewsIdMap.put(com.normezo.R.id.tags, 13);
        // Slots 14 to 22 hold a shared post header. Only 17, 19, 20, 21 and 22 go to the base,
        // while the containers at 14, 15, 16 and 18 are mapped but not passed on.
        viewsIdMap.put(com.normezo.R.id.cvMain, 14);
        viewsIdMap.put(com.normezo.R.id.llSharedContainer, 15);
        viewsIdMap.put(com.normezo.R.id.llSharedHeader, 16);
        viewsIdMap.put(com.normezo.R.id.ivPhotoShare, 17);
        viewsIdMap.put(com.normezo.R.id.llSharedNameDate, 18);
        viewsIdMap.put(com.normezo.R.id.tvNameShare, 19);
        viewsIdMap.put(com.normezo.R.id.tv_location_and_position_share, 20);
        viewsIdMap.put(com.normezo.R.id.rttvDate, 21);
        viewsIdMap.put(com.normezo.R.id.etvMessage, 22);
        viewsIdMap.put(com.normezo.R.id.rlVideo, 23);
        viewsIdMap.put(com.normezo.R.id.ivVideo, 24);
        viewsIdMap.put(com.normezo.R.id.ivVideoPlay, 25);
        viewsIdMap.put(com.normezo.R.id.ivPhotoPost, 26);
        // Slots 27 to 51 group photo containers for two, three and four images, and the
        // ConstraintLayouts at 27, 31, 35 and 41 are passed near the end of the base arguments.
        viewsIdMap.put(com.normezo.R.id.vgPhotoPost2h, 27);
        viewsIdMap.put(com.normezo.R.id.llPhotoPost2h, 28);
        viewsIdMap.put(com.normezo.R.id.ivFirst2h, 29);
        viewsIdMap.put(com.normezo.R.id.ivSecond2h, 30);
        viewsIdMap.put(com.normezo.R.id.vgPhotoPost2v, 31);
        viewsIdMap.put(com.normezo.R.id.llPhotoPost2v, 32);
        viewsIdMap.put(com.normezo.R.id.ivFirst2v, 33);
        viewsIdMap.put(com.normezo.R.id.ivSecond2v, 34);
        viewsIdMap.put(com.normezo.R.id.vgPhotoPost3, 35);
        viewsIdMap.put(com.normezo.R.id.llPhotoPost3, 36);
        viewsIdMap.put(com.normezo.R.id.llPhotoPost3Top, 37);
        viewsIdMap.put(com.normezo.R.id.ivFirst3, 38);
        viewsIdMap.put(com.normezo.R.id.ivSecond3, 39);
        viewsIdMap.put(com.normezo.R.id.ivThird3, 40);
        viewsIdMap.put(com.normezo.R.id.vgPhotoPost4, 41);
        viewsIdMap.put(com.normezo.R.id.llPhotoPost4, 42);
        viewsIdMap.put(com.normezo.R.id.llPhotoPost4Top, 43);
        viewsIdMap.put(com.normezo.R.id.ivFirst4, 44);
        viewsIdMap.put(com.normezo.R.id.ivSecond4, 45);
        viewsIdMap.put(com.normezo.R.id.llPhotoPost4Bottom, 46);
        viewsIdMap.put(com.normezo.R.id.ivThird4, 47);
        viewsIdMap.put(com.normezo.R.id.flPhotoPost4, 48);
        viewsIdMap.put(com.normezo.R.id.ivFourth4, 49);
        viewsIdMap.put(com.normezo.R.id.vTint4, 50);
        viewsIdMap.put(com.normezo.R.id.tvAdditional4, 51);
        // Slots 52 to 66 cover two link cards with image, title, description and padding views,
        // and the button at 59 is the first base argument.
        viewsIdMap.put(com.normezo.R.id.cvLinkSurvey, 52);
        viewsIdMap.put(com.normezo.R.id.llLinkSurvey, 53);
        viewsIdMap.put(com.normezo.R.id.ivLinkSurvey, 54);
        viewsIdMap.put(com.normezo.R.id.vLinkSurveyTopPadding, 55);
        viewsIdMap.put(com.normezo.R.id.tvLinkSurveyTitle, 56);
        viewsIdMap.put(com.normezo.R.id.tvLinkSurveyDescription, 57);
        viewsIdMap.put(com.normezo.R.id.vLinkSurveyBottomPadding, 58);
        viewsIdMap.put(com.normezo.R.id.btnSurvey, 59);
        viewsIdMap.put(com.normezo.R.id.cvLink, 60);
        viewsIdMap.put(com.normezo.R.id.llLink, 61);
        viewsIdMap.put(com.normezo.R.id.ivLink, 62);
        viewsIdMap.put(com.normezo.R.id.vLinkTopPadding, 63);
        viewsIdMap.put(com.normezo.R.id.tvLinkTitle, 64);
        viewsIdMap.put(com.normezo.R.id.tvLinkDescription, 65);
        viewsIdMap.put(com.normezo.R.id.vLinkBottomPadding, 66);
        // Slots 67 to 76 form a job block, whose containers at 67 and 71 are passed as
        // LinearLayouts.
        viewsIdMap.put(com.normezo.R.id.llJobContainer, 67);
        viewsIdMap.put(com.normezo.R.id.tvCompany, 68);
        viewsIdMap.put(com.normezo.R.id.tvPosition, 69);
        viewsIdMap.put(com.normezo.R.id.tvLocation, 70);
        viewsIdMap.put(com.normezo.R.id.llSuitableFor, 71);
        viewsIdMap.put(com.normezo.R.id.tvSuitableForTitle, 72);
        viewsIdMap.put(com.normezo.R.id.tvSuitable, 73);
        viewsIdMap.put(com.normezo.R.id.rt_tv_date_post, 74);
        viewsIdMap.put(com.normezo.R.id.llJobDescription, 75);
        viewsIdMap.put(com.normezo.R.id.etvDescription, 76);
        // Slots 77 to 83 make up a discussion card, and its CardView at 77 is the second base
        // argument.
        viewsIdMap.put(com.normezo.R.id.cvDiscussion, 77);
        viewsIdMap.put(com.normezo.R.id.llDiscussion, 78);
        viewsIdMap.put(com.normezo.R.id.tvDiscussionHeader, 79);
        viewsIdMap.put(com.normezo.R.id.tvTitleDiscussion, 80);
        viewsIdMap.put(com.normezo.R.id.tvDescriptionDiscussion, 81);
        viewsIdMap.put(com.normezo.R.id.viewDiscussionDivider, 82);
        viewsIdMap.put(com.normezo.R.id.ivPhotoPostDiscussion, 83);
        viewsIdMap.put(com.normezo.R.id.pb_loading, 84);
    }

    public ActivityPostShareBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The array size 85 must equal the IncludedLayouts size, or the included toolbar slot and
        // index 84 fall outside the array.
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 85, includedLayouts, viewsIdMap));
    }

    /**
     * Receives the array from mapBindings, where ids absent from the inflated layout leave null
     * entries. The casts below pass those nulls through unchanged.
     */
    private ActivityPostShareBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 59 comes
        // first and slot 82 last. A new view therefore needs both a map entry and a cast in the
        // matching position.
        super(
            dataBindingComponent, view, (Button) bindings[59], (CardView) bindings[77], (CardView) bindings[60],
            (CardView) bindings[52], (TextView) bindings[76], (SocialTextView) bindings[22],
            (FrameLayout) bindings[48], (FrameLayout) bindings[8], (ImageView) bindings[29],
            (ImageView) bindings[33], (ImageView) bindings[38], (ImageView) bindings[44], (ImageView) bindings[49],
            (ImageView) bindings[62], (ImageView) bindings[54], (ImageView) bindings[26], (ImageView) bindings[83],
            (ImageView) bindings[17], (ImageView) bindings[6], (ImageView) bindings[30], (ImageView) bindings[34],
            (ImageView) bindings[39], (ImageView) bindings[45], (ImageView) bindings[40], (ImageView) bindings[47],
            (ImageView) bindings[24], (LinearLayout) bindings[67], (LinearLayout) bindings[10],
            (LinearLayout) bindings[71], (ProgressBar) bindings[84], (RelativeLayout) bindings[0],
            (RelativeLayout) bindings[23], (RelativeTimeTextView) bindings[74], (RelativeTimeTextView) bindings[21],
            (SocialAutoCompleteTextView) bindings[9], (ScrollView) bindings[3], (Tags) bindings[13],
            (TextView) bindings[51], (TextView) bindings[68], (TextView) bindings[81], (TextView) bindings[65],
            (TextView) bindings[57], (TextView) bindings[56], (TextView) bindings[64], (TextView) bindings[70],
            (TextView) bindings[20], (TextView) bindings[7], (TextView) bindings[19], (TextView) bindings[69],
            (TextView) bindings[73], (TextView) bindings[80], (View) bindings[66], (View) bindings[58],
            (View) bindings[55], (View) bindings[63], (View) bindings[50], (ConstraintLayout) bindings[27],
            (ConstraintLayout) bindings[31], (ConstraintLayout) bindings[35], (ConstraintLayout) bindings[41],
            (View) bindings[82]
        );
        // Slot 1 may be absent in some layout variants, so it is only bound when present.
        Object obj = bindings[1];
        if (obj != null) {
            LayoutEnvironmentBinding.bind((View) obj);
        }
        // The include is required here: executeBindings, hasPendingBindings and invalidateAll
        // dereference it without a null check.
        this.toolbarBinding = (LoadingStateView) bindings[2];
        // A local copy is read once for both the null test and the link call.
        LoadingStateView toolbarBinding2 = this.toolbarBinding;
        if (toolbarBinding2 != null) {
            // Links the child binding back to this one so its changes can reach this parent.
            setContainedBinding(toolbarBinding2);
        }
        // Clears the layout tag so the root is not taken for an unbound tagged view.
        this.layoutHeader.setTag(null);
        // Registers this binding on the root so later lookups for the view return this instance.
        view.setTag(com.normezo.R.id.dataBinding, this);
        // Marks everything dirty so the first frame runs a full bind, including the toolbar.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The lock guards dirtyFlags against a concurrent invalidateAll from another thread.
        synchronized (this) {
            // Everything this layout binds lives in the toolbar, so clearing the bit is all that
            // is done here.
            this.dirtyFlags = 0L;
        }
        // Outside the lock so the child binding runs without holding this object's monitor.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own flag is checked first, under the lock, and the toolbar is asked only
        // when this binding itself is clean.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so callers flush before reading the
        // layout.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit used. It differs from the -1 start value, but either nonzero value
            // reads as pending.
            this.dirtyFlags = 1L;
        }
        // The child is invalidated too; resetting only this flag would leave the toolbar stale.
        this.toolbarBinding.invalidateAll();
        // requestRebind schedules executeBindings for the next frame rather than running it now,
        // so several invalidations collapse into one pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observable change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is rejected, since the layout declares none.
        return false;
    }
}

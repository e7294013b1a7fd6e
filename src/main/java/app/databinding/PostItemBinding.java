/*
 * Wraps an inflated post item view tree as a data binding with no variables of its own. The public
 * constructor has mapBindings walk the tree into a 112-slot array: sViewsWithIds assigns each id a
 * fixed slot, and sIncludes puts the included toolbar layout's binding at slot 2. The private
 * constructor casts the filled slots and passes them to the superclass. It keeps slot 2 as
 * toolbarLayout and registers it as a contained binding. After that, invalidation, pending checks
 * and execution each touch this binding's dirty flags and then forward to toolbarLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.appui.custom.Tags;
import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;
import com.github.curioustechizen.ago.RelativeTimeTextView;

public final class PostItemBinding extends FeedItemBinding  {

    /**
     * The 112 here must equal the slot count passed to mapBindings. The slots hold the root at 0,
     * the include at 2, and the 110 table entries at 1 and at 3 to 111.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(112);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set. This binding only checks whether it is zero, and the constructor's
     * invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;
    /**
     * Binding for the included toolbar layout, taken from slot 2. hasPendingBindings,
     * invalidateAll and executeBindings dereference it directly, and invalidateAll already runs in
     * the constructor, so construction expects the include to have been found.
     */
    public final LoadingStateView toolbarLayout;

    static {
        String[] layouts = {"layout_toolbar_centered_title"};
        // Registers one include on slot 0, the root: layout_toolbar_centered_title is bound at
        // slot 2, and mapBindings stores the include's binding object there rather than its root
        // view.
        sIncludes.setIncludes(0, layouts, new int[]{2}, new int[]{com.normezo.R.layout.layout_toolbar_centered_title});
        // Each entry maps a view id to its slot, and the numbers must agree with the indexes read
        // in the private constructor. For example, rlVideo goes to 26 and is read back as the
        // RelativeLayout at bindings[26].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.environment, 1);
        sViewsWithIds.put(com.normezo.R.id.svMain, 3);
        sViewsWithIds.put(com.normezo.R.id.rlMain, 4);
        sViewsWithIds.put(com.normezo.R.id.llHeader, 5);
        sViewsWithIds.put(com.normezo.R.id.ivProfile, 6);
        sViewsWithIds.put(com.normezo.R.id.tvName, 7);
        sViewsWithIds.put(com.normezo.R.id.flPost, 8);
        sViewsWithIds.put(com.normezo.R.id.socialETPost, 9);
        sViewsWithIds.put(com.normezo.R.id.llMentionPeople, 10);
        sViewsWithIds.put(com.normezo.R.id.ivMentionPeople, 11);
        sViewsWithIds.put(com.normezo.R.id.tvMentionPeople, 12);
        sViewsWithIds.put(com.normezo.R.id.tags, 13);
        sViewsWithIds.put(com.normezo.R.id.cvJob, 14);
        sViewsWithIds.put(com.normezo.R.id.llJobContainer, 15);
        sViewsWithIds.put(com.normezo.R.id.tvCompany, 16);
        sViewsWithIds.put(com.normezo.R.id.tvPosition, 17);
        sViewsWithIds.put(com.normezo.R.id.tvLocation, 18);
        sViewsWithIds.put(com.normezo.R.id.llSuitableFor, 19);
        sViewsWithIds.put(com.normezo.R.id.tvSuitableForTitle, 20);
        sViewsWithIds.put(com.normezo.R.id.tvSuitable, 21);
        sViewsWithIds.put(com.normezo.R.id.rt_tv_datejob, 22);
        sViewsWithIds.put(com.normezo.R.id.llJobDescription, 23);
        sViewsWithIds.put(com.normezo.R.id.tvDescription, 24);
        sViewsWithIds.put(com.normezo.R.id.rvPhotos, 25);
        sViewsWithIds.put(com.normezo.R.id.rlVideo, 26);
        sViewsWithIds.put(com.normezo.R.id.ivVideo, 27);
        sViewsWithIds.put(com.normezo.R.id.ivVideoPlay, 28);
        sViewsWithIds.put(com.normezo.R.id.cvLink, 29);
        sViewsWithIds.put(com.normezo.R.id.llLink, 30);
        sViewsWithIds.put(com.normezo.R.id.ivLink, 31);
        sViewsWithIds.put(com.normezo.R.id.vLinkTopPadding, 32);
        sViewsWithIds.put(com.normezo.R.id.tvLinkTitle, 33);
        sViewsWithIds.put(com.normezo.R.id.tvLinkDescription, 34);
        sViewsWithIds.put(com.normezo.R.id.vLinkBottomPadding, 35);
        sViewsWithIds.put(com.normezo.R.id.cvLinkSurvey, 36);
        sViewsWithIds.put(com.normezo.R.id.llLinkSurvey, 37);
        sViewsWithIds.put(com.normezo.R.id.ivLinkSurvey, 38);
        sViewsWithIds.put(com.normezo.R.id.vLinkSurveyTopPadding, 39);
        sViewsWithIds.put(com.normezo.R.id.tvLinkSurveyTitle, 40);
        sViewsWithIds.put(com.normezo.R.id.tvLinkSurveyDescription, 41);
        sViewsWithIds.put(com.normezo.R.id.vLinkSurveyBottomPadding, 42);
        sViewsWithIds.put(com.normezo.R.id.btnSurvey, 43);
        sViewsWithIds.put(com.normezo.R.id.llShared, 44);
        sViewsWithIds.put(com.normezo.R.id.llSharedContainer, 45);
        sViewsWithIds.put(com.normezo.R.id.ivPhotoShared, 46);
        sViewsWithIds.put(com.normezo.R.id.llSharedHeader, 47);
        sViewsWithIds.put(com.normezo.R.id.tvNameShared, 48);
        sViewsWithIds.put(com.normezo.R.id.tv_location_and_position, 49);
        sViewsWithIds.put(com.normezo.R.id.rttvDateShared, 50);
        sViewsWithIds.put(com.normezo.R.id.etvMessageShared, 51);
        sViewsWithIds.put(com.normezo.R.id.rlVideoShared, 52);
        sViewsWithIds.put(com.normezo.R.id.ivVideoShared, 53);
        sViewsWithIds.put(com.normezo.R.id.ivVideoPlayShared, 54);
        sViewsWithIds.put(com.normezo.R.id.ivPhotoPostShared, 55);
        sViewsWithIds.put(com.normezo.R.id.vgPhotoPostShared2h, 56);
        sViewsWithIds.put(com.normezo.R.id.llPhotoPostShared2h, 57);
        sViewsWithIds.put(com.normezo.R.id.ivFirstShared2h, 58);
        sViewsWithIds.put(com.normezo.R.id.ivSecondShared2h, 59);
        sViewsWithIds.put(com.normezo.R.id.vgPhotoPostShared2v, 60);
        sViewsWithIds.put(com.normezo.R.id.llPhotoPostShared2v, 61);
        sViewsWithIds.put(com.normezo.R.id.ivFirstShared2v, 62);
        sViewsWithIds.put(com.normezo.R.id.ivSecondShared2v, 63);
        sViewsWithIds.put(com.normezo.R.id.vgPhotoPostShared3, 64);
        sViewsWithIds.put(com.normezo.R.id.llPhotoPostShared3, 65);
        sViewsWithIds.put(com.normezo.R.id.llPhotoPostSharedTop3, 66);
        sViewsWithIds.put(com.normezo.R.id.ivFirstShared3, 67);
        sViewsWithIds.put(com.normezo.R.id.ivSecondShared3, 68);
        sViewsWithIds.put(com.normezo.R.id.ivThirdShared3, 69);
        sViewsWithIds.put(com.normezo.R.id.vgPhotoPostShared4, 70);
        sViewsWithIds.put(com.normezo.R.id.llPhotoPostShared4, 71);
        sViewsWithIds.put(com.normezo.R.id.llPhotoPostShared4Top, 72);
        sViewsWithIds.put(com.normezo.R.id.ivFirstShared4, 73);
        sViewsWithIds.put(com.normezo.R.id.ivSecondShared4, 74);
        sViewsWithIds.put(com.normezo.R.id.llPhotoPostShared4Bottom, 75);
        sViewsWithIds.put(com.normezo.R.id.ivThirdShared4, 76);
        sViewsWithIds.put(com.normezo.R.id.flFourthShared, 77);
        sViewsWithIds.put(com.normezo.R.id.ivFourthShared4, 78);
        sViewsWithIds.put(com.normezo.R.id.vTintShared4, 79);
        sViewsWithIds.put(com.normezo.R.id.tvAdditionalShared4, 80);
        sViewsWithIds.put(com.normezo.R.id.cvLinkShared, 81);
        sViewsWithIds.put(com.normezo.R.id.llLinkShared, 82);
        sViewsWithIds.put(com.normezo.R.id.ivLinkShared, 83);
        sViewsWithIds.put(com.normezo.R.id.vLinkSharedTopPadding, 84);
        sViewsWithIds.put(com.normezo.R.id.tvLinkSharedTitle, 85);
        sViewsWithIds.put(com.normezo.R.id.tvLinkSharedDescription, 86);
        sViewsWithIds.put(com.normezo.R.id.vLinkSharedBottomPadding, 87);
        sViewsWithIds.put(com.normezo.R.id.cvSurveyShared, 88);
        sViewsWithIds.put(com.normezo.R.id.llSurveyShared, 89);
        sViewsWithIds.put(com.normezo.R.id.ivSurveyShared, 90);
        sViewsWithIds.put(com.normezo.R.id.vSurveySharedTopPadding, 91);
        sViewsWithIds.put(com.normezo.R.id.tvSurveySharedTitle, 92);
        sViewsWithIds.put(com.normezo.R.id.tvSurveySharedDescription, 93);
        sViewsWithIds.put(com.normezo.R.id.vSurveySharedBottomPadding, 94);
        sViewsWithIds.put(com.normezo.R.id.btnSurveyShared, 95);
        sViewsWithIds.put(com.normezo.R.id.llJobSharedContainer, 96);
        sViewsWithIds.put(com.normezo.R.id.tvCompanyShared, 97);
        sViewsWithIds.put(com.normezo.R.id.tvPositionShared, 98);
        sViewsWithIds.put(com.normezo.R.id.tvLocationShared, 99);
        sViewsWithIds.put(com.normezo.R.id.llSuitableForShared, 100);
        sViewsWithIds.put(com.normezo.R.id.tvSuitableShared, 101);
        sViewsWithIds.put(com.normezo.R.id.rt_tv_date_post, 102);
        sViewsWithIds.put(com.normezo.R.id.llDescriptionShared, 103);
        sViewsWithIds.put(com.normezo.R.id.etvDescriptionShared, 104);
        sViewsWithIds.put(com.normezo.R.id.cvDiscussion, 105);
        sViewsWithIds.put(com.normezo.R.id.llDiscussion, 106);
        sViewsWithIds.put(com.normezo.R.id.tvDiscussionHeader, 107);
        sViewsWithIds.put(com.normezo.R.id.tvTitleDiscussion, 108);
        sViewsWithIds.put(com.normezo.R.id.tvDescriptionDiscussion, 109);
        sViewsWithIds.put(com.normezo.R.id.viewSeparator, 110);
        sViewsWithIds.put(com.normezo.R.id.ivPhotoPostDiscussion, 111);
    }

    public PostItemBinding(DataBindingComponent bindingComponent, View view) {
        // Chaining through this(...) lets the array be built before super runs, since the
        // superclass takes the found views as constructor arguments.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 112, sIncludes, sViewsWithIds));
    }

    private PostItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. Each cast must match
        // the view type at that slot: btnSurvey at 43 must be a Button and the root at 0 a
        // RelativeLayout, or construction throws ClassCastException. Several mapped slots, such as
        // 3, 4 and 5, are not passed on and stay only in the local array.
        super(bindingComponent, view, (Button) bindings[43], (Button) bindings[95], (CardView) bindings[105],
                (CardView) bindings[29], (CardView) bindings[81], (CardView) bindings[36], (CardView) bindings[88],
                (TextView) bindings[104], (TextView) bindings[51], (FrameLayout) bindings[77],
                (FrameLayout) bindings[8], (ImageView) bindings[58], (ImageView) bindings[62],
                (ImageView) bindings[67], (ImageView) bindings[73], (ImageView) bindings[78],
                (ImageView) bindings[31], (ImageView) bindings[83], (ImageView) bindings[38],
                (ImageView) bindings[111], (ImageView) bindings[55], (ImageView) bindings[46],
                (ImageView) bindings[6], (ImageView) bindings[59], (ImageView) bindings[63],
                (ImageView) bindings[68], (ImageView) bindings[74], (ImageView) bindings[90],
                (ImageView) bindings[69], (ImageView) bindings[76], (ImageView) bindings[27],
                (ImageView) bindings[53], (LinearLayout) bindings[96], (LinearLayout) bindings[10],
                (LinearLayout) bindings[44], (LinearLayout) bindings[100], (RelativeLayout) bindings[0],
                (RelativeLayout) bindings[26], (RelativeLayout) bindings[52], (RelativeTimeTextView) bindings[102],
                (RelativeTimeTextView) bindings[50], (RecyclerView) bindings[25],
                (SocialAutoCompleteTextView) bindings[9], (Tags) bindings[13], (TextView) bindings[80],
                (TextView) bindings[97], (TextView) bindings[109], (TextView) bindings[34], (TextView) bindings[86],
                (TextView) bindings[85], (TextView) bindings[41], (TextView) bindings[40], (TextView) bindings[33],
                (TextView) bindings[99], (TextView) bindings[7], (TextView) bindings[48], (TextView) bindings[98],
                (TextView) bindings[101], (TextView) bindings[93], (TextView) bindings[92],
                (TextView) bindings[108], (View) bindings[35], (View) bindings[87], (View) bindings[84],
                (View) bindings[42], (View) bindings[39], (View) bindings[32], (View) bindings[94],
                (View) bindings[91], (View) bindings[79], (ConstraintLayout) bindings[56],
                (ConstraintLayout) bindings[60], (ConstraintLayout) bindings[64], (ConstraintLayout) bindings[70],
                (View) bindings[110]);
        // Slot 1 is null when the layout has no environment view, so bind runs only when that view
        // exists.
        Object environment = bindings[1];
        if (environment != null) {
            LayoutEnvironmentBinding.bind((View) environment);
        }
        // setContainedBinding links the toolbar binding to this one, so its rebind requests go
        // through this binding.
        this.toolbarLayout = (LoadingStateView) bindings[2];
        if (toolbarLayout != null) {
            setContainedBinding(toolbarLayout);
        }
        // Clears the marker tag data binding left on the superclass's rootLayout view, now that
        // the view has been mapped.
        rootLayout.setTag(null);
        // Stores this binding on the item view under the dataBinding key, so code holding only the
        // view can look the binding up.
        view.setTag(com.normezo.R.id.dataBinding, this);
        // Marks this binding and the toolbar dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flag is read under the same lock executeBindings uses to clear it; the toolbar check
        // runs after that lock is released.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A clean parent still reports pending work for a dirty toolbar, e.g. flags 0 with a
        // toolbar that has pending bindings gives true.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks this binding dirty, and 1 is the only bit it uses.
            mDirtyFlags = 1L;
        }
        // The toolbar is invalidated too, so a full rebind also refreshes the included layout.
        toolbarLayout.invalidateAll();
        // Schedules a later binding pass instead of binding at once.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing before the work means an invalidateAll arriving during the pass sets the
            // flag to 1 again and is not lost.
            mDirtyFlags = 0L;
        }
        // There are no expressions of its own to apply, so the only work is running the toolbar's
        // pending bindings.
        executeBindingsOn(toolbarLayout);
    }

    /**
     * No observable fields are tracked, so a change notification never triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so every variable id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

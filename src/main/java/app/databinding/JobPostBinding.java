/*
 * Binds a post-composing layout: a RelativeLayout root with a scroll area holding a header, a post
 * text field, mention and tag rows, photo and video pickers, job details, a photo list, and video
 * and link previews, plus a floating button, a progress bar and an included centered toolbar. The
 * constructor resolves 43 slots through sIncludes and sViewsWithIds, passes eight views up to
 * SocialPostEditBindingBase, binds the environment view and links the toolbar binding as a child.
 * After that, invalidateAll, hasPendingBindings and executeBindings each act on this binding's
 * dirty flag and then forward to the toolbar binding, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.normezo.appui.custom.Tags;
import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;

public final class JobPostBinding extends SocialPostEditBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll sets it to
     * 2.
     */
    public long mDirtyFlags = -1;

    static {
        // Sized to the 43 binding slots, the same count that is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        String[] includedLayouts = new String[]{"layout_toolbar_centered_title"};
        // Index 2 must match the slot that the constructor casts to LoadingStateView.
        int[] includeIndexes = new int[]{2};
        int[] includeLayoutIds = new int[]{com.normezo.R.layout.layout_toolbar_centered_title};
        // the centered toolbar layout is included at binding index 2 of the root
        sIncludes.setIncludes(0, includedLayouts, includeIndexes, includeLayoutIds);
        // Slot 2 is absent below because the include fills it; slots 1 and 3 to 42 go to views
        // with ids.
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
        sViewsWithIds.put(com.normezo.R.id.llPost, 14);
        sViewsWithIds.put(com.normezo.R.id.llPostPhoto, 15);
        sViewsWithIds.put(com.normezo.R.id.ivAddPhoto, 16);
        sViewsWithIds.put(com.normezo.R.id.tvAddPhoto, 17);
        sViewsWithIds.put(com.normezo.R.id.llPostVideo, 18);
        sViewsWithIds.put(com.normezo.R.id.ivAddVideo, 19);
        sViewsWithIds.put(com.normezo.R.id.tvAddVideo, 20);
        sViewsWithIds.put(com.normezo.R.id.llJobContainer, 21);
        sViewsWithIds.put(com.normezo.R.id.tvCompany, 22);
        sViewsWithIds.put(com.normezo.R.id.tvPosition, 23);
        sViewsWithIds.put(com.normezo.R.id.tvLocation, 24);
        sViewsWithIds.put(com.normezo.R.id.llSuitableFor, 25);
        sViewsWithIds.put(com.normezo.R.id.tvSuitableForTitle, 26);
        sViewsWithIds.put(com.normezo.R.id.tvSuitable, 27);
        sViewsWithIds.put(com.normezo.R.id.llJobDescription, 28);
        sViewsWithIds.put(com.normezo.R.id.tvDescription, 29);
        sViewsWithIds.put(com.normezo.R.id.rvPhotos, 30);
        sViewsWithIds.put(com.normezo.R.id.flVideo, 31);
        sViewsWithIds.put(com.normezo.R.id.vvVideo, 32);
        sViewsWithIds.put(com.normezo.R.id.cvLink, 33);
        sViewsWithIds.put(com.normezo.R.id.llLink, 34);
        sViewsWithIds.put(com.normezo.R.id.ytView, 35);
        sViewsWithIds.put(com.normezo.R.id.ivLink, 36);
        sViewsWithIds.put(com.normezo.R.id.vLinkTopPadding, 37);
        sViewsWithIds.put(com.normezo.R.id.tvLinkTitle, 38);
        sViewsWithIds.put(com.normezo.R.id.tvLinkDescription, 39);
        sViewsWithIds.put(com.normezo.R.id.vLinkBottomPadding, 40);
        sViewsWithIds.put(com.normezo.R.id.fabCross, 41);
        sViewsWithIds.put(com.normezo.R.id.pbLoading, 42);
    }

    public JobPostBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns a 43-element array; a slot stays null if
        // its view is not found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private JobPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: post frame (8), video frame
        // (31), toolbar include (2), mention row (10), root (0), post text field (9), then the
        // bottom (40) and top (37) link padding views.
        super(bindingComponent, root, (FrameLayout)bindings[8], (FrameLayout)bindings[31], (LoadingStateView) bindings[2], (LinearLayout)bindings[10], (RelativeLayout)bindings[0], (SocialAutoCompleteTextView)bindings[9], (View)bindings[40], (View)bindings[37]);
        CardView linkCard = (CardView)bindings[33];
        // Slot 1 is read as a plain Object and bound only when it is non-null, so a layout without
        // that view still constructs.
        Object environment = bindings[1];
        if (environment != null) {
            LayoutEnvironmentBinding.bind((View) environment);
        }
        FloatingActionButton crossButton = (FloatingActionButton)bindings[41];
        ImageView addPhotoIcon = (ImageView)bindings[16];
        ImageView addVideoIcon = (ImageView)bindings[19];
        ImageView linkImage = (ImageView)bindings[36];
        ImageView mentionPeopleIcon = (ImageView)bindings[11];
        ImageView profileImage = (ImageView)bindings[6];
        LinearLayout headerLayout = (LinearLayout)bindings[5];
        LinearLayout jobContainer = (LinearLayout)bindings[21];
        LinearLayout jobDescriptionLayout = (LinearLayout)bindings[28];
        LinearLayout linkLayout = (LinearLayout)bindings[34];
        LinearLayout postLayout = (LinearLayout)bindings[14];
        LinearLayout postPhotoLayout = (LinearLayout)bindings[15];
        LinearLayout postVideoLayout = (LinearLayout)bindings[18];
        LinearLayout suitableForLayout = (LinearLayout)bindings[25];
        ProgressBar loadingBar = (ProgressBar)bindings[42];
        RelativeLayout mainLayout = (RelativeLayout)bindings[4];
        RecyclerView photosList = (RecyclerView)bindings[30];
        ScrollView mainScroll = (ScrollView)bindings[3];
        Tags tags = (Tags)bindings[13];
        TextView addPhotoText = (TextView)bindings[17];
        TextView addVideoText = (TextView)bindings[20];
        TextView companyText = (TextView)bindings[22];
        TextView descriptionText = (TextView)bindings[29];
        TextView linkDescriptionText = (TextView)bindings[39];
        TextView linkTitleText = (TextView)bindings[38];
        TextView locationText = (TextView)bindings[24];
        TextView mentionPeopleText = (TextView)bindings[12];
        TextView nameText = (TextView)bindings[7];
        TextView positionText = (TextView)bindings[23];
        TextView suitableText = (TextView)bindings[27];
        TextView suitableForTitleText = (TextView)bindings[26];
        PlayerView videoPlayer = (PlayerView)bindings[32];
        YouTubePlayerView youTubePlayer = (YouTubePlayerView)bindings[35];
        // setContainedBinding links the toolbar binding to this one so that its rebind requests
        // are routed through this binding; a null toolbar is skipped.
        ViewDataBinding included = this.toolbar;
        if (included != null) {
            setContainedBinding(included);
        }

        // Clears the root's plain tag before storing this binding under the dataBinding key; the
        // two tags are separate, so the first call does not affect the second.
        this.getRoot().setTag((Object)null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Checked outside the lock: this binding reports pending work if its own flag is set or if
        // the toolbar has unexecuted bindings.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // The toolbar is invalidated before this binding requests its rebind, so the next pass
        // finds both dirty.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // Runs the toolbar's pending bindings as part of this pass; after a full pass, both
        // hasPendingBindings checks return false.
        executeBindingsOn(this.toolbar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are recognised; every id returns false.
        return false;
    }
}

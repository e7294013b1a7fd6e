/*
 * Binds the views of a comment row to typed fields. mapBindings collects the views into a 16-slot
 * array using the id-to-slot map, and the private constructor casts each slot and hands it to the
 * base class. The binding then registers itself on the root view. The layout has no variables, so
 * the dirty flags only track whether the first binding pass is still due.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.normezo.appui.custom.ReactionButton;
import com.normezo.appui.custom.reactions.ReactionCountCommentView;
import com.normezo.appui.custom.socialview.SocialTextView;
import com.github.curioustechizen.ago.RelativeTimeTextView;

public final class CommentItemBinding extends ItemCommentsBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not in the map and is read in
     * the constructor as the root LinearLayout.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(com.normezo.R.id.v_spacer, 1);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ivPhotoComment, 2);
        VIEWS_WITH_IDS.put(com.normezo.R.id.linear_comment_container, 3);
        VIEWS_WITH_IDS.put(com.normezo.R.id.guideline_start, 4);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tvNameComment, 5);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tvMainComment, 6);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tv_see_more, 7);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ivCommentMenu, 8);
        VIEWS_WITH_IDS.put(com.normezo.R.id.btnReactComment, 9);
        VIEWS_WITH_IDS.put(com.normezo.R.id.v_separator_1, 10);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ivReply, 11);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tvReplyCount, 12);
        VIEWS_WITH_IDS.put(com.normezo.R.id.v_separator_2, 13);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rttvDateComment, 14);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rc_comment_view, 15);
    }

    public long dirtyFlags = -1;

    public CommentItemBinding(DataBindingComponent component, View root) {
        // The 16 slots are slot 0 plus the ids mapped to 1 through 15; null means there are no
        // included layouts.
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, null, VIEWS_WITH_IDS));
    }

    // Takes the views found in the layout so they can be handed to the base constructor.
    private CommentItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast index must match VIEWS_WITH_IDS: slot 9 is btnReactComment as a ReactionButton
        // and slot 14 is rttvDateComment as a RelativeTimeTextView. Changing the map without
        // changing these casts throws ClassCastException or hands the base class the wrong view.
        super(component, root, (ReactionButton) bindings[9], (ImageView) bindings[8], (ImageView) bindings[2],
                (ConstraintLayout) bindings[3], (RelativeTimeTextView) bindings[14], (SocialTextView) bindings[6],
                (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[7], (View) bindings[10],
                (View) bindings[13], (View) bindings[1]);

        Guideline guidelineStart = (Guideline) bindings[4];
        ImageView ivReply = (ImageView) bindings[11];
        ReactionCountCommentView rcCommentView = (ReactionCountCommentView) bindings[15];
        LinearLayout llContainer = (LinearLayout) bindings[0];

        llContainer.setTag(null);

        // Lets the data binding library find this binding again from the root view.
        root.setTag(com.normezo.R.id.dataBinding, this);

        // Sets the dirty flags to 8 and schedules a rebind, so the first executeBindings pass
        // runs.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flags; with no variables there are no view values to set.
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

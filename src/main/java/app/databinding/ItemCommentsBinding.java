/*
 * Holds the views of a comment row as final references for other code to fill directly: a reaction
 * button, avatar and media images, time, body, name, two count texts and three plain views. The
 * two inflate methods build the row from item_comments with the default binding component. The
 * one-argument form inflates without a parent, so the row's own layout params from the XML are not
 * applied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.normezo.R;
import com.normezo.appui.custom.ReactionButton;
import com.normezo.appui.custom.socialview.SocialTextView;

/**
 * Base for the comments layout (item_comments); it holds view references and declares no variables.
 */
public abstract class ItemCommentsBinding extends ViewDataBinding {

    public static final int ZERO;

    /**
     * All fields are final and set once in the constructor, so they refer to the same views for
     * the life of the binding.
     */
    public final ReactionButton reactionButton;
    public final ImageView avatarView;
    public final ImageView mediaView;
    public final ConstraintLayout rootLayout;
    public final RelativeTimeTextView timeView;
    public final SocialTextView bodyView;
    public final TextView nameView;
    public final TextView countView;
    public final TextView commentCountView;
    public final View divider;
    public final View footer;
    public final View reactionsBar;

    static {
        // ZERO is set in the static block, so it is not a compile-time constant.
        ZERO = 0;
    }

    /**
     * Callers must supply the views in this fixed order. The three View parameters and the three
     * TextViews share types, so a swap still compiles and only misplaces the references.
     */
    public ItemCommentsBinding(
        Object _bindingComponent,
        View _root,
        ReactionButton reactionButton,
        ImageView avatarView,
        ImageView mediaView,
        ConstraintLayout rootLayout,
        RelativeTimeTextView timeView,
        SocialTextView bodyView,
        TextView nameView,
        TextView countView,
        TextView commentCountView,
        View divider,
        View footer,
        View reactionsBar) {
        // 0 observable slots: no variables or included bindings to watch.
        super(_bindingComponent, _root, 0);
        this.reactionButton = reactionButton;
        this.avatarView = avatarView;
        this.mediaView = mediaView;
        this.rootLayout = rootLayout;
        this.timeView = timeView;
        this.bodyView = bodyView;
        this.nameView = nameView;
        this.countView = countView;
        this.commentCountView = commentCountView;
        this.divider = divider;
        this.footer = footer;
        this.reactionsBar = reactionsBar;
    }

    /**
     * With attachToRoot false, the parent only supplies layout params and the row is not added to
     * it. With true, the row is added to root at once.
     */
    public static ItemCommentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_comments, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form with a null parent and no attach.
     */
    public static ItemCommentsBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_comments, null, false, DataBindingUtil.getDefaultComponent());
    }
}

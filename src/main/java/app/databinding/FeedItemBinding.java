/*
 * Holds direct references to the views of one inflated layout, grouped by widget type: buttons,
 * cards, text views, images, row and container layouts, relative-time text views, a comment list,
 * a caption input, a tags view, and dividers and spacers. The constructor only stores each
 * argument in the field of the same name, after passing a local field count of zero to
 * ViewDataBinding, so no data object is observed. The class is abstract and declares no variables,
 * so binding logic comes from whichever concrete subclass the data-binding mapper creates, and the
 * two inflate methods are the way to obtain one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class FeedItemBinding extends ViewDataBinding {

    /**
     * Like every view field below, this is final and assigned once in the constructor, and the
     * binding keeps the reference for as long as it lives, so holding on to the binding keeps the
     * whole view tree reachable.
     */
    public final android.widget.Button primaryButton;

    public final android.widget.Button secondaryButton;

    public final androidx.cardview.widget.CardView cardHeader;

    public final androidx.cardview.widget.CardView cardBody;

    public final androidx.cardview.widget.CardView cardFooter;

    public final androidx.cardview.widget.CardView cardMedia;

    public final androidx.cardview.widget.CardView cardActions;

    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    public final android.widget.FrameLayout leftContainer;

    public final android.widget.FrameLayout rightContainer;

    /**
     * The twenty-one ImageView fields from here to imageIndicator share one type, so the compiler
     * cannot catch two of them passed in the wrong order to the constructor.
     */
    public final android.widget.ImageView avatarImage;

    public final android.widget.ImageView coverImage;

    public final android.widget.ImageView iconLike;

    public final android.widget.ImageView iconComment;

    public final android.widget.ImageView iconShare;

    public final android.widget.ImageView iconSave;

    public final android.widget.ImageView iconMore;

    public final android.widget.ImageView iconVerified;

    public final android.widget.ImageView iconLocation;

    public final android.widget.ImageView iconReply;

    public final android.widget.ImageView iconRepost;

    public final android.widget.ImageView badgeImage;

    public final android.widget.ImageView thumbnailImage;

    public final android.widget.ImageView previewImage;

    public final android.widget.ImageView iconLeft;

    public final android.widget.ImageView iconRight;

    public final android.widget.ImageView imageOverlay;

    public final android.widget.ImageView imageBanner;

    public final android.widget.ImageView imageLogo;

    public final android.widget.ImageView imageExtra;

    public final android.widget.ImageView imageIndicator;

    public final android.widget.LinearLayout topRowLayout;

    public final android.widget.LinearLayout middleRowLayout;

    public final android.widget.LinearLayout bottomRowLayout;

    public final android.widget.LinearLayout footerLayout;

    public final android.widget.RelativeLayout mediaLayout;

    public final android.widget.RelativeLayout overlayLayout;

    public final android.widget.RelativeLayout endView;

    public final com.github.curioustechizen.ago.RelativeTimeTextView createdTimeText;

    public final com.github.curioustechizen.ago.RelativeTimeTextView updatedTimeText;

    public final androidx.recyclerview.widget.RecyclerView commentList;

    public final com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView captionInput;

    public final com.normezo.appui.custom.Tags tagsView;

    /**
     * Another run of seventeen TextView fields, up to extraText, with the same risk of a silent
     * mix-up at the constructor.
     */
    public final android.widget.TextView usernameText;

    public final android.widget.TextView handleText;

    public final android.widget.TextView statLikes;

    public final android.widget.TextView statComments;

    public final android.widget.TextView statShares;

    public final android.widget.TextView statViews;

    public final android.widget.TextView bodyText;

    public final android.widget.TextView labelText;

    public final android.widget.TextView counterText;

    public final android.widget.TextView hintText;

    public final android.widget.TextView linkText;

    public final android.widget.TextView mentionText;

    public final android.widget.TextView hashtagText;

    public final android.widget.TextView emptyText;

    public final android.widget.TextView errorText;

    public final android.widget.TextView footerText;

    public final android.widget.TextView extraText;

    /**
     * Nine plain View fields follow, so any View can be passed to any of them without a compile
     * error.
     */
    public final android.view.View dividerA;

    public final android.view.View dividerB;

    public final android.view.View spacerA;

    public final android.view.View spacerB;

    public final android.view.View touchArea;

    public final android.view.View backgroundView;

    public final android.view.View shadowView;

    public final android.view.View highlightView;

    public final android.view.View rippleView;

    public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout sideLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final android.view.View endDivider;


    /**
     * Arguments are matched only by position, and long runs of parameters share a type, so
     * swapping two of them still compiles and quietly binds the wrong view to a field. Keep this
     * parameter order in step with the code that calls this constructor.
     */
    public FeedItemBinding(Object _bindingComponent, android.view.View _root, android.widget.Button primaryButton, android.widget.Button secondaryButton, androidx.cardview.widget.CardView cardHeader, androidx.cardview.widget.CardView cardBody, androidx.cardview.widget.CardView cardFooter, androidx.cardview.widget.CardView cardMedia, androidx.cardview.widget.CardView cardActions, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.FrameLayout leftContainer, android.widget.FrameLayout rightContainer, android.widget.ImageView avatarImage, android.widget.ImageView coverImage, android.widget.ImageView iconLike, android.widget.ImageView iconComment, android.widget.ImageView iconShare, android.widget.ImageView iconSave, android.widget.ImageView iconMore, android.widget.ImageView iconVerified, android.widget.ImageView iconLocation, android.widget.ImageView iconReply, android.widget.ImageView iconRepost, android.widget.ImageView badgeImage, android.widget.ImageView thumbnailImage, android.widget.ImageView previewImage, android.widget.ImageView iconLeft, android.widget.ImageView iconRight, android.widget.ImageView imageOverlay, android.widget.ImageView imageBanner, android.widget.ImageView imageLogo, android.widget.ImageView imageExtra, android.widget.ImageView imageIndicator, android.widget.LinearLayout topRowLayout, android.widget.LinearLayout middleRowLayout, android.widget.LinearLayout bottomRowLayout, android.widget.LinearLayout footerLayout, android.widget.RelativeLayout mediaLayout, android.widget.RelativeLayout overlayLayout, android.widget.RelativeLayout endView, com.github.curioustechizen.ago.RelativeTimeTextView createdTimeText, com.github.curioustechizen.ago.RelativeTimeTextView updatedTimeText, androidx.recyclerview.widget.RecyclerView commentList, com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView captionInput, com.normezo.appui.custom.Tags tagsView, android.widget.TextView usernameText, android.widget.TextView handleText, android.widget.TextView statLikes, android.widget.TextView statComments, android.widget.TextView statShares, android.widget.TextView statViews, android.widget.TextView bodyText, android.widget.TextView labelText, android.widget.TextView counterText, android.widget.TextView hintText, android.widget.TextView linkText, android.widget.TextView mentionText, android.widget.TextView hashtagText, android.widget.TextView emptyText, android.widget.TextView errorText, android.widget.TextView footerText, android.widget.TextView extraText, android.view.View dividerA, android.view.View dividerB, android.view.View spacerA, android.view.View spacerB, android.view.View touchArea, android.view.View backgroundView, android.view.View shadowView, android.view.View highlightView, android.view.View rippleView, androidx.constraintlayout.widget.ConstraintLayout bodyLayout, androidx.constraintlayout.widget.ConstraintLayout sideLayout, androidx.constraintlayout.widget.ConstraintLayout actionLayout, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.view.View endDivider) {
        // The third argument is the local field count; zero leaves no slots for observing data
        // objects.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.cardHeader = cardHeader;
        this.cardBody = cardBody;
        this.cardFooter = cardFooter;
        this.cardMedia = cardMedia;
        this.cardActions = cardActions;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.iconLike = iconLike;
        this.iconComment = iconComment;
        this.iconShare = iconShare;
        this.iconSave = iconSave;
        this.iconMore = iconMore;
        this.iconVerified = iconVerified;
        this.iconLocation = iconLocation;
        this.iconReply = iconReply;
        this.iconRepost = iconRepost;
        this.badgeImage = badgeImage;
        this.thumbnailImage = thumbnailImage;
        this.previewImage = previewImage;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.imageOverlay = imageOverlay;
        this.imageBanner = imageBanner;
        this.imageLogo = imageLogo;
        this.imageExtra = imageExtra;
        this.imageIndicator = imageIndicator;
        this.topRowLayout = topRowLayout;
        this.middleRowLayout = middleRowLayout;
        this.bottomRowLayout = bottomRowLayout;
        this.footerLayout = footerLayout;
        this.mediaLayout = mediaLayout;
        this.overlayLayout = overlayLayout;
        this.endView = endView;
        this.createdTimeText = createdTimeText;
        this.updatedTimeText = updatedTimeText;
        this.commentList = commentList;
        this.captionInput = captionInput;
        this.tagsView = tagsView;
        this.usernameText = usernameText;
        this.handleText = handleText;
        this.statLikes = statLikes;
        this.statComments = statComments;
        this.statShares = statShares;
        this.statViews = statViews;
        this.bodyText = bodyText;
        this.labelText = labelText;
        this.counterText = counterText;
        this.hintText = hintText;
        this.linkText = linkText;
        this.mentionText = mentionText;
        this.hashtagText = hashtagText;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.footerText = footerText;
        this.extraText = extraText;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.spacerA = spacerA;
        this.spacerB = spacerB;
        this.touchArea = touchArea;
        this.backgroundView = backgroundView;
        this.shadowView = shadowView;
        this.highlightView = highlightView;
        this.rippleView = rippleView;
        this.bodyLayout = bodyLayout;
        this.sideLayout = sideLayout;
        this.actionLayout = actionLayout;
        this.rootLayout = rootLayout;
        this.endDivider = endDivider;
    }

    /**
     * Inflates activity_edit_post with the default binding component and returns the binding the
     * data-binding mapper builds for it; when attachToRoot is true, the inflated views are added
     * to root. The generic result is cast to FeedItemBinding at this call, so a layout mapped to
     * another binding type fails with ClassCastException.
     */
    public static FeedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_post, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the same layout with no parent and attachToRoot false, so the root view comes back
     * detached and its parent-dependent layout attributes are not turned into layout params; the
     * caller must add it to a hierarchy.
     */
    public static FeedItemBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_post, null, false, DataBindingUtil.getDefaultComponent());
    }
}

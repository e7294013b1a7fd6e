/*
 * Abstract binding that holds the views of a post-detail style layout. A subclass passes every
 * view it found to one long constructor, which copies each argument into the public final field of
 * the same name. The class adds no inflate or bind helpers, observes no local fields and sets no
 * view content itself. Fields are grouped by widget type, and the field list and the parameter
 * list follow the same order, ending with dividerSix after the constraint layouts.
 */
package app.databinding;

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
import androidx.databinding.ViewDataBinding;

import com.normezo.appui.custom.Tags;
import com.normezo.appui.custom.socialview.SocialTextView;
import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;
import com.github.curioustechizen.ago.RelativeTimeTextView;

public abstract class BasePostDetailBinding extends ViewDataBinding {

    /**
     * Assigned 0 in the static block and final, so it stays 0.
     */
    public static final int layoutId;

    /**
     * Each public final field is set only by the constructor, so it keeps the view handed in at
     * construction for the binding's whole lifetime.
     */
    public final Button button;
    public final CardView cardTop;
    public final CardView cardMiddle;
    public final CardView cardBottom;
    public final TextView titleText;
    /**
     * Typed as the app's SocialTextView rather than a plain TextView, so callers can use that
     * class's own methods without casting.
     */
    public final SocialTextView contentText;
    public final FrameLayout frameMedia;
    public final FrameLayout frameOverlay;
    /**
     * Eighteen ImageViews in a row share one type, so only their position in the constructor
     * decides which inflated view each field holds.
     */
    public final ImageView imageAvatar;
    public final ImageView imageLike;
    public final ImageView imageComment;
    public final ImageView imageShare;
    public final ImageView imageMore;
    public final ImageView imageBookmark;
    public final ImageView imageVerified;
    public final ImageView imageCover;
    public final ImageView imageThumb;
    public final ImageView imageBadge;
    public final ImageView imageMedia;
    public final ImageView imageAction;
    public final ImageView imageStatus;
    public final ImageView imageAttachment;
    public final ImageView imageRepost;
    public final ImageView imageSticker;
    public final ImageView imagePlay;
    public final ImageView imageClose;
    public final LinearLayout rowTop;
    public final LinearLayout rowMiddle;
    public final LinearLayout rowBottom;
    public final ProgressBar progressLoading;
    /**
     * The header and footer RelativeLayouts come right after progressLoading in both the field
     * list and the parameter list.
     */
    public final RelativeLayout layoutHeader;
    public final RelativeLayout layoutFooter;
    /**
     * Both time fields are declared as RelativeTimeTextView from the imported library, so callers
     * get that class's methods without casting.
     */
    public final RelativeTimeTextView timeCreated;
    public final RelativeTimeTextView timeUpdated;
    public final SocialAutoCompleteTextView captionText;
    public final ScrollView scrollBody;
    public final Tags tagsView;
    /**
     * Fourteen TextViews are named by number only; as with the ImageViews, swapping two arguments
     * in this run compiles without error but binds the wrong views.
     */
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;
    public final TextView textEleven;
    public final TextView textTwelve;
    public final TextView textThirteen;
    public final TextView textFourteen;
    /**
     * Plain View dividers; the sixth is declared and passed separately, after constraintFour.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final ConstraintLayout constraintOne;
    public final ConstraintLayout constraintTwo;
    public final ConstraintLayout constraintThree;
    public final ConstraintLayout constraintFour;
    /**
     * Kept after the ConstraintLayouts in both field and parameter order, so a caller that lists
     * the dividers together would misplace it.
     */
    public final View dividerSix;

    static {
        layoutId = 0;
    }

    /**
     * The 61 view arguments after root map one to one, in order, onto the fields above. Only each
     * argument's position links it to a field, because no view ids are checked here.
     */
    public BasePostDetailBinding(Object bindingComponent, View root, Button button, CardView cardTop,
            CardView cardMiddle, CardView cardBottom, TextView titleText, SocialTextView contentText,
            FrameLayout frameMedia, FrameLayout frameOverlay, ImageView imageAvatar, ImageView imageLike,
            ImageView imageComment, ImageView imageShare, ImageView imageMore, ImageView imageBookmark,
            ImageView imageVerified, ImageView imageCover, ImageView imageThumb, ImageView imageBadge,
            ImageView imageMedia, ImageView imageAction, ImageView imageStatus, ImageView imageAttachment,
            ImageView imageRepost, ImageView imageSticker, ImageView imagePlay, ImageView imageClose,
            LinearLayout rowTop, LinearLayout rowMiddle, LinearLayout rowBottom, ProgressBar progressLoading,
            RelativeLayout layoutHeader, RelativeLayout layoutFooter, RelativeTimeTextView timeCreated,
            RelativeTimeTextView timeUpdated, SocialAutoCompleteTextView captionText, ScrollView scrollBody,
            Tags tagsView, TextView textOne, TextView textTwo, TextView textThree, TextView textFour,
            TextView textFive, TextView textSix, TextView textSeven, TextView textEight, TextView textNine,
            TextView textTen, TextView textEleven, TextView textTwelve, TextView textThirteen,
            TextView textFourteen, View dividerOne, View dividerTwo, View dividerThree, View dividerFour,
            View dividerFive, ConstraintLayout constraintOne, ConstraintLayout constraintTwo,
            ConstraintLayout constraintThree, ConstraintLayout constraintFour, View dividerSix) {
        // The 0 means ViewDataBinding tracks no observed local fields, so no field change triggers
        // a rebind of this binding.
        super(bindingComponent, root, 0);
        this.button = button;
        this.cardTop = cardTop;
        this.cardMiddle = cardMiddle;
        this.cardBottom = cardBottom;
        this.titleText = titleText;
        this.contentText = contentText;
        this.frameMedia = frameMedia;
        this.frameOverlay = frameOverlay;
        this.imageAvatar = imageAvatar;
        this.imageLike = imageLike;
        this.imageComment = imageComment;
        this.imageShare = imageShare;
        this.imageMore = imageMore;
        this.imageBookmark = imageBookmark;
        this.imageVerified = imageVerified;
        this.imageCover = imageCover;
        this.imageThumb = imageThumb;
        this.imageBadge = imageBadge;
        this.imageMedia = imageMedia;
        this.imageAction = imageAction;
        this.imageStatus = imageStatus;
        this.imageAttachment = imageAttachment;
        this.imageRepost = imageRepost;
        this.imageSticker = imageSticker;
        this.imagePlay = imagePlay;
        this.imageClose = imageClose;
        this.rowTop = rowTop;
        this.rowMiddle = rowMiddle;
        this.rowBottom = rowBottom;
        this.progressLoading = progressLoading;
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.timeCreated = timeCreated;
        this.timeUpdated = timeUpdated;
        this.captionText = captionText;
        this.scrollBody = scrollBody;
        this.tagsView = tagsView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.constraintOne = constraintOne;
        this.constraintTwo = constraintTwo;
        this.constraintThree = constraintThree;
        this.constraintFour = constraintFour;
        this.dividerSix = dividerSix;
    }
}

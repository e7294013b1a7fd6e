/*
 * Gives the edit-post loader readable names for views of a FeedItemBinding; each extension
 * property is a getter that returns one binding field and holds no state of its own. The declared
 * type must be the field's type or a supertype of it, so changing a widget's class in the layout
 * breaks compilation here rather than at run time. The two enum properties at the end expose each
 * type's description as value for string comparisons.
 */
package app.ui.post

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FeedItemBinding
import app.model.enums.MediaType
import app.model.enums.PostType
import com.github.curioustechizen.ago.RelativeTimeTextView
import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView

/*
 * The edit screen's views (activity_edit_post) under the names the post loader uses. FeedItemBinding
 * holds them under generic names; PostItemBinding's constructor slots tie each to its layout id
 * (rvPhotos is commentList, tvNameShared is mentionText, ...).
 */
internal val FeedItemBinding.layoutImages: RecyclerView get() = commentList
/**
 * The video of the post itself: its container and its preview image.
 */
internal val FeedItemBinding.layoutVideo: RelativeLayout get() = overlayLayout
internal val FeedItemBinding.ivVideo: ImageView get() = imageExtra
internal val FeedItemBinding.etPost: SocialAutoCompleteTextView get() = captionInput
internal val FeedItemBinding.layoutShared: LinearLayout get() = bottomRowLayout
/**
 * The header of the shared post: name, photo, caption and two relative times.
 */
internal val FeedItemBinding.tvNameShared: TextView get() = mentionText
internal val FeedItemBinding.ivPhotoShared: ImageView get() = iconRepost
internal val FeedItemBinding.tvCaptionShared: TextView get() = subtitleText
/**
 * Both time views are RelativeTimeTextView, so the loader can hand them a timestamp rather than
 * formatted text.
 */
internal val FeedItemBinding.tvTimeShared: RelativeTimeTextView get() = updatedTimeText
internal val FeedItemBinding.tvTimeJobShared: RelativeTimeTextView get() = createdTimeText
/**
 * The media of the shared post: video container, video preview and photo.
 */
internal val FeedItemBinding.layoutVideoShared: RelativeLayout get() = endView
internal val FeedItemBinding.ivVideoShared: ImageView get() = imageIndicator
internal val FeedItemBinding.ivPhotoPostShared: ImageView get() = iconReply
/**
 * The card for a shared survey: image, title, description and button.
 */
internal val FeedItemBinding.layoutSurveyShared: CardView get() = cardActions
internal val FeedItemBinding.ivSurveyShared: ImageView get() = imageOverlay
internal val FeedItemBinding.tvSurveyTitleShared: TextView get() = footerText
internal val FeedItemBinding.tvSurveyDescriptionShared: TextView get() = errorText
internal val FeedItemBinding.btnSurveyShared: Button get() = secondaryButton
/**
 * The card for a shared link: image, title and description.
 */
internal val FeedItemBinding.layoutLinkShared: CardView get() = cardFooter
internal val FeedItemBinding.ivLinkShared: ImageView get() = iconMore
internal val FeedItemBinding.tvLinkTitleShared: TextView get() = statViews
internal val FeedItemBinding.tvLinkDescriptionShared: TextView get() = statShares
/**
 * The views of a shared job: title, employer, location, the user types with their row, and the
 * description.
 */
internal val FeedItemBinding.layoutJobShared: LinearLayout get() = topRowLayout
internal val FeedItemBinding.tvJobTitle: TextView get() = hashtagText
internal val FeedItemBinding.tvJobEmployer: TextView get() = handleText
internal val FeedItemBinding.tvJobLocation: TextView get() = hintText
internal val FeedItemBinding.layoutJobUserTypes: LinearLayout get() = footerLayout
internal val FeedItemBinding.tvJobUserTypes: TextView get() = emptyText
internal val FeedItemBinding.tvJobDescription: TextView get() = titleText
/**
 * The card for a shared discussion: title, caption and photo.
 */
internal val FeedItemBinding.layoutDiscussionShared: CardView get() = cardHeader
internal val FeedItemBinding.tvDiscussionTitle: TextView get() = extraText
internal val FeedItemBinding.tvDiscussionCaption: TextView get() = statLikes
internal val FeedItemBinding.ivPhotoPostDiscussion: ImageView get() = iconLocation

// The rest of the screen's ids that EditPostActivity reads (header, link previews, shared photo grids).
internal val FeedItemBinding.ivProfile: ImageView get() = badgeImage
/**
 * The link preview images of the post and of a survey, and the survey button.
 */
internal val FeedItemBinding.ivLink: ImageView get() = iconSave
internal val FeedItemBinding.ivLinkSurvey: ImageView get() = iconVerified
internal val FeedItemBinding.surveyButton: Button get() = primaryButton
/**
 * The shared photo grids: the suffix groups the views into sets of two, two, three and four,
 * filled First to Fourth.
 */
internal val FeedItemBinding.ivFirstShared2h: ImageView get() = avatarImage
internal val FeedItemBinding.ivSecondShared2h: ImageView get() = thumbnailImage
internal val FeedItemBinding.ivFirstShared2v: ImageView get() = coverImage
internal val FeedItemBinding.ivSecondShared2v: ImageView get() = previewImage
internal val FeedItemBinding.ivFirstShared3: ImageView get() = iconLike
internal val FeedItemBinding.ivSecondShared3: ImageView get() = iconLeft
internal val FeedItemBinding.ivThirdShared3: ImageView get() = imageBanner
internal val FeedItemBinding.ivFirstShared4: ImageView get() = iconComment
internal val FeedItemBinding.ivSecondShared4: ImageView get() = iconRight
internal val FeedItemBinding.ivThirdShared4: ImageView get() = imageLogo
internal val FeedItemBinding.ivFourthShared4: ImageView get() = iconShare

/** The type strings the loader compares with (the enums name them description). */
internal val PostType.value: String get() = description
/**
 * A member named value added to either enum would take precedence over these extensions, since
 * Kotlin resolves members first.
 */
internal val MediaType.value: String get() = description

package app.newsfeed4

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.TagsAccordion
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView
import app.misc.ImageLoader
import app.repository.AppCache

/**
 * Adapter for feed rows; every bind method first fills the shared post header and counters through
 * bindPost and then binds its own body views.
 */
class NewsFeedAdapter(
    val activity: Activity,
    val imageLoader: AppCache
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The one item currently shown expanded; null means none is.
     */
    var expandedItem: NewsFeedItemResponse? = null

    var compactMode: Boolean = false

    var enabled: Boolean = false

    /**
     * Id of a comment to highlight; 0 is taken as no highlight.
     */
    var highlightedCommentId: Int = 0

    /**
     * Holder for rows with no bound content; its cache is never read.
     */
    class EmptyViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
         private val viewCache: LinkedHashMap<Int, View> = linkedMapOf()
     }

    class ActionViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
         /**
          * Looks a view up once and caches it by id; a lookup that finds no view stores nothing,
          * so a missing id is searched again on each call.
          */
         fun findCachedView(id: Int): View? {
             return viewCache[id] ?: rootView.findViewById<View>(id)?.also { viewCache[id] = it }
         }

             private val viewCache: LinkedHashMap<Int, View> = linkedMapOf()
     }

    class HeaderViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
         fun findCachedView(id: Int): View? {
             return viewCache[id] ?: rootView.findViewById<View>(id)?.also { viewCache[id] = it }
         }

             private val viewCache: LinkedHashMap<Int, View> = linkedMapOf()
     }

    class EventHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
         /**
          * Same per-holder view cache as the other holders; cached views stay valid because a
          * holder keeps one root view for its whole life.
          */
         fun findCachedView(id: Int): View? {
             return viewCache[id] ?: rootView.findViewById<View>(id)?.also { viewCache[id] = it }
         }

             private val viewCache: LinkedHashMap<Int, View> = linkedMapOf()
     }

    class FooterViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
         fun findCachedView(id: Int): View? {
             return viewCache[id] ?: rootView.findViewById<View>(id)?.also { viewCache[id] = it }
         }

             private val viewCache: LinkedHashMap<Int, View> = linkedMapOf()
     }

    // region Bind Footer – Link Survey

    fun bindLinkSurvey(holder: FooterViewHolder, model: NewsFeedItemResponse?, position: Int) {
        // Every view cast here is nullable, so a layout missing one of these ids passes null to
        // bindPost instead of throwing; the survey views below are cast as non-null and throw if
        // absent.
        with(holder) {
            // The header and header group are fetched with findViewById directly and are not
            // cached, unlike the other views.
            val postHeader = rootView.findViewById<View>(R.id.layout_post_header)
            val name = findCachedView(R.id.tvName) as TextView?
            val locationAndPosition = findCachedView(R.id.tv_location_and_position) as TextView?
            val body = findCachedView(R.id.tvMessage) as SocialTextView?
            val like = findCachedView(R.id.tvLikeCount) as TextView?
            val separatorStart = findCachedView(R.id.v_separator_start)
            val separatorEnd = findCachedView(R.id.v_separator_end)
            // The names here follow the ids, not the roles they take in bindPost; the order of
            // arguments is what matters.
            val comment = findCachedView(R.id.tvCommentCount) as TextView?
            val answer = findCachedView(R.id.tvAnswerCount) as TextView?
            val share = findCachedView(R.id.tvShareCount) as TextView?
            val likeText = findCachedView(R.id.tvComment) as TextView?
            val likeButton = findCachedView(R.id.lbLike) as LikeButton?
            val shareIcon = findCachedView(R.id.ivComment) as ImageView?
            val userImage = findCachedView(R.id.ivUserPhoto) as ImageView?
            val shareButton = findCachedView(R.id.llShare) as LinearLayout?
            val commentButton = findCachedView(R.id.llComment) as LinearLayout?
            val menu = findCachedView(R.id.ivExpand) as ImageView?
            val relativeTimeDate = findCachedView(R.id.rttvDate) as RelativeTimeTextView?
            val featured = findCachedView(R.id.tvFeatured) as TextView?
            val comments = findCachedView(R.id.cl_comment) as ConstraintLayout?
            val tagsAccordion = findCachedView(R.id.tags_accordion) as TagsAccordion?
            val reaction = findCachedView(R.id.btnReact) as ReactionButton?
            bindPost(
                postHeader, name, locationAndPosition, body, like, separatorStart, separatorEnd, comment, answer,
                share, likeText, likeButton, shareIcon, userImage, shareButton, commentButton, menu,
                relativeTimeDate, featured, comments, tagsAccordion, reaction,
                findCachedView(R.id.rc_view) as ReactionCountView?,
                rootView.findViewById<View>(R.id.layout_post_header_group),
                findCachedView(R.id.dp_view) as DualProfileView?,
                findCachedView(R.id.iv_expand) as ImageView?,
                findCachedView(R.id.tv_pin_post) as TextView?,
                findCachedView(R.id.tv_title_name) as TextView?,
                findCachedView(R.id.tv_description_name) as TextView?,
                findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?,
                findCachedView(R.id.tv_message) as SocialTextView?,
                model,
                position
            )
            // This reads the cached user on every bind, so the link built below reflects whoever
            // is cached at bind time, not at click time.
            val photoUrlId = imageLoader.getUser(true)?.id
            // Puts the current user's id into the survey link.
            val externalUrl = model?.link?.url?.replace(Regex("srx_user_id"), "$photoUrlId") ?: ""
            // Title, description, image, button text and color all default to an empty string when
            // the link or field is missing, and the blank checks below use that to hide views or
            // pick a default.
            val title = model?.link?.title ?: ""
            val description = model?.link?.description ?: ""
            val imageUrl = model?.link?.thumbnail?.url ?: ""
            val btnText = model?.link?.buttonText ?: ""
            val bgColor = model?.link?.buttonColor ?: ""
            // The image load starts even when imageUrl is empty; the view is then hidden just
            // below, so the order of these two steps does not affect what is shown.
            ImageLoader.loadLinkImage(activity, imageUrl, findCachedView(R.id.ivLinkSurvey) as ImageView)
            (findCachedView(R.id.tvLinkSurveyTitle) as TextView).text = title
            (findCachedView(R.id.tvLinkSurveyDescription) as TextView).text = description
            (findCachedView(R.id.tvLinkSurveyTitle) as TextView).visibility = if (title.isBlank()) View.GONE else View.VISIBLE
            (findCachedView(R.id.tvLinkSurveyDescription) as TextView).visibility = if (description.isBlank()) View.GONE else View.VISIBLE
            (findCachedView(R.id.ivLinkSurvey) as ImageView).visibility = if (imageUrl.isBlank()) View.GONE else View.VISIBLE
            (findCachedView(R.id.btnSurvey) as AppCompatButton).text = btnText.ifBlank { "START SURVEY" }
            // A blank color sets the background color directly, while a given color sets the tint
            // list instead; the two branches change different properties, so a recycled holder may
            // keep a tint from an earlier item.
            if (bgColor.isBlank()) {
                (findCachedView(R.id.btnSurvey) as AppCompatButton).setBackgroundColor(ContextCompat.getColor(activity, R.color.color_primary))
            } else {
                // Color.parseColor throws IllegalArgumentException for any non-blank string it
                // cannot read, such as a value without the leading '#' or with the wrong digit
                // count; only blank values fall back to the primary color.
                val parsedColor = Color.parseColor(bgColor)
                (findCachedView(R.id.btnSurvey) as AppCompatButton).backgroundTintList = ColorStateList.valueOf(parsedColor)
            }
            (findCachedView(R.id.btnSurvey) as AppCompatButton).setOnClickListener(
                CommentLinkClickListener(model, this@NewsFeedAdapter, externalUrl)
            )
        }
    }

    // endregion

    // region Bind Event – Single Photo

    fun bindPhotoPost(holder: EventHolder, model: NewsFeedItemResponse?, position: Int) {
        with(holder) {
            // The local names here do not match their ids, but bindPost uses argument position
            // only, so the order must stay the same as in the other binders.
            val postHeader = rootView.findViewById<View>(R.id.layout_post_header)
            val name = findCachedView(R.id.tvName) as TextView?
            val locationText = findCachedView(R.id.tv_location_and_position) as TextView?
            val nicknameText = findCachedView(R.id.tvMessage) as SocialTextView?
            val followersText = findCachedView(R.id.tvLikeCount) as TextView?
            val separatorStart = findCachedView(R.id.v_separator_start)
            val separatorEnd = findCachedView(R.id.v_separator_end)
            val postText = findCachedView(R.id.tvCommentCount) as TextView?
            val timeText = findCachedView(R.id.tvAnswerCount) as TextView?
            val replyText = findCachedView(R.id.tvShareCount) as TextView?
            val clickedText = findCachedView(R.id.tvComment) as TextView?
            val likeButton = findCachedView(R.id.lbLike) as LikeButton?
            val shareIcon = findCachedView(R.id.ivComment) as ImageView?
            val userImage = findCachedView(R.id.ivUserPhoto) as ImageView?
            val shareButton = findCachedView(R.id.llShare) as LinearLayout?
            val commentButton = findCachedView(R.id.llComment) as LinearLayout?
            val menu = findCachedView(R.id.ivExpand) as ImageView?
            val date = findCachedView(R.id.rttvDate) as RelativeTimeTextView?
            val featured = findCachedView(R.id.tvFeatured) as TextView?
            val comments = findCachedView(R.id.cl_comment) as ConstraintLayout?
            val tagsAccordion = findCachedView(R.id.tags_accordion) as TagsAccordion?
            val pinPostView = findCachedView(R.id.btnReact) as ReactionButton?
            bindPost(
                postHeader, name, locationText, nicknameText, followersText, separatorStart, separatorEnd, postText,
                timeText, replyText, clickedText, likeButton, shareIcon, userImage, shareButton, commentButton, menu,
                date, featured, comments, tagsAccordion, pinPostView,
                findCachedView(R.id.rc_view) as ReactionCountView?,
                rootView.findViewById<View>(R.id.layout_post_header_group),
                findCachedView(R.id.dp_view) as DualProfileView?,
                findCachedView(R.id.iv_expand) as ImageView?,
                findCachedView(R.id.tv_pin_post) as TextView?,
                findCachedView(R.id.tv_title_name) as TextView?,
                findCachedView(R.id.tv_description_name) as TextView?,
                findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?,
                findCachedView(R.id.tv_message) as SocialTextView?,
                model,
                position
            )
            // Only the first media item is shown; an empty or null list gives an empty URL rather
            // than an exception, unlike the two-photo binders.
            val imageUrl = model?.mediaItems?.firstOrNull()?.url ?: ""
            // The same URL is passed to the click listener below, so the opened photo always
            // matches the one loaded here.
            ImageLoader.loadPlaceholderImage(activity, imageUrl, findCachedView(R.id.ivPhotoPost) as ImageView)
            (findCachedView(R.id.ivPhotoPost) as ImageView).setOnClickListener(
                PhotoClickListener2(position, model, this@NewsFeedAdapter, imageUrl)
            )
        }
    }

    // endregion

    // region Bind Header – Two Photos, Horizontal

    fun bindTwoPhotosHorizontal(holder: HeaderViewHolder, model: NewsFeedItemResponse?, position: Int) {
        with(holder) {
            // Identical header binding to the other binders; keep the argument order in step with
            // bindPost.
            val postHeader = rootView.findViewById<View>(R.id.layout_post_header)
            val name = findCachedView(R.id.tvName) as TextView?
            val locationText = findCachedView(R.id.tv_location_and_position) as TextView?
            val nicknameText = findCachedView(R.id.tvMessage) as SocialTextView?
            val followersText = findCachedView(R.id.tvLikeCount) as TextView?
            val separatorStart = findCachedView(R.id.v_separator_start)
            val separatorEnd = findCachedView(R.id.v_separator_end)
            val postText = findCachedView(R.id.tvCommentCount) as TextView?
            val timeText = findCachedView(R.id.tvAnswerCount) as TextView?
            val replyText = findCachedView(R.id.tvShareCount) as TextView?
            val clickedText = findCachedView(R.id.tvComment) as TextView?
            val likeButton = findCachedView(R.id.lbLike) as LikeButton?
            val shareIcon = findCachedView(R.id.ivComment) as ImageView?
            val userImage = findCachedView(R.id.ivUserPhoto) as ImageView?
            val shareButton = findCachedView(R.id.llShare) as LinearLayout?
            val commentButton = findCachedView(R.id.llComment) as LinearLayout?
            val menu = findCachedView(R.id.ivExpand) as ImageView?
            val date = findCachedView(R.id.rttvDate) as RelativeTimeTextView?
            val featured = findCachedView(R.id.tvFeatured) as TextView?
            val comments = findCachedView(R.id.cl_comment) as ConstraintLayout?
            val tagsAccordion = findCachedView(R.id.tags_accordion) as TagsAccordion?
            val pinPostView = findCachedView(R.id.btnReact) as ReactionButton?
            bindPost(
                postHeader, name, locationText, nicknameText, followersText, separatorStart, separatorEnd, postText,
                timeText, replyText, clickedText, likeButton, shareIcon, userImage, shareButton, commentButton, menu,
                date, featured, comments, tagsAccordion, pinPostView,
                findCachedView(R.id.rc_view) as ReactionCountView?,
                rootView.findViewById<View>(R.id.layout_post_header_group),
                findCachedView(R.id.dp_view) as DualProfileView?,
                findCachedView(R.id.iv_expand) as ImageView?,
                findCachedView(R.id.tv_pin_post) as TextView?,
                findCachedView(R.id.tv_title_name) as TextView?,
                findCachedView(R.id.tv_description_name) as TextView?,
                findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?,
                findCachedView(R.id.tv_message) as SocialTextView?,
                model,
                position
            )
            // A null mediaItems list is replaced by an empty one so the URL copy below still runs;
            // the empty list does not protect the indexed loads that follow.
            val items = model?.mediaItems ?: mutableListOf()
            // Every media item contributes one entry in list order, with a null URL stored as an
            // empty string, so entries index i always matches mediaItems index i when passed to
            // setMediaClickListeners.
            val entries = arrayListOf<String>().also { urls ->
                items.forEach { item ->
                    urls.add(item.url ?: "")
                }
            }
            // Both images read items[0] and items[1] directly, so this binder only works when
            // mediaItems holds at least two entries; a null list becomes an empty one and the
            // first index then throws IndexOutOfBoundsException.
            Glide.with(activity).load(items[0].url ?: "").into(findCachedView(R.id.ivFirst2h) as ImageView)
            Glide.with(activity).load(items[1].url ?: "").into(findCachedView(R.id.ivSecond2h) as ImageView)
            // Both image views receive the full entries list, so a tap can page through every
            // media URL, not only the two shown.
            setMediaClickListeners(model, position, entries, findCachedView(R.id.ivFirst2h) as ImageView, findCachedView(R.id.ivSecond2h) as ImageView)
        }
    }

    // endregion

    // region Bind Action – Two Photos, Vertical

    fun bindTwoPhotosVertical(holder: ActionViewHolder, model: NewsFeedItemResponse?, position: Int) {
        with(holder) {
            // Identical header binding to the other binders; only the two image ids below differ
            // from the horizontal layout.
            val postHeader = rootView.findViewById<View>(R.id.layout_post_header)
            val name = findCachedView(R.id.tvName) as TextView?
            val locationText = findCachedView(R.id.tv_location_and_position) as TextView?
            val nicknameText = findCachedView(R.id.tvMessage) as SocialTextView?
            val followersText = findCachedView(R.id.tvLikeCount) as TextView?
            val separatorStart = findCachedView(R.id.v_separator_start)
            val separatorEnd = findCachedView(R.id.v_separator_end)
            val postText = findCachedView(R.id.tvCommentCount) as TextView?
            val timeText = findCachedView(R.id.tvAnswerCount) as TextView?
            val replyText = findCachedView(R.id.tvShareCount) as TextView?
            val clickedText = findCachedView(R.id.tvComment) as TextView?
            val likeButton = findCachedView(R.id.lbLike) as LikeButton?
            val shareIcon = findCachedView(R.id.ivComment) as ImageView?
            val userImage = findCachedView(R.id.ivUserPhoto) as ImageView?
            val shareButton = findCachedView(R.id.llShare) as LinearLayout?
            val commentButton = findCachedView(R.id.llComment) as LinearLayout?
            val menu = findCachedView(R.id.ivExpand) as ImageView?
            val date = findCachedView(R.id.rttvDate) as RelativeTimeTextView?
            val featured = findCachedView(R.id.tvFeatured) as TextView?
            val comments = findCachedView(R.id.cl_comment) as ConstraintLayout?
            val tagsAccordion = findCachedView(R.id.tags_accordion) as TagsAccordion?
            val pinPostView = findCachedView(R.id.btnReact) as ReactionButton?
            bindPost(
                postHeader, name, locationText, nicknameText, followersText, separatorStart, separatorEnd, postText,
                timeText, replyText, clickedText, likeButton, shareIcon, userImage, shareButton, commentButton, menu,
                date, featured, comments, tagsAccordion, pinPostView,
                findCachedView(R.id.rc_view) as ReactionCountView?,
                rootView.findViewById<View>(R.id.layout_post_header_group),
                findCachedView(R.id.dp_view) as DualProfileView?,
                findCachedView(R.id.iv_expand) as ImageView?,
                findCachedView(R.id.tv_pin_post) as TextView?,
                findCachedView(R.id.tv_title_name) as TextView?,
                findCachedView(R.id.tv_description_name) as TextView?,
                findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?,
                findCachedView(R.id.tv_message) as SocialTextView?,
                model,
                position
            )
            val items = model?.mediaItems ?: mutableListOf()
            // One URL per media item in list order, null URLs kept as empty strings, so positions
            // in entries line up with positions in mediaItems.
            val entries = arrayListOf<String>().also { urls ->
                items.forEach { item ->
                    urls.add(item.url ?: "")
                }
            }
            // Like the horizontal binder, this reads items[0] and items[1] without a size check,
            // so fewer than two media items throws here before any click listener is set.
            Glide.with(activity).load(items[0].url ?: "").into(findCachedView(R.id.ivFirst2v) as ImageView)
            Glide.with(activity).load(items[1].url ?: "").into(findCachedView(R.id.ivSecond2v) as ImageView)
            // The full URL list is passed, not only the two shown images.
            setMediaClickListeners(model, position, entries, findCachedView(R.id.ivFirst2v) as ImageView, findCachedView(R.id.ivSecond2v) as ImageView)
        }
    }

    // endregion

}

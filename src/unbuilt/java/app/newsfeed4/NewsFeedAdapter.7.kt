package app.newsfeed4

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.misc.ImageLoader
import app.repository.AppCache
import app.util.AppHelper
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.TagsAccordion
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView

// Holds the post view holders and the binders that fill discussion, job and link rows.
class NewsFeedAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
  var isExpanded: Boolean = false
  var isBound: Boolean = false
  /**
   * This must be set before any bind call. Otherwise reading it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var activity: Activity
  /**
   * Link rows take the current user from here. It must be set before bindLink runs.
   */
  lateinit var imageLoader: AppCache
  var isLoading: Boolean = false

  fun bindDiscussion(
    holder: DiscussionViewHolder,
    response: NewsFeedItemResponse?,
    position: Int,
  ) {
    // The header and header group are looked up on the root view directly, so they skip the
    // holder's cache.
    val headerView = holder.rootView.findViewById<View>(R.id.layout_post_header)
    val tvTitleName = holder.findCachedView(R.id.tvName) as TextView?
    val tvLocationPosition = holder.findCachedView(R.id.tv_location_and_position) as TextView?
    val tvDescriptionName = holder.findCachedView(R.id.tvMessage) as SocialTextView?
    val tvLikeCount = holder.findCachedView(R.id.tvLikeCount) as TextView?
    val vSeparatorStart = holder.findCachedView(R.id.v_separator_start)
    val vSeparatorEnd = holder.findCachedView(R.id.v_separator_end)
    val tvCommentCount = holder.findCachedView(R.id.tvCommentCount) as TextView?
    val tvAnswerCount = holder.findCachedView(R.id.tvAnswerCount) as TextView?
    val tvShareCount = holder.findCachedView(R.id.tvShareCount) as TextView?
    val tvComment = holder.findCachedView(R.id.tvComment) as TextView?
    val lbLike = holder.findCachedView(R.id.lbLike) as LikeButton?
    val ivComment = holder.findCachedView(R.id.ivComment) as ImageView?
    val ivUserPhoto = holder.findCachedView(R.id.ivUserPhoto) as ImageView?
    val llShare = holder.findCachedView(R.id.llShare) as LinearLayout?
    val llComment = holder.findCachedView(R.id.llComment) as LinearLayout?
    val ivExpand = holder.findCachedView(R.id.ivExpand) as ImageView?
    val rttvAnsweredDate = holder.findCachedView(R.id.rttvDate) as RelativeTimeTextView?
    val tvFeatured = holder.findCachedView(R.id.tvFeatured) as TextView?
    val clPreloadComment = holder.findCachedView(R.id.cl_comment) as ConstraintLayout?
    val tagsAccordion = holder.findCachedView(R.id.tags_accordion) as TagsAccordion?
    val btnReact = holder.findCachedView(R.id.btnReact) as ReactionButton?
    val rcView = holder.findCachedView(R.id.rc_view) as ReactionCountView?
    val headerViewGroup = holder.rootView.findViewById<View>(R.id.layout_post_header_group)
    val dpView = holder.findCachedView(R.id.dp_view) as DualProfileView?
    val ivExpandPreloaded = holder.findCachedView(R.id.iv_expand) as ImageView?
    val tvPinPost = holder.findCachedView(R.id.tv_pin_post) as TextView?
    val tvTitleNamePreloaded = holder.findCachedView(R.id.tv_title_name) as TextView?
    val tvDescriptionNamePreloaded = holder.findCachedView(R.id.tv_description_name) as TextView?
    val rtTvDatePreloaded = holder.findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?
    val tvMessagePreloaded = holder.findCachedView(R.id.tv_message) as SocialTextView?
    
    bindPost(headerView, tvTitleName, tvLocationPosition, tvDescriptionName, tvLikeCount, vSeparatorStart, vSeparatorEnd, tvCommentCount, tvAnswerCount, tvShareCount, tvComment, lbLike, ivUserPhoto, llShare, llComment, ivExpand, rttvAnsweredDate, tvFeatured, clPreloadComment, tagsAccordion, btnReact, rcView, headerViewGroup, dpView, ivExpandPreloaded, tvPinPost, tvTitleNamePreloaded, tvDescriptionNamePreloaded, rtTvDatePreloaded, tvMessagePreloaded, response, position)
    
    // Missing fields default to "" or false, so the blank checks below hide the matching views
    // instead of showing empty ones.
    val title = response?.discussion?.title ?: ""
    val description = response?.caption?.rawText ?: ""
    val discussionPhoto = response?.discussion?.displayPhotos?.firstOrNull()?.url ?: ""
    val isAnonymous = response?.discussion?.isAnonymous ?: false
    
    (holder.findCachedView(R.id.tvTitle) as TextView).text = title
    (holder.findCachedView(R.id.tvDescription) as TextView).text = description
    (holder.findCachedView(R.id.tvDescription) as TextView).visibility = if (description.isBlank()) View.GONE else View.VISIBLE
    (holder.findCachedView(R.id.ivDiscussionPhoto) as ImageView).visibility = if (discussionPhoto.isBlank()) View.GONE else View.VISIBLE
    
    (holder.findCachedView(R.id.tv_banner_question) as TextView).visibility = View.VISIBLE
    (holder.findCachedView(R.id.btnReact) as ReactionButton).visibility = View.GONE
    (holder.findCachedView(R.id.llLike) as LinearLayout).visibility = View.VISIBLE
    (holder.findCachedView(R.id.rc_view) as ReactionCountView).visibility = View.GONE
    (holder.findCachedView(R.id.tvLikeCount) as TextView).visibility = View.VISIBLE
    
    // This runs after bindPost, so the anonymous avatar and name replace whatever bindPost set on
    // these views. Click listeners are cleared so the row can't open a profile. Non-anonymous rows
    // keep bindPost's values.
    if (isAnonymous) {
      ImageLoader.loadResourceImage(activity, R.drawable.ic_qna_anonymous, holder.findCachedView(R.id.ivUserPhoto) as ImageView)
      (holder.findCachedView(R.id.tvName) as TextView).setText(R.string.feed_postitem_text_anonymous)
      (holder.findCachedView(R.id.ivUserPhoto) as ImageView).setOnClickListener(null)
      (holder.findCachedView(R.id.tvName) as TextView).setOnClickListener(null)
    }
    
    // The photo load is still called when the URL is blank. The view was already hidden above in
    // that case.
    ImageLoader.loadPlaceholderImage(activity, discussionPhoto, holder.findCachedView(R.id.ivDiscussionPhoto) as ImageView)
  }

  fun bindJob(
    holder: JobViewHolder,
    response: NewsFeedItemResponse?,
    position: Int,
  ) {
    val headerView = holder.rootView.findViewById<View>(R.id.layout_post_header)
    // Job and link holders use findView, and discussion holders use findCachedView. The two behave
    // the same.
    val tvTitleName = holder.findView(R.id.tvName) as TextView?
    val tvLocationPosition = holder.findView(R.id.tv_location_and_position) as TextView?
    val tvDescriptionName = holder.findView(R.id.tvMessage) as SocialTextView?
    val tvLikeCount = holder.findView(R.id.tvLikeCount) as TextView?
    val vSeparatorStart = holder.findView(R.id.v_separator_start)
    val vSeparatorEnd = holder.findView(R.id.v_separator_end)
    val tvCommentCount = holder.findView(R.id.tvCommentCount) as TextView?
    val tvAnswerCount = holder.findView(R.id.tvAnswerCount) as TextView?
    val tvShareCount = holder.findView(R.id.tvShareCount) as TextView?
    val tvComment = holder.findView(R.id.tvComment) as TextView?
    val lbLike = holder.findView(R.id.lbLike) as LikeButton?
    val ivComment = holder.findView(R.id.ivComment) as ImageView?
    val ivUserPhoto = holder.findView(R.id.ivUserPhoto) as ImageView?
    val llShare = holder.findView(R.id.llShare) as LinearLayout?
    val llComment = holder.findView(R.id.llComment) as LinearLayout?
    val ivExpand = holder.findView(R.id.ivExpand) as ImageView?
    val rttvAnsweredDate = holder.findView(R.id.rt_tv_datejob) as RelativeTimeTextView?
    val tvFeatured = holder.findView(R.id.tvFeatured) as TextView?
    val clPreloadComment = holder.findView(R.id.cl_comment) as ConstraintLayout?
    val tagsAccordion = holder.findView(R.id.tags_accordion) as TagsAccordion?
    val btnReact = holder.findView(R.id.btnReact) as ReactionButton?
    val rcView = holder.findView(R.id.rc_view) as ReactionCountView?
    val headerViewGroup = holder.rootView.findViewById<View>(R.id.layout_post_header_group)
    val dpView = holder.findView(R.id.dp_view) as DualProfileView?
    val ivExpandPreloaded = holder.findView(R.id.iv_expand) as ImageView?
    val tvPinPost = holder.findView(R.id.tv_pin_post) as TextView?
    val tvTitleNamePreloaded = holder.findView(R.id.tv_title_name) as TextView?
    val tvDescriptionNamePreloaded = holder.findView(R.id.tv_description_name) as TextView?
    val rtTvDatePreloaded = holder.findView(R.id.rt_tv_date) as RelativeTimeTextView?
    val tvMessagePreloaded = holder.findView(R.id.tv_message) as SocialTextView?
    
    bindPost(headerView, tvTitleName, tvLocationPosition, tvDescriptionName, tvLikeCount, vSeparatorStart, vSeparatorEnd, tvCommentCount, tvAnswerCount, tvShareCount, tvComment, lbLike, ivUserPhoto, llShare, llComment, ivExpand, rttvAnsweredDate, tvFeatured, clPreloadComment, tagsAccordion, btnReact, rcView, headerViewGroup, dpView, ivExpandPreloaded, tvPinPost, tvTitleNamePreloaded, tvDescriptionNamePreloaded, rtTvDatePreloaded, tvMessagePreloaded, response, position)
    
    response?.job?.code
    val jobTitle = response?.job?.title ?: ""
    val jobCompanyName = response?.job?.employer ?: ""
    // Brackets are removed so a value that prints as a bracketed list, such as "[Manila, Cebu]",
    // shows as "Manila, Cebu". A null location becomes "".
    val jobLocation = response?.job?.location?.toString()?.replace("[", "")?.replace("]", "") ?: ""
    val jobType = response?.job?.businessNature
    val raw = response?.job?.displayPhoto?.url
    val jobPostRoles = response?.job?.userTypes?.toString() ?: ""
    val description = response?.job?.description
    // Strip leading and trailing spaces per line, then collapse runs of blank lines
    val formatted = description?.replace("(?m)(^ *| +(?= |\$))".toRegex(), "")?.replace("(?m)^\$([\r\n]+?)(^\$[\r\n]+?^)+".toRegex(), "\$1") ?: ""
    // Trailing empty pieces are dropped, so "a,b," gives [a, b] and an empty string gives an empty
    // array rather than [""].
    val userTypes = jobPostRoles.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val userTypesString = AppHelper.getUserTypeName(activity, userTypes)
    (holder.findView(R.id.tvJobPostRoles) as TextView).text = userTypesString
    // Job rows always use the recruiter avatar, replacing any photo set by bindPost.
    ImageLoader.loadResourceImage(activity, R.drawable.ic_job_recruiter_avatar, holder.findView(R.id.ivUserPhoto) as ImageView)
    
    (holder.findView(R.id.tvJobPostTitle) as TextView).text = jobTitle
    (holder.findView(R.id.tvJobPostCompanyName) as TextView).text = jobCompanyName
    (holder.findView(R.id.tvJobPostDescription) as TextView).text = formatted
    
    (holder.findView(R.id.tvJobPostLocation) as TextView).text = jobLocation.replace("[", "").replace("]", "")
    (holder.findView(R.id.tv_location_and_position) as TextView).visibility = View.GONE
    (holder.findView(R.id.rttvDate) as RelativeTimeTextView).visibility = View.GONE
    
    (holder.findView(R.id.llJobPostRoles) as LinearLayout).visibility = if (jobPostRoles.isBlank()) View.GONE else View.VISIBLE
    (holder.findView(R.id.tvJobPostDescription) as TextView).visibility = if (formatted.isBlank()) View.GONE else View.VISIBLE
  }

  fun bindLink(
    holder: LinkViewHolder,
    response: NewsFeedItemResponse?,
    position: Int,
  ) {
    val headerView = holder.rootView.findViewById<View>(R.id.layout_post_header)
    val tvTitleName = holder.findView(R.id.tvName) as TextView?
    val tvLocationPosition = holder.findView(R.id.tv_location_and_position) as TextView?
    val tvDescriptionName = holder.findView(R.id.tvMessage) as SocialTextView?
    val tvLikeCount = holder.findView(R.id.tvLikeCount) as TextView?
    val vSeparatorStart = holder.findView(R.id.v_separator_start)
    val vSeparatorEnd = holder.findView(R.id.v_separator_end)
    val tvCommentCount = holder.findView(R.id.tvCommentCount) as TextView?
    val tvAnswerCount = holder.findView(R.id.tvAnswerCount) as TextView?
    val tvShareCount = holder.findView(R.id.tvShareCount) as TextView?
    val tvComment = holder.findView(R.id.tvComment) as TextView?
    val lbLike = holder.findView(R.id.lbLike) as LikeButton?
    val ivComment = holder.findView(R.id.ivComment) as ImageView?
    val ivUserPhoto = holder.findView(R.id.ivUserPhoto) as ImageView?
    val llShare = holder.findView(R.id.llShare) as LinearLayout?
    val llComment = holder.findView(R.id.llComment) as LinearLayout?
    val ivExpand = holder.findView(R.id.ivExpand) as ImageView?
    val rttvAnsweredDate = holder.findView(R.id.rttvDate) as RelativeTimeTextView?
    val tvFeatured = holder.findView(R.id.tvFeatured) as TextView?
    val clPreloadComment = holder.findView(R.id.cl_comment) as ConstraintLayout?
    val tagsAccordion = holder.findView(R.id.tags_accordion) as TagsAccordion?
    val btnReact = holder.findView(R.id.btnReact) as ReactionButton?
    val rcView = holder.findView(R.id.rc_view) as ReactionCountView?
    val headerViewGroup = holder.rootView.findViewById<View>(R.id.layout_post_header_group)
    val dpView = holder.findView(R.id.dp_view) as DualProfileView?
    val ivExpandPreloaded = holder.findView(R.id.iv_expand) as ImageView?
    val tvPinPost = holder.findView(R.id.tv_pin_post) as TextView?
    val tvTitleNamePreloaded = holder.findView(R.id.tv_title_name) as TextView?
    val tvDescriptionNamePreloaded = holder.findView(R.id.tv_description_name) as TextView?
    val rtTvDatePreloaded = holder.findView(R.id.rt_tv_date) as RelativeTimeTextView?
    val tvMessagePreloaded = holder.findView(R.id.tv_message) as SocialTextView?
    
    bindPost(headerView, tvTitleName, tvLocationPosition, tvDescriptionName, tvLikeCount, vSeparatorStart, vSeparatorEnd, tvCommentCount, tvAnswerCount, tvShareCount, tvComment, lbLike, ivUserPhoto, llShare, llComment, ivExpand, rttvAnsweredDate, tvFeatured, clPreloadComment, tagsAccordion, btnReact, rcView, headerViewGroup, dpView, ivExpandPreloaded, tvPinPost, tvTitleNamePreloaded, tvDescriptionNamePreloaded, rtTvDatePreloaded, tvMessagePreloaded, response, position)
    
    // A null user leaves currentUserId null, which affects the link URL below.
    val currentUser = imageLoader.getUser(true)
    val currentUserId = currentUser?.id
    
    // Every match of the placeholder token in the URL is replaced with the current user's id. When
    // there is no user or no id, the text "null" is inserted. A missing URL gives "", which is
    // still handed to the click listener.
    val linkUrl = response?.link?.url?.replace("srx_user_id".toRegex(), currentUserId.toString()) ?: ""
    // Only null or empty titles get the fallback text. A title made only of spaces is shown as it
    // is.
    val linkTitle = if (response?.link?.title.isNullOrEmpty()) "Title not available" else response?.link?.title
    val linkDescription = if (response?.link?.description.isNullOrEmpty()) "Description not available" else response?.link?.description
    val linkImageUrl = response?.link?.thumbnail?.url ?: ""
    
    ImageLoader.loadLinkImage(activity, linkImageUrl, holder.findView(R.id.ivLink) as ImageView)
    (holder.findView(R.id.tvLinkTitle) as TextView).text = linkTitle
    (holder.findView(R.id.tvLinkDescription) as TextView).text = linkDescription
    
    // The image view is hidden only when the URL is exactly empty. The load call above runs either
    // way.
    if (linkImageUrl.isEmpty()) (holder.findView(R.id.ivLink) as ImageView).visibility = View.GONE
    else (holder.findView(R.id.ivLink) as ImageView).visibility = View.VISIBLE
    
    (holder.findView(R.id.cvLink) as CardView).setOnClickListener(PostLinkClickListener(response, this, linkUrl))
  }

  /**
   * Each holder keeps its own id-to-view map for the life of the item view. Cached views stay
   * valid because recycling reuses the same view tree.
   */
  class DiscussionViewHolder(
    itemView: View,
  ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    val viewCache = mutableMapOf<Int, View>()
    val rootView: View = itemView
    
    /**
     * Find view using cached reference - view is also fetched from the cache if present, 
     * otherwise it is fetched using the view ID. Returns null when no such view exists.
     */
    fun findCachedView(viewID: Int): View? {
      // Only lookups that find a view are cached. An id missing from the layout is looked up again
      // on every call.
      var view = viewCache[viewID]
      if (view == null) {
        view = rootView.findViewById(viewID)
        if (view != null) viewCache[viewID] = view
      }
      return view
    }
  }

  class JobViewHolder(
    itemView: View,
  ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    val viewCache = mutableMapOf<Int, View>()
    val rootView: View = itemView
    
    /**
     * Find view using cached reference - view is also fetched from the cache if present, 
     * otherwise it is fetched using the view ID. Returns null when no such view exists.
     */
    fun findView(viewID: Int): View? {
      var view = viewCache[viewID]
      if (view == null) {
        view = rootView.findViewById(viewID)
        if (view != null) viewCache[viewID] = view
      }
      return view
    }
  }

  class LinkViewHolder(
    itemView: View,
  ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    val viewCache = mutableMapOf<Int, View>()
    val rootView: View = itemView
    
    /**
     * Find view using cached reference - view is also fetched from the cache if present, 
     * otherwise it is fetched using the view ID. Returns null when no such view exists.
     */
    fun findView(viewID: Int): View? {
      var view = viewCache[viewID]
      if (view == null) {
        view = rootView.findViewById(viewID)
        if (view != null) viewCache[viewID] = view
      }
      return view
    }
  }

  /**
   * This holder has a cache and root view but no lookup method, so nothing is bound into it here.
   */
  class EmptyViewHolder(
    itemView: View,
  ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    val viewCache = mutableMapOf<Int, View>()
    val rootView: View = itemView
  }
}

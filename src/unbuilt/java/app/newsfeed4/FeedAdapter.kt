package app.newsfeed4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import app.clock.DefaultTimeProvider
import app.dialogs.DialogBuilder
import app.feed.listeners.PostClickListener
import social.MentionsView
import app.misc.CoroutineLauncher
import app.misc.ImageLoader
import app.misc.LinkPreviewLoader
import app.misc.ResourceUtils
import app.notification.LinkClickListener
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.task.PostRunnable
import app.text.Patterns2
import app.time.TimeParser
import androidx.core.content.ContextCompat as ContextColors
import app.text.TextMentionBinder
import app.usecase.UserUseCase
import app.util.AppHelper
import com.bumptech.glide.Glide
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.MediaItem
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.getUserMentioned
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.view.widget.ExpandableTextView
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView
import java.util.ArrayList
import java.util.regex.Pattern

open class FeedAdapter : BaseListAdapter<NewsFeedItemResponse>() {

    // Variables
    var filter: String? = null
    var listener: NewsFeedActionListener? = null
    lateinit var activity: Activity
    lateinit var sessionManager: AppCache
    lateinit var feedRepo: NewsFeedRepository
    lateinit var dateFormatter: UserUseCase
    lateinit var analyticsTracker: DialogBuilder
    lateinit var lifecycleOwner: androidx.lifecycle.LifecycleOwner
    var currentUser: User? = null
    var enabled: Boolean = false

    lateinit var expandedPositions: ArrayList<Int>

    /**
     * Binds a post row and then its shared content. The post fields go through bindItem first;
     * after that, every shared-post view in the holder is reset and only the section for the
     * derived shared type is shown again, because recycled rows keep whatever the previous item
     * left visible.
     */
    fun bindPost(holder: PostViewHolder, response: NewsFeedItemResponse?, i: Int) {
        val layoutPostHeader = holder.containerView.findViewById<View>(R.id.layout_post_header)
        val tvName = holder.findChildView(R.id.tvName) as TextView
        val tvLocationAndPosition = holder.findChildView(R.id.tv_location_and_position) as TextView
        val tvMessage = holder.findChildView(R.id.tvMessage) as SocialTextView
        val tvViewMore = holder.findChildView(R.id.tvViewMore) as TextView
        val tvLikeCount = holder.findChildView(R.id.tvLikeCount) as TextView
        val vSeparatorStart = holder.findChildView(R.id.v_separator_start)
        val vSeparatorEnd = holder.findChildView(R.id.v_separator_end)
        val tvCommentCount = holder.findChildView(R.id.tvCommentCount) as TextView
        val tvAnswerCount = holder.findChildView(R.id.tvAnswerCount) as TextView
        val tvShareCount = holder.findChildView(R.id.tvShareCount) as TextView
        val tvComment = holder.findChildView(R.id.tvComment) as TextView
        val lbLike = holder.findChildView(R.id.lbLike) as LikeButton
        val ivUserPhoto = holder.findChildView(R.id.ivUserPhoto) as ImageView
        val rootView = holder.itemView
        val llComment = holder.findChildView(R.id.llComment) as LinearLayout
        val llShare = holder.findChildView(R.id.llShare) as LinearLayout
        val ivExpand = holder.findChildView(R.id.ivExpand) as ImageView
        val rttvDate = holder.findChildView(R.id.rttvDate) as RelativeTimeTextView
        val tvFeatured = holder.findChildView(R.id.tvFeatured) as TextView
        val clComment = holder.findChildView(R.id.cl_comment) as ConstraintLayout
        val ivCommentUser = holder.findChildView(R.id.iv_comment_user) as ImageView
        val tvCommentName = holder.findChildView(R.id.tv_comment_name) as TextView
        val tvCommentContent = holder.findChildView(R.id.tv_comment_content) as SocialTextView
        val tvCommentSeeMore = holder.findChildView(R.id.tv_comment_see_more) as TextView
        val tvCommentUnused = holder.findChildView(R.id.tvComment) as TextView
        val ivCommentUnused = holder.findChildView(R.id.ivComment) as ImageView

        bindItem(
            layoutPostHeader,
            tvName,
            tvLocationAndPosition,
            tvMessage,
            tvViewMore,
            tvLikeCount,
            vSeparatorStart,
            vSeparatorEnd,
            tvCommentCount,
            tvAnswerCount,
            tvShareCount,
            tvComment,
            lbLike,
            ivUserPhoto,
            rootView,
            llComment,
            llShare,
            ivExpand,
            rttvDate,
            tvFeatured,
            clComment,
            ivCommentUser,
            tvCommentName,
            tvCommentContent,
            tvCommentSeeMore,
            holder.findChildView(R.id.btnReact) as ReactionButton,
            holder.findChildView(R.id.rc_view) as ReactionCountView,
            holder.containerView.findViewById<View>(R.id.layout_post_header_group),
            holder.findChildView(R.id.dp_view) as DualProfileView,
            holder.findChildView(R.id.iv_expand) as ImageView,
            holder.findChildView(R.id.tv_pin_post) as TextView,
            holder.findChildView(R.id.tv_title_name) as TextView,
            holder.findChildView(R.id.tv_description_name) as TextView,
            holder.findChildView(R.id.rt_tv_date) as RelativeTimeTextView,
            holder.findChildView(R.id.tv_message) as SocialTextView,
            holder.findChildView(R.id.tv_view_more) as TextView,
            response,
            i
        )

        // Hides all five shared photo layouts up front. Only the "photo" branch turns one back on,
        // so other shared types never show a stale grid from a recycled row.
        setPhotoPostSharedVisibility(holder, false, false, false, false, false)

        // Missing shared users fall back to id 0 and empty strings, so the later bindings and
        // click listeners get values instead of nulls.
        val sharedUserId = response?.shared?.user?.id ?: 0
        val name = response?.shared?.user?.name ?: ""
        val photo = response?.shared?.user?.displayPhoto?.url ?: ""
        val role = response?.shared?.user?.role ?: ""

        response?.shared?.id
        // A "media" share is split by its first media item: a type starting with "v" makes it
        // "video", and anything else, or no item at all, makes it "photo". Any other shared type
        // is used as it stands, and a missing one becomes "text". No branch in the when below
        // handles "text".
        val sharedType = if (response?.shared?.type == "media") {
            if (response?.shared?.mediaItems?.getOrNull(0)?.type?.startsWith("v") == true) "video" else "photo"
        } else {
            response?.shared?.type ?: "text"
        }
        val messageShared = response?.shared?.caption?.rawText ?: ""
        val jobLoc = response?.shared?.publishedAt ?: ""
        val videoUrl = response?.shared?.mediaItems?.getOrNull(0)?.url ?: ""
        // This reads the same first-item URL as videoUrl. The video branch checks it to decide
        // whether to build a thumbnail from the video URL.
        val tempString = response?.shared?.mediaItems?.getOrNull(0)?.url ?: ""
        val thumbUrl = response?.shared?.mediaItems?.getOrNull(0)?.thumbnail?.url ?: ""
        val linkTitle = response?.shared?.link?.title ?: ""
        val linkDescription = response?.shared?.link?.description ?: ""

        // An empty list stands in for missing media, so the size checks in the photo branch run
        // without null checks.
        val images: List<MediaItem> = response?.shared?.mediaItems ?: ArrayList()
        val surveyImage = response?.shared?.link?.thumbnail?.url ?: ""
        val jobId = response?.shared?.job?.id?.toString() ?: ""
        val questionType = response?.shared?.type ?: ""
        // This stays null when there is no caption, and bindMentions then receives an empty list.
        val mentionList: List<Annotation>? = response?.shared?.caption?.let { getUserMentioned(it) }

        val mentionColor = ContextColors.getColor(activity, R.color.eucalyptus)
        val hyperColor = ContextColors.getColor(activity, R.color.de_york_transparent_30)
        val sharedMentionColor = ContextColors.getColor(activity, R.color.color_primary)

        val mentionLis = object : MentionsView.MentionListener {
            override fun onMentionClick(
                p0: Context?,
                p1: MentionsView,
                p2: CharSequence?,
                p3: MentionsView.MentionUser
            ) {
                CoroutineLauncher.openProfile(
                    activity,
                    p3.id,
                    currentUser?.id ?: 0,
                    p3.name
                )
            }

            override fun onHyperlinkClick(p0: MentionsView, p1: CharSequence?) {

                if (p1?.let { Patterns2.WEB_PATTERN.matcher(it).matches() } == true) {
                    val url = if (p1.startsWith("http")) p1.toString() else "https://$p1"
                    CoroutineLauncher.openUrl(activity, url)
                }

                // Text that matches the email pattern as a whole opens a mail composer through a
                // mailto: URI with ACTION_SENDTO. It does not open a browser.
                if (p1?.let { Patterns2.EMAIL_PATTERN.matcher(it).matches() } == true) {
                    val intent = Intent(
                        android.content.Intent.ACTION_SENDTO
                    ).apply {
                        data = Uri.parse("mailto:$p1")
                    }
                    activity.startActivity(intent)
                }
            }

            override fun onTextChanged(p0: MentionsView, p1: CharSequence?) {
            }

        }

        ImageLoader.loadPhotoDefault(activity, photo, holder.findChildView(R.id.ivPhotoShare) as ImageView)

        (holder.findChildView(R.id.tvMessageShare) as SocialTextView?)?.apply {
            setHyperlinkEnabled(true)
            setHyperlinkColor(sharedMentionColor)
            setHyperlinkColors(ColorStateList.valueOf(sharedMentionColor))
            setMentionEnabled(true)
            setMentionColor(mentionColor)
            setMentionColors(ColorStateList.valueOf(mentionColor))
            setMentionBackgroundColor(hyperColor)
            setMentionBackgroundColors(ColorStateList.valueOf(hyperColor))
        }?.let {
            TextMentionBinder.bindMentions(it, messageShared, mentionList ?: emptyList())
        }

        // Placeholders in the shared caption are filled from the current session user and the
        // country locale. The id falls back to 0 and the locale name to an empty string. The
        // result is assigned to the view more than once below.
        val messageSharedTagged = ResourceUtils.replacePlaceholders(
            messageShared,
            AppCache.getUser(sessionManager)?.id ?: 0,
            sessionManager.getCountryLocales(true)?.name ?: "",
            (holder.findChildView(R.id.tvMessageShare) as SocialTextView?)?.mentionedUsers,
            MentionedUsersSetter(holder)
        )

        (holder.findChildView(R.id.tvMessageShare) as SocialTextView).text = messageSharedTagged
        (holder.findChildView(R.id.tvMessageShare) as SocialTextView).post(
            PostRunnable(
                3,
                holder,
                questionType,
            )
        )

        // A caption made only of whitespace counts as empty, and the message view is collapsed
        // instead of showing blank lines.
        if (messageSharedTagged.trim().toString().isEmpty()) {
            (holder.findChildView(R.id.tvMessageShare) as SocialTextView).visibility = View.GONE
        } else {
            (holder.findChildView(R.id.tvMessageShare) as SocialTextView).text = messageSharedTagged
            (holder.findChildView(R.id.tvMessageShare) as SocialTextView).visibility = View.VISIBLE
        }

        (holder.findChildView(R.id.tvMessageShare) as SocialTextView).onHyperlinkClickListener = mentionLis
        (holder.findChildView(R.id.tvMessageShare) as SocialTextView?)?.onMentionClickListener = mentionLis

        // This reads the text back from the view after the placeholders were replaced, so the
        // email check sees what is actually displayed.
        val contentCheck = (holder.findChildView(R.id.tvMessageShare) as SocialTextView).text.toString()
        // Here find() is used, not matches(), so an email address anywhere in the text is enough
        // to skip the link preview.
        val emailCheckResult = Patterns2.EMAIL_PATTERN.matcher(contentCheck).find()

        if (!emailCheckResult) {
            // response must be non-null on this path; the !! throws otherwise.
            LinkPreviewLoader.loadPreview(
                activity,
                response!!.id,
                holder.findChildView(R.id.tvMessageShare) as SocialTextView,
                "",
                OpenLinkAction(response, this)
            )
        }

        (holder.findChildView(R.id.ivPhotoShare) as ImageView).setOnClickListener(
            UserProfileClickListener(sharedUserId, response, this, role)
        )

        (holder.findChildView(R.id.tvNameShare) as TextView).text = name
        (holder.findChildView(R.id.tvNameShare) as TextView).setOnClickListener(
            ProfileOrShareClickListener(this, response, sharedUserId, role, 0)
        )

        if (sharedType == "job") {
            // An unparsable or missing publish time falls back to the current time, so the
            // relative date reads as just now instead of failing the bind.
            val jobTimestamp = try {
                TimeParser.parse(jobLoc).millis
            } catch (e: Exception) {
                DefaultTimeProvider.now()
            }
            (holder.findChildView(R.id.rt_tv_date_share_job) as RelativeTimeTextView).setReferenceTime(
                jobTimestamp
            )
        } else {
            // This uses the same parse and fallback as the job branch. Only the target date view
            // differs.
            val postTimestamp = try {
                TimeParser.parse(jobLoc).millis
            } catch (e: Exception) {
                DefaultTimeProvider.now()
            }
            (holder.findChildView(R.id.rttvDateShare) as RelativeTimeTextView).setReferenceTime(
                postTimestamp
            )
        }

        val clickListener = SharedPostOpenClickListener(
            i,
            response,
            this,
            sharedType,
            jobId
        )
        (holder.findChildView(R.id.llTimelineShare) as LinearLayout).setOnClickListener(
            clickListener
        )
        (holder.findChildView(R.id.tvViewMoreShare) as TextView).setOnClickListener(
            SharedPostViewClickListener(
                i,
                response,
                this,
                sharedType,
                jobId
            )
        )

        (holder.findChildView(R.id.ivPhotoPostShared) as ImageView).visibility = View.GONE
        (holder.findChildView(R.id.rlVideo) as RelativeLayout).visibility = View.GONE
        (holder.findChildView(R.id.llLinkShared) as LinearLayout).visibility = View.GONE
        (holder.findChildView(R.id.llSurveyShared) as LinearLayout).visibility = View.GONE
        (holder.findChildView(R.id.llJob) as LinearLayout).visibility = View.GONE
        (holder.findChildView(R.id.llDiscussionShared) as LinearLayout).visibility = View.GONE
        (holder.findChildView(R.id.tv_banner_shared_question) as TextView).visibility = View.GONE
        (holder.findChildView(R.id.tv_share_location_and_position) as TextView).visibility = View.GONE

        // Each branch re-shows only the views it needs. Everything was set to GONE just before
        // this point.
        when (sharedType) {
            "link" -> {
                val rType = response?.shared?.link?.context
                // A link whose context is "survey" is drawn as a survey card with a button. Every
                // other link context uses the plain link card.
                if (rType == "survey") {
                    (holder.findChildView(R.id.tvMessageShare) as SocialTextView).visibility = View.VISIBLE
                    (holder.findChildView(R.id.llSurveyShared) as LinearLayout).visibility = View.VISIBLE

                    val targetUrlToEdit = response?.shared?.link?.url
                    var formatted = if (targetUrlToEdit != null) {
                        // Every literal "srx_user_id" in the survey URL is replaced with the
                        // current user's id. For example, with id 42, "a.com/s?u=srx_user_id"
                        // becomes "a.com/s?u=42". A missing user gives 0.
                        val regex = Pattern.compile("srx_user_id")
                        val ausertoID = AppCache.getUser(sessionManager)?.id ?: 0
                        val ausertoIDStr = ausertoID.toString()
                        val matcher = regex.matcher(targetUrlToEdit)
                        matcher.replaceAll(ausertoIDStr)
                    } else {
                        ""
                    }

                    if (!formatted.startsWith("http://") && !formatted.startsWith("https://")) {
                        formatted = "http://$formatted"
                    }

                    val btnText = response?.shared?.link?.buttonText
                    val colorHex = response?.shared?.link?.buttonColor

                    ImageLoader.loadLinkImage(activity, surveyImage, holder.findChildView(R.id.ivSurveyShared) as ImageView)
                    (holder.findChildView(R.id.tvSurveySharedTitle) as TextView).text = linkTitle
                    (holder.findChildView(R.id.tvSurveySharedDescription) as TextView).text = linkDescription

                    (holder.findChildView(R.id.tvSurveySharedTitle) as TextView).visibility = if (linkTitle.isBlank()) View.GONE else View.VISIBLE
                    (holder.findChildView(R.id.tvSurveySharedDescription) as TextView).visibility = if (linkDescription.isBlank()) View.GONE else View.VISIBLE
                    (holder.findChildView(R.id.ivSurveyShared) as ImageView).visibility = if (surveyImage.isBlank()) View.GONE else View.VISIBLE

                    (holder.findChildView(R.id.btnSurveyShared) as Button).text = if (btnText.isNullOrEmpty()) "START SURVEY" else btnText

                    // A missing or empty color uses the primary color. Any other value goes
                    // straight to Color.parseColor, which throws IllegalArgumentException on
                    // strings it cannot parse.
                    if (colorHex.isNullOrEmpty()) {
                        (holder.findChildView(R.id.btnSurveyShared) as Button).setBackgroundColor(ContextColors.getColor(activity, R.color.color_primary))
                    } else {
                        (holder.findChildView(R.id.btnSurveyShared) as Button).setBackgroundColor(Color.parseColor(colorHex))
                    }

                    (holder.findChildView(R.id.btnSurveyShared) as Button).setOnClickListener(LinkButtonClickListener(response, formatted, this))
                    (holder.findChildView(R.id.llSurveyShared) as LinearLayout).setOnClickListener(SharedPostClickListener(i, response, this))
                } else {
                    // The plain link card opens the raw link URL. The user id is not substituted
                    // here.
                    val url = response?.shared?.link?.url ?: ""

                    ImageLoader.loadLinkImage(activity, surveyImage, holder.findChildView(R.id.ivLinkShared) as ImageView)
                    (holder.findChildView(R.id.llLinkShared) as LinearLayout).visibility = View.VISIBLE
                    (holder.findChildView(R.id.tvLinkSharedTitle) as TextView).text = linkTitle
                    (holder.findChildView(R.id.tvLinkSharedDescription) as TextView).text = linkDescription

                    (holder.findChildView(R.id.tvLinkSharedTitle) as TextView).visibility = if (linkTitle.isBlank()) View.GONE else View.VISIBLE
                    (holder.findChildView(R.id.tvLinkSharedDescription) as TextView).visibility = if (linkDescription.isBlank()) View.GONE else View.VISIBLE
                    (holder.findChildView(R.id.ivLinkShared) as ImageView).visibility = if (surveyImage.isBlank()) View.GONE else View.VISIBLE
                    (holder.findChildView(R.id.ivLinkShared) as ImageView).visibility = if (surveyImage.isBlank()) View.GONE else View.VISIBLE

                    (holder.findChildView(R.id.llLinkShared) as LinearLayout).setOnClickListener(LinkClickListener(response, url, this, 1))
                }
            }
            "photo" -> {
                // The full list of URLs is kept for every grid size, even beyond four images, so
                // the media grid gets all of them.
                val mListTemp = ArrayList<String>()
                for (mm in images) {
                    mListTemp.add(mm.url ?: "")
                }
                // Zero or one image shows the single-image view, and only when the first URL is
                // not blank. The click listener is attached either way.
                if (images.size <= 1) {
                    if (!videoUrl.isBlank()) {
                        setPhotoPostSharedVisibility(holder, true, false, false, false, false)
                        ImageLoader.loadPlaceholderImage(activity, videoUrl, holder.findChildView(R.id.ivPhotoPostShared) as ImageView)
                    }
                    (holder.findChildView(R.id.ivPhotoPostShared) as ImageView).setOnClickListener(PostClickListener(i, response, this, videoUrl))
                } else {
                    if (images.size == 2) {
                        // With two images, a first image narrower than it is tall selects the
                        // side-by-side "2h" layout. Otherwise the stacked "2v" layout is used.
                        if (images[0].width < images[0].height) {
                            setPhotoPostSharedVisibility(holder, false, true, false, false, false)
                            Glide.with(activity).load(images[0].url ?: "").into(holder.findChildView(R.id.ivFirstShared2h) as ImageView)
                            Glide.with(activity).load(images[1].url ?: "").into(holder.findChildView(R.id.ivSecondShared2h) as ImageView)
                            loadMediaGrid(response, i, mListTemp, holder.findChildView(R.id.ivFirstShared2h) as ImageView, holder.findChildView(R.id.ivSecondShared2h) as ImageView)
                        } else {
                            setPhotoPostSharedVisibility(holder, false, false, true, false, false)
                            Glide.with(activity).load(images[0].url ?: "").into(holder.findChildView(R.id.ivFirstShared2v) as ImageView)
                            Glide.with(activity).load(images[1].url ?: "").into(holder.findChildView(R.id.ivSecondShared2v) as ImageView)
                            loadMediaGrid(response, i, mListTemp, holder.findChildView(R.id.ivFirstShared2v) as ImageView, holder.findChildView(R.id.ivSecondShared2v) as ImageView)
                        }
                    } else if (images.size == 3) {
                        setPhotoPostSharedVisibility(holder, false, false, false, true, false)
                        ImageLoader.loadImage(activity, images[0].url ?: "", holder.findChildView(R.id.ivFirstShared3) as ImageView)
                        ImageLoader.loadImage(activity, images[1].url ?: "", holder.findChildView(R.id.ivSecondShared3) as ImageView)
                        ImageLoader.loadImage(activity, images[2].url ?: "", holder.findChildView(R.id.ivThirdShared3) as ImageView)
                        loadMediaGrid(
                            response, i, mListTemp,
                            holder.findChildView(R.id.ivFirstShared3) as ImageView,
                            holder.findChildView(R.id.ivSecondShared3) as ImageView,
                            holder.findChildView(R.id.ivThirdShared3) as ImageView
                        )
                    } else if (images.size >= 4) {
                        setPhotoPostSharedVisibility(holder, false, false, false, false, true)
                        ImageLoader.loadImage(activity, images[0].url ?: "", holder.findChildView(R.id.ivFirstShared4) as ImageView)
                        ImageLoader.loadImage(activity, images[1].url ?: "", holder.findChildView(R.id.ivSecondShared4) as ImageView)
                        ImageLoader.loadImage(activity, images[2].url ?: "", holder.findChildView(R.id.ivThirdShared4) as ImageView)

                        // With more than four images, the fourth tile is tinted and carries a
                        // count of the images beyond the first three. Seven images show "+4".
                        if (images.size > 4) {
                            val imageTemp = "+${images.size - 3}"
                            ImageLoader.loadBitmap(activity, images[3].url ?: "", holder.findChildView(R.id.ivFourthShared4) as ImageView)
                            holder.findChildView(R.id.vTintShared4)!!.visibility = View.VISIBLE
                            (holder.findChildView(R.id.tvAdditionalShared4) as TextView).visibility = View.VISIBLE
                            (holder.findChildView(R.id.tvAdditionalShared4) as TextView).text = imageTemp
                        } else {
                            // With exactly four images, the tint and the count are hidden again,
                            // because a recycled row may still show them.
                            ImageLoader.loadImage(activity, images[3].url ?: "", holder.findChildView(R.id.ivFourthShared4) as ImageView)
                            holder.findChildView(R.id.vTintShared4)!!.visibility = View.GONE
                            (holder.findChildView(R.id.tvAdditionalShared4) as TextView).visibility = View.GONE
                        }

                        loadMediaGrid(
                            response, i, mListTemp,
                            holder.findChildView(R.id.ivFirstShared4) as ImageView,
                            holder.findChildView(R.id.ivSecondShared4) as ImageView,
                            holder.findChildView(R.id.ivThirdShared4) as ImageView,
                            holder.findChildView(R.id.ivFourthShared4) as ImageView
                        )
                    }
                }

                (holder.findChildView(R.id.rlShare) as RelativeLayout).setOnClickListener(SharedPhotoClickListener(i, this, videoUrl))
            }
            "video" -> {
                // Fall back to the video URL with its extension swapped for ".jpg" when no thumbnail is given
                val realthumb = if (thumbUrl.isNotEmpty()) {
                    // A given thumbnail is used first. If the first item has no URL, the thumbnail
                    // is built from videoUrl by replacing everything after the last '.' with
                    // ".jpg", so "clip.mp4" becomes "clip.jpg". Otherwise the first item's URL is
                    // used as the thumbnail.
                    thumbUrl
                } else if (tempString.isEmpty()) {
                    val end = videoUrl.lastIndexOf('.')
                    videoUrl.substring(0, end) + ".jpg"
                } else {
                    tempString
                }

                (holder.findChildView(R.id.rlVideo) as RelativeLayout).visibility = View.VISIBLE
                ImageLoader.loadPlaceholderImage(activity, realthumb, holder.findChildView(R.id.ivVideoShared) as ImageView)
                (holder.findChildView(R.id.ivVideoShared) as ImageView).setOnClickListener(VideoClickListener2(i, response, this, videoUrl, realthumb))
            }
            "job" -> {
                val jobLocation = response?.shared?.job?.location
                // Reloads the sharer photo through the recruiter loader, replacing the photo
                // loaded earlier for jobs.
                ImageLoader.loadRecruiterPhoto(activity, photo, holder.findChildView(R.id.ivPhotoShare) as ImageView)

                val jobDescription = response?.shared?.job?.description ?: ""
                val userTypes = response?.shared?.job?.userTypes ?: listOf()

                (holder.findChildView(R.id.etvDescription) as ExpandableTextView).visibility = if (jobDescription.isBlank()) View.GONE else View.VISIBLE
                (holder.findChildView(R.id.etvDescription) as ExpandableTextView).setText(jobDescription)
                (holder.findChildView(R.id.rttvDateShare) as RelativeTimeTextView).visibility = View.GONE
                (holder.findChildView(R.id.llJob) as LinearLayout).visibility = View.VISIBLE
                (holder.findChildView(R.id.tvPosition) as TextView).text = response?.shared?.job?.title ?: ""
                (holder.findChildView(R.id.tvCompany) as TextView).text = response?.shared?.job?.employer ?: ""
                (holder.findChildView(R.id.tvLocation) as TextView).text = jobLocation.toString().replace("[", "").replace("]", "")
                (holder.findChildView(R.id.llSuitableFor) as LinearLayout).visibility = if (userTypes.isEmpty()) View.GONE else View.VISIBLE
                (holder.findChildView(R.id.tvSuitable) as TextView).text = AppHelper.localizeUserTypes(activity, userTypes.toTypedArray())
                (holder.findChildView(R.id.rlShare) as RelativeLayout).setOnClickListener(SharedJobClickListener(i, response, this, jobId))
            }
            "discussion" -> {
                val displayPhotos = response?.shared?.discussion?.displayPhotos ?: emptyList()
                val photoDiscussion = response?.shared?.discussion?.displayPhotos?.getOrNull(0)?.url ?: ""

                (holder.findChildView(R.id.tv_banner_shared_question) as TextView).visibility = View.VISIBLE
                (holder.findChildView(R.id.llDiscussionShared) as LinearLayout).visibility = View.VISIBLE
                (holder.findChildView(R.id.tvMessageShare) as SocialTextView).visibility = View.GONE
                (holder.findChildView(R.id.tvTitleDiscussion) as TextView).text = response?.shared?.discussion?.title ?: ""
                (holder.findChildView(R.id.tvDescriptionDiscussion) as TextView).visibility = if (response?.shared?.discussion?.description?.rawText?.isEmpty() == true) View.GONE else View.VISIBLE
                (holder.findChildView(R.id.tvDescriptionDiscussion) as TextView).text = response?.shared?.discussion?.description?.rawText ?: ""
                (holder.findChildView(R.id.ivPhotoPostDiscussion) as ImageView).visibility = if (photoDiscussion.isEmpty()) View.GONE else View.VISIBLE

                // For anonymous discussions, the name and photo are replaced and their click
                // listeners set to null. This must run after the profile listeners were attached
                // above, or those listeners would stay active.
                val isAnonymous = response?.shared?.discussion?.isAnonymous ?: false
                if (isAnonymous == true) {
                    ImageLoader.loadResourceImage(activity, R.drawable.ic_qna_anonymous, holder.findChildView(R.id.ivPhotoShare) as ImageView)
                    (holder.findChildView(R.id.tvNameShare) as TextView).setText(R.string.feed_postitem_text_anonymous)
                    (holder.findChildView(R.id.ivPhotoShare) as ImageView).setOnClickListener(null)
                    (holder.findChildView(R.id.tvNameShare) as TextView).setOnClickListener(null)
                }

                (holder.findChildView(R.id.rlShare) as RelativeLayout).setOnClickListener(SharedPostClickListener3(i, response, this))

                // Only the first display photo is shown. The view's visibility was already set
                // from the same URL.
                if (displayPhotos.isNotEmpty()) {
                    ImageLoader.loadPlaceholderImage(activity, displayPhotos[0].url ?: "", holder.findChildView(R.id.ivPhotoPostDiscussion) as ImageView)
                }
            }
        }
        // A location line is added for every shared type except jobs. Jobs show their location
        // inside the job card instead.
        response?.shared?.let {
            if (sharedType != "job") {
                bindLocation(holder.findChildView(R.id.tv_share_location_and_position) as TextView, it)
            }
        }
    }

    class PlainViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val rootView: View = rootView
    }

    class DiscussionViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val rootView: View = rootView
        val viewCache = mutableMapOf<Int, View?>()
        /**
         * getOrPut treats a null value as absent, so ids that are not in the layout are looked up
         * again on every call instead of being cached.
         */
        fun findView(viewRes: Int): View? {
            return viewCache.getOrPut(viewRes) { rootView.findViewById<View>(viewRes) }
        }
    }

    class LinkViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val rootView: View = rootView
        val viewCache = mutableMapOf<Int, View?>()
        fun findView(viewRes: Int): View? {
            return viewCache.getOrPut(viewRes) { rootView.findViewById<View>(viewRes) }
        }
    }

    class LinkViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView
        val viewCache = mutableMapOf<Int, View?>()
        fun findViewCached(viewRes: Int): View? {
            return viewCache.getOrPut(viewRes) { rootView.findViewById<View>(viewRes) }
        }
    }

    class JobViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView
        val viewCache = mutableMapOf<Int, View?>()
        fun findCachedViewById(viewRes: Int): View? {
            return viewCache.getOrPut(viewRes) {
                rootView.findViewById<View>(viewRes)
            }
        }
    }

    class DiscussionViewHolder2(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val rootView: View = rootView
        val viewCache = mutableMapOf<Int, View?>()
        fun findCachedViewById(viewRes: Int): View? {
            return viewCache.getOrPut(viewRes) {
                rootView.findViewById<View>(viewRes)
            }
        }
    }

    class FourImageViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val rootView: View = rootView
        val viewCache = mutableMapOf<Int, View?>()
        fun findCachedViewById(viewRes: Int): View? {
            return viewCache.getOrPut(viewRes) {
                rootView.findViewById<View>(viewRes)
            }
        }
    }

    interface NewsFeedActionListener {
        fun onCommentClick(response: NewsFeedItemResponse?, commentCount: Int)
        fun onCommentClick2(response: NewsFeedItemResponse?, commentCount: Int)
        fun onShareClick(response: NewsFeedItemResponse?, shareCount: Int)
        fun onItemClick(response: NewsFeedItemResponse?)
        fun onExpandClick(response: NewsFeedItemResponse?, position: Int)
        fun onReactClick(response: NewsFeedItemResponse?, position: Int)
        fun onAction(action: Int, response: NewsFeedItemResponse?, position: Int, extras: Bundle)
        fun onMoreClick(response: NewsFeedItemResponse?, i: Int)
        fun onPinClick(response: NewsFeedItemResponse?, i: Int)
        fun onDeleteClick(response: NewsFeedItemResponse?, i: Int)
        fun onEditClick(response: NewsFeedItemResponse?, i: Int)
        fun onDiscussionClick(response: NewsFeedItemResponse?, commentCount: Int)
        fun onDeleteClick2(response: NewsFeedItemResponse?, i: Int)
    }
}

/*
 * Binds a feed row that shows a post someone shared, drawing all its content from
 * feedItem.sharedItem.post. The base TextItem binding runs first. This class then fills the share
 * header (avatar, name, message, date) and hides every type-specific section. A switch on the
 * shared post's type shows and fills one section: a survey or link card, a photo grid or video, a
 * job card, or a discussion. Click listeners built from this item and the adapter position are
 * attached along the way. Location binding through bindLocation comes last and is skipped for job
 * posts.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseViewHolder
import bridge.ConnectionListener
import com.bumptech.glide.Glide
import com.normezo.R
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.view.widget.ExpandableTextView
import com.github.curioustechizen.ago.RelativeTimeTextView
import app.feed.reaction.ReactionRedirect
import app.model.enums.ContentType
import app.content.Post.PostType
import app.model.enums.AccountStatus
import app.feed.FeedItem
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import app.feed.listeners.*
import app.feed.listeners.FeedActionListener
import app.misc.CoroutineLauncher
import app.misc.ImageLoader
import app.misc.LinkPreviewLoader
import app.misc.ResourceUtils
import app.repository.AppCache
import app.text.TextMentionBinder
import app.util.AppHelper

/**
 * List item for shared posts.
 */
class ShareItem(
    item: FeedItem,
    appCache: AppCache,
    actionListener: FeedActionListener?,
    connectionListener: ConnectionListener?,
    headerType: TextItem.HeaderType
) : TextItem(item, appCache, actionListener, connectionListener, headerType) {

    @JvmField
    val shareType: Int = 23

    /**
     * Gives share rows their own view type, separate from other TextItem rows, so they are paired
     * with holders made by the factory below.
     */
    override fun getType(): Int {
        return shareType
    }

    /**
     * Inflates item_feed_share with attachToRoot false: the parent is passed only for layout
     * params, because RecyclerView attaches the row itself.
     */
    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return object : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
                return ShareViewHolder(
                    inflater.inflate(
                        R.layout.item_feed_share,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * The base binding runs first, so anything it sets on shared views is overwritten below. A
     * holder that is not a ShareViewHolder gets only the base binding.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.bindViewHolder(holder, position)
        if (holder !is ShareViewHolder) {
            return
        }
        // webUrl2 is simply the holder's root view; every lookup below goes through it.
        val webUrl2 = holder.view
        val context = holder.view.context
        // Recycled rows keep the visibility left by the previous post, so all five photo layouts
        // start hidden and at most one is turned back on in the MEDIA branch.
        setPhotoVisibility(holder, false, false, false, false, false)
        // Every read goes through sharedItem?.post? and falls back to an empty string or list, so
        // a row with no shared post still binds without throwing.
        val authorName = feedItem.sharedItem?.post?.user?.displayName ?: ""
        val photoAttachment = feedItem.sharedItem?.post?.user?.profilePic?.thumbnail ?: ""
        val postType = feedItem.sharedItem?.postType
        val description = feedItem.sharedItem?.post?.content ?: ""
        val time = feedItem.sharedItem?.post?.publishedAt
        val mediaItems = feedItem.sharedItem?.post?.media?.mediaItems ?: ArrayList()
        // mediaThumbnail and mediaUrl2 both hold the first item's url; mediaUrl3 holds its
        // thumbnailUrl and is a var because the video branch may replace it.
        val mediaThumbnail = mediaItems.getOrNull(0)?.url ?: ""
        val mediaUrl2 = mediaItems.getOrNull(0)?.url ?: ""
        var mediaUrl3 = mediaItems.getOrNull(0)?.thumbnailUrl ?: ""
        val linkTitle = feedItem.sharedItem?.post?.link?.title ?: ""
        val linkDescription = feedItem.sharedItem?.post?.link?.description ?: ""
        val linkThumbnail = feedItem.sharedItem?.post?.link?.thumbnailUrl ?: ""
        val linkUrl = feedItem.sharedItem?.post?.link?.url ?: ""
        // The link's context decides the layout: a value exactly equal to "survey"
        // (case-sensitive) picks the survey card at the LINK branch, anything else picks the plain
        // link card.
        val location = feedItem.sharedItem?.post?.link?.context ?: ""
        // Mentions of users whose verification is Deleted are dropped here. Such users therefore
        // get no mention styling from TextMentionBinder, and SocialLinkClickListener finds no
        // match for them.
        val mentions = feedItem.sharedItem?.post?.mentions?.filter {
            it.user.verification != AccountStatus.Deleted
        } ?: emptyList()
        // Three colors: eucalyptus for mention text, de_york_transparent_30 for the mention
        // background, color_primary for hyperlinks.
        val photoAttachment2 = ContextCompat.getColor(context, R.color.eucalyptus)
        val description2 = ContextCompat.getColor(context, R.color.de_york_transparent_30)
        val linkUrl2 = ContextCompat.getColor(context, R.color.color_primary)

        ImageLoader.loadPhotoDefault(context, photoAttachment, webUrl2.findViewById(R.id.ivPhotoShare))

        // Hyperlink and mention styling is set again on every bind, because the SocialTextView may
        // be recycled from a row configured differently.
        webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.setHyperlinkEnabled(true)
        webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.setHyperlinkColor(linkUrl2)
        webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.setHyperlinkColors(
            ColorStateList.valueOf(linkUrl2)
        )
        webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.setMentionEnabled(true)
        webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.setMentionColor(photoAttachment2)
        webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.setMentionColors(
            ColorStateList.valueOf(photoAttachment2)
        )
        webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.setMentionBackgroundColor(description2)
        webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.setMentionBackgroundColors(
            ColorStateList.valueOf(description2)
        )

        webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.let {
            TextMentionBinder.bind(it, description, mentions)
        }

        // The current user's id (0 when the cache has none) and the country locale name (empty
        // when absent) are the inputs to replacePlaceholders below.
        val user = appCache.getUser(true)
        val id = user?.id ?: 0
        val socialLinkClickListener = appCache.getCountryLocales(true)
        val country = socialLinkClickListener?.name ?: ""

        // message is the text that is actually displayed, and the one the View more click passes
        // on; the raw description is used only for mention binding.
        val message = ResourceUtils.replacePlaceholders(
            description,
            id,
            country,
            webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.mentionedUsers
        ) { objects ->
            // Update mentioned users in the social TextView
            webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.setMentionedUsers(objects)
        }

        webUrl2.findViewById<TextView>(R.id.tvNameShare).text = authorName
        webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)
            .post { webUrl2.findViewById<TextView>(R.id.tvViewMoreShare)?.visibility = if (webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare).lineCount > 4) View.VISIBLE else View.GONE }

        // A message made only of whitespace trims to empty and hides the message view entirely.
        if (message.trim().toString().isEmpty()) {
            webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare).visibility = View.GONE
        } else {
            webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare).text = message
            webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare).visibility = View.VISIBLE
        }

        // One listener instance serves hyperlink, mention and hashtag clicks, and holds the same
        // filtered mention list used for styling.
        val socialLinkClickListener2 = SocialLinkClickListener(
            mentions,
            this,
            position
        )

        webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.setOnHyperlinkClickListener(socialLinkClickListener2)
        webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.setOnMentionClickListener(socialLinkClickListener2)
        webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare)?.setOnHashtagClickListener(socialLinkClickListener2)

        // Job posts show their time on rt_tv_date_share_job. All other types make rttvDateShare
        // visible, which the JOB branch would otherwise have hidden on a recycled row.
        if (postType == PostType.JOB) {
            if (time != null) {
                webUrl2.findViewById<RelativeTimeTextView>(R.id.rt_tv_date_share_job)
                    .setReferenceTime(time.millis)
            }
        } else {
            webUrl2.findViewById<RelativeTimeTextView>(R.id.rttvDateShare).visibility = View.VISIBLE
            if (time != null) {
                webUrl2.findViewById<RelativeTimeTextView>(R.id.rttvDateShare)
                    .setReferenceTime(time.millis)
            }
        }

        val socialTextView3 = postId
        LinkPreviewLoader.loadPreview(
            context,
            socialTextView3,
            webUrl2.findViewById(R.id.tvMessageShare),
            ""
        ) { _, url, _ ->
            actionListener?.onReportClicked(feedItem, url)
            CoroutineLauncher.openUrl(webUrl2.context, url)
            false
        }

        // The avatar and name listeners are set here for every type. The DISCUSSION branch clears
        // them again for anonymous posts, so that branch must stay after these lines.
        webUrl2.findViewById<ImageView>(R.id.ivPhotoShare)
            .setOnClickListener(ShareItemLikeListener(this, position))
        webUrl2.findViewById<TextView>(R.id.tvNameShare)
            .setOnClickListener(ShareItemNotifyListener(this, position))
        // Tapping the timeline block sends a ReactionRedirect for postId as a POST to
        // connectionListener.
        webUrl2.findViewById<LinearLayout>(R.id.llTimelineShare)
            .setOnClickListener { connectionListener?.onItemChanged(ReactionRedirect(postId, ContentType.POST)) }

        // View more receives the placeholder-replaced message as a String, not the raw
        // description.
        webUrl2.findViewById<TextView>(R.id.tvViewMoreShare)
            .setOnClickListener { actionListener?.onViewMoreClick(feedItem, message.toString(), position) }

        // Every type-specific section is hidden before the switch, so only the branch matching the
        // current post type turns its own section back on. Types that fall to else show just the
        // header and message.
        webUrl2.findViewById<ImageView>(R.id.ivPhotoPostShared).visibility = View.GONE
        webUrl2.findViewById<RelativeLayout>(R.id.rlVideo).visibility = View.GONE
        webUrl2.findViewById<LinearLayout>(R.id.llLinkShared).visibility = View.GONE
        webUrl2.findViewById<LinearLayout>(R.id.llSurveyShared).visibility = View.GONE
        webUrl2.findViewById<LinearLayout>(R.id.llJob).visibility = View.GONE
        webUrl2.findViewById<LinearLayout>(R.id.llDiscussionShared).visibility = View.GONE
        webUrl2.findViewById<TextView>(R.id.tv_banner_shared_question).visibility = View.GONE
        webUrl2.findViewById<TextView>(R.id.tv_share_location_and_position).visibility = View.GONE

        when (postType) {
            PostType.LINK -> {
                if (location == "survey") {
                    webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare).visibility = View.VISIBLE
                    webUrl2.findViewById<LinearLayout>(R.id.llSurveyShared).visibility = View.VISIBLE
                    // surveyUrl is a mutable box captured by both click lambdas below; they read
                    // surveyUrl.element when clicked and so see the fully rewritten url.
                    val surveyUrl = Ref.ObjectRef<String>()
                    surveyUrl.element = linkUrl
                    val pattern = Pattern.compile("srx_user_id")
                    surveyUrl.element = pattern.matcher(surveyUrl.element).replaceAll(
                        appCache.getUser(true)?.id?.toString() ?: "0"
                    )
                    if (!surveyUrl.element.contains("http://") &&
                        !surveyUrl.element.contains("https://")
                    ) {
                        surveyUrl.element = "http://${surveyUrl.element}"
                    }
                    // When these are missing, the button falls back to START SURVEY and
                    // color_primary.
                    val buttonText = feedItem.sharedItem?.post?.link?.buttonText ?: ""
                    val buttonColor = feedItem.sharedItem?.post?.link?.buttonColor ?: ""
                    ImageLoader.loadLinkImage(
                        context,
                        linkThumbnail,
                        webUrl2.findViewById(R.id.ivSurveyShared)
                    )
                    webUrl2.findViewById<TextView>(R.id.tvSurveySharedTitle)
                        .text = linkTitle
                    webUrl2.findViewById<TextView>(R.id.tvSurveySharedDescription)
                        .text = linkDescription
                    webUrl2.findViewById<TextView>(R.id.tvSurveySharedTitle)
                        .visibility = if (linkTitle.isBlank()) View.GONE else View.VISIBLE
                    webUrl2.findViewById<TextView>(R.id.tvSurveySharedDescription)
                        .visibility = if (linkDescription.isBlank()) View.GONE else View.VISIBLE
                    webUrl2.findViewById<ImageView>(R.id.ivSurveyShared).visibility =
                        if (!linkThumbnail.isBlank()) View.VISIBLE else View.GONE
                    webUrl2.findViewById<Button>(R.id.btnSurveyShared)
                        .text = if (buttonText.isNullOrEmpty()) "START SURVEY" else buttonText
                    if (buttonColor.isNullOrEmpty()) {
                        webUrl2.findViewById<Button>(R.id.btnSurveyShared)
                            .setBackgroundColor(ContextCompat.getColor(context, R.color.color_primary))
                    } else {
                        // buttonColor must be in a form Color.parseColor accepts, such as #RRGGBB,
                        // #AARRGGBB or a named color. Any other string throws
                        // IllegalArgumentException out of bindViewHolder.
                        webUrl2.findViewById<Button>(R.id.btnSurveyShared)
                            .setBackgroundColor(Color.parseColor(buttonColor))
                    }
                    // The button and the whole survey block both report the same rewritten survey
                    // url through onLinkClicked.
                    webUrl2.findViewById<Button>(R.id.btnSurveyShared)
                        .setOnClickListener {
                            actionListener?.onLinkClicked(feedItem,
                            surveyUrl.element
                        ) }
                    webUrl2.findViewById<LinearLayout>(R.id.llSurveyShared)
                        .setOnClickListener { actionListener?.onLinkClicked(feedItem, surveyUrl.element) }
                } else {
                    // For an ordinary link, the title, description and thumbnail are each hidden
                    // when blank. Clicks go to a SharedLinkListener built from this item, the
                    // position, the raw link url and the root view.
                    var sharedUrl = feedItem.sharedItem?.post?.link?.url ?: ""
                    ImageLoader.loadLinkImage(
                        context,
                        linkThumbnail,
                        webUrl2.findViewById(R.id.ivLinkShared)
                    )
                    webUrl2.findViewById<LinearLayout>(R.id.llLinkShared).visibility = View.VISIBLE
                    webUrl2.findViewById<TextView>(R.id.tvLinkSharedTitle)
                        .text = linkTitle
                    webUrl2.findViewById<TextView>(R.id.tvLinkSharedDescription)
                        .text = linkDescription
                    webUrl2.findViewById<TextView>(R.id.tvLinkSharedTitle)
                        .visibility = if (linkTitle.isBlank()) View.GONE else View.VISIBLE
                    webUrl2.findViewById<TextView>(R.id.tvLinkSharedDescription)
                        .visibility = if (linkDescription.isBlank()) View.GONE else View.VISIBLE
                    webUrl2.findViewById<ImageView>(R.id.ivLinkShared).visibility =
                        if (linkThumbnail.isBlank()) View.GONE else View.VISIBLE
                    webUrl2.findViewById<ImageView>(R.id.ivLinkShared).visibility =
                        if (!linkThumbnail.isBlank()) View.VISIBLE else View.GONE
                    webUrl2.findViewById<LinearLayout>(R.id.llLinkShared)
                        .setOnClickListener(SharedLinkListener(
                            this,
                            position,
                            sharedUrl,
                            webUrl2
                        ))
                }
            }
            PostType.MEDIA -> {
                // The media type is mapped through CertStatusMapper.ordinal: 1 builds the photo
                // layouts, 0 the video thumbnail. Any other value, or a missing media type, adds
                // nothing.
                when (feedItem.sharedItem?.post?.media?.type?.let { app.util.CertStatusMapper.ordinal(it) }) {
                    1 -> {
                        val urls = ArrayList<String>()
                        for (mediaItem in mediaItems) {
                            urls.add(mediaItem.url ?: "")
                        }
                        // Zero or one item uses the single-photo view, which is shown only when
                        // the first url is not blank. With no items, that url is empty, so the
                        // view stays hidden even though its click listener is still set.
                        if (mediaItems.size <= 1) {
                            if (!mediaThumbnail.isBlank()) {
                                setPhotoVisibility(holder, true, false, false, false, false)
                                ImageLoader.loadPlaceholderImage(
                                    context,
                                    mediaThumbnail,
                                    webUrl2.findViewById(R.id.ivPhotoPostShared)
                                )
                            }
                            webUrl2.findViewById<ImageView>(R.id.ivPhotoPostShared)
                                .setOnClickListener(ShareItemCommentListener(this, position))
                        } else if (mediaItems.size == 2) {
                            // With two items, the first item's shape picks the group: a portrait
                            // first item (e.g. 1080×1920, width < height) uses the 2h views, while
                            // a landscape or square one uses the 2v views. Both images load
                            // straight through Glide.
                            if (mediaItems[0].width < mediaItems[0].height) {
                                setPhotoVisibility(holder, false, true, false, false, false)
                                var firstUrl = mediaItems[0].url ?: ""
                                var secondUrl = mediaItems[1].url ?: ""
                                webUrl2.findViewById<ImageView>(R.id.ivFirstShared2h).let { imageView ->
                                    Glide.with(context).load(firstUrl)
                                        .into(imageView)
                                }
                                webUrl2.findViewById<ImageView>(R.id.ivSecondShared2h).let { imageView ->
                                    Glide.with(context).load(secondUrl)
                                        .into(imageView)
                                }
                                webUrl2.findViewById<ImageView>(R.id.ivFirstShared2h)
                                    .setOnClickListener(ShareItemOnClick(this, position))
                                webUrl2.findViewById<ImageView>(R.id.ivSecondShared2h)
                                    .setOnClickListener(ShareVideoClickListener(this, position, 0))
                            } else {
                                setPhotoVisibility(holder, false, false, true, false, false)
                                var firstUrl = mediaItems[0].url ?: ""
                                var secondUrl = mediaItems[1].url ?: ""
                                webUrl2.findViewById<ImageView>(R.id.ivFirstShared2v).let { imageView ->
                                    Glide.with(context).load(firstUrl)
                                        .into(imageView)
                                }
                                webUrl2.findViewById<ImageView>(R.id.ivSecondShared2v).let { imageView ->
                                    Glide.with(context).load(secondUrl)
                                        .into(imageView)
                                }
                                webUrl2.findViewById<ImageView>(R.id.ivFirstShared2v)
                                    .setOnClickListener(SelectionDialogClickListener(this, position, 0))
                                webUrl2.findViewById<ImageView>(R.id.ivSecondShared2v)
                                    .setOnClickListener(ItemClickListener(this, position, 0))
                            }
                        } else if (mediaItems.size == 3) {
                            // Exactly three items fill the three-tile group, each tile with its
                            // own click listener.
                            setPhotoVisibility(holder, false, false, false, true, false)
                            var firstUrl = mediaItems[0].url ?: ""
                            var secondUrl = mediaItems[1].url ?: ""
                            var thirdUrl = mediaItems[2].url ?: ""
                            ImageLoader.loadImage(context, firstUrl, webUrl2.findViewById(R.id.ivFirstShared3))
                            ImageLoader.loadImage(context, secondUrl, webUrl2.findViewById(R.id.ivSecondShared3))
                            ImageLoader.loadImage(context, thirdUrl, webUrl2.findViewById(R.id.ivThirdShared3))
                            webUrl2.findViewById<ImageView>(R.id.ivFirstShared3)
                                .setOnClickListener(ShareItemOnClick(this, position))
                            webUrl2.findViewById<ImageView>(R.id.ivSecondShared3)
                                .setOnClickListener(ShareVideoClickListener(this, position, 0))
                            webUrl2.findViewById<ImageView>(R.id.ivThirdShared3)
                                .setOnClickListener(ShareNewsFeedClickListener(this, position, 0))
                        } else if (mediaItems.size >= 4) {
                            setPhotoVisibility(holder, false, false, false, false, true)
                            var firstUrl = mediaItems[0].url ?: ""
                            var secondUrl = mediaItems[1].url ?: ""
                            var thirdUrl = mediaItems[2].url ?: ""
                            ImageLoader.loadImage(context, firstUrl, webUrl2.findViewById(R.id.ivFirstShared4))
                            ImageLoader.loadImage(context, secondUrl, webUrl2.findViewById(R.id.ivSecondShared4))
                            ImageLoader.loadImage(context, thirdUrl, webUrl2.findViewById(R.id.ivThirdShared4))
                            // Past four items, the fourth tile gets a tint and a count of every
                            // item from the fourth onward. For example, 6 items give +3 (items 4,
                            // 5 and 6). With exactly 4 items, the tint and count are hidden again,
                            // because a recycled row may still show them.
                            if (mediaItems.size > 4) {
                                val additionalCount = "+${mediaItems.size - 3}"
                                ImageLoader.loadBitmap(
                                    context,
                                    mediaItems[3].url ?: "",
                                    webUrl2.findViewById(R.id.ivFourthShared4)
                                )
                                webUrl2.findViewById<View>(R.id.vTintShared4).visibility = View.VISIBLE
                                webUrl2.findViewById<TextView>(R.id.tvAdditionalShared4).visibility = View.VISIBLE
                                webUrl2.findViewById<TextView>(R.id.tvAdditionalShared4).text = additionalCount
                            } else {
                                ImageLoader.loadImage(
                                    context,
                                    mediaItems[3].url ?: "",
                                    webUrl2.findViewById(R.id.ivFourthShared4)
                                )
                                webUrl2.findViewById<View>(R.id.vTintShared4).visibility = View.GONE
                                webUrl2.findViewById<TextView>(R.id.tvAdditionalShared4).visibility = View.GONE
                            }
                            webUrl2.findViewById<ImageView>(R.id.ivFirstShared4)
                                .setOnClickListener(ShareItemOnClick(this, position))
                            webUrl2.findViewById<ImageView>(R.id.ivSecondShared4)
                                .setOnClickListener(ItemClickListener(this, position, 0))
                            webUrl2.findViewById<ImageView>(R.id.ivThirdShared4)
                                .setOnClickListener(ShareNewsFeedClickListener(this, position, 0))
                            webUrl2.findViewById<ImageView>(R.id.ivFourthShared4)
                                .setOnClickListener(ShareOptionClickListener(this, position))
                        }
                        // The surrounding rlShare container gets the same listener whichever photo
                        // layout was chosen.
                        webUrl2.findViewById<RelativeLayout>(R.id.rlShare)
                            .setOnClickListener(ShareActionClickListener(this, position, 0))
                    }
                    0 -> {
                        // Without a thumbnail, fall back to the media url or a .jpg next to it
                        if (mediaUrl3.isEmpty()) {
                            if (mediaUrl2.isNotEmpty()) {
                                mediaUrl3 = mediaUrl2
                            } else if (mediaThumbnail.lastIndexOf('.') >= 0) {
                                mediaUrl3 = mediaThumbnail.substring(0, mediaThumbnail.lastIndexOf('.')) + ".jpg"
                            }
                        }
                        // The video view loads mediaUrl3 after the fallback above. Its click
                        // listener is built with 1, where the photo tiles pass 0.
                        webUrl2.findViewById<RelativeLayout>(R.id.rlVideo).visibility = View.VISIBLE
                        ImageLoader.loadPlaceholderImage(
                            context,
                            mediaUrl3,
                            webUrl2.findViewById(R.id.ivVideoShared)
                        )
                        webUrl2.findViewById<ImageView>(R.id.ivVideoShared)
                            .setOnClickListener(ShareVideoClickListener(this, position, 1))
                    }
                    else -> {
                    }
                }
            }
            PostType.JOB -> {
                // discussion holds the job payload here; a missing job binds empty strings and an
                // empty suitability list.
                val discussion = feedItem.sharedItem?.post?.job
                val description3 = discussion?.description ?: ""
                val userTypes = discussion?.userTypes ?: emptyList()
                ImageLoader.loadRecruiterPhoto(
                    context,
                    photoAttachment,
                    webUrl2.findViewById(R.id.ivPhotoShare)
                )
                webUrl2.findViewById<RelativeTimeTextView>(R.id.rttvDateShare)
                    .visibility = View.GONE
                webUrl2.findViewById<ExpandableTextView>(R.id.etvDescription)
                    .visibility = if (description3.isBlank()) View.GONE else View.VISIBLE
                webUrl2.findViewById<ExpandableTextView>(R.id.etvDescription)
                    .text = description3
                webUrl2.findViewById<LinearLayout>(R.id.llJob).visibility = View.VISIBLE
                webUrl2.findViewById<TextView>(R.id.tvPosition)
                    .text = discussion?.title ?: ""
                webUrl2.findViewById<TextView>(R.id.tvCompany)
                    .text = discussion?.employer ?: ""
                // Every [ and ] is removed from the location's string form, so a value that
                // renders as [A, B] shows as A, B.
                webUrl2.findViewById<TextView>(R.id.tvLocation)
                    .text = discussion?.location?.toString()?.replace("[", "")?.replace("]", "") ?: ""
                // The Suitable for row shows only when userTypes has entries. Their labels are
                // collected in order and passed to AppHelper.localizeUserTypes, which produces the
                // displayed text.
                webUrl2.findViewById<LinearLayout>(R.id.llSuitableFor).visibility =
                    if (userTypes.isNotEmpty()) View.VISIBLE else View.GONE
                val jobTitles = ArrayList<String>(userTypes.size)
                for (jobType in userTypes) {
                    jobTitles.add(jobType.label)
                }
                webUrl2.findViewById<TextView>(R.id.tvSuitable)
                    .text = AppHelper.localizeUserTypes(
                    context,
                    jobTitles.toTypedArray()
                )
                webUrl2.findViewById<RelativeLayout>(R.id.rlShare)
                    .setOnClickListener(ShareItemOpenListener(this, position))
            }
            PostType.DISCUSSION -> {
                val photoAttachment3 = feedItem.sharedItem?.post?.discussion?.photoAttachment ?: ""
                webUrl2.findViewById<TextView>(R.id.tv_banner_shared_question).visibility = View.VISIBLE
                webUrl2.findViewById<LinearLayout>(R.id.llDiscussionShared).visibility = View.VISIBLE
                webUrl2.findViewById<SocialTextView>(R.id.tvMessageShare).visibility = View.GONE
                webUrl2.findViewById<TextView>(R.id.tvTitleDiscussion)
                    .text = feedItem.sharedItem?.post?.discussion?.title ?: ""
                // The description view is hidden only when the description is an actual empty
                // string. A missing description compares as not true, so the view stays visible
                // with empty text.
                webUrl2.findViewById<TextView>(R.id.tvDescriptionDiscussion)
                    .visibility = if (feedItem.sharedItem?.post?.discussion?.description?.isEmpty() == true) View.GONE else View.VISIBLE
                webUrl2.findViewById<TextView>(R.id.tvDescriptionDiscussion)
                    .text = feedItem.sharedItem?.post?.discussion?.description ?: ""
                webUrl2.findViewById<ImageView>(R.id.ivPhotoPostDiscussion)
                    .visibility = if (photoAttachment3.isEmpty()) View.GONE else View.VISIBLE
                // Anonymous discussions replace the avatar and name with placeholders. They also
                // remove the avatar and name click listeners set earlier in this bind, so the
                // author cannot be opened.
                if (feedItem.sharedItem?.post?.discussion?.isAnonymous == true) {
                    ImageLoader.loadResourceImage(
                        context,
                        R.drawable.ic_qna_anonymous,
                        webUrl2.findViewById(R.id.ivPhotoShare)
                    )
                    webUrl2.findViewById<TextView>(R.id.tvNameShare)
                        .setText(R.string.feed_postitem_text_anonymous)
                    webUrl2.findViewById<ImageView>(R.id.ivPhotoShare).setOnClickListener(null)
                    webUrl2.findViewById<TextView>(R.id.tvNameShare).setOnClickListener(null)
                }
                webUrl2.findViewById<RelativeLayout>(R.id.rlShare)
                    .setOnClickListener(ShareItemDetailListener(this, position))
                if (photoAttachment3.isNotEmpty()) {
                    ImageLoader.loadPlaceholderImage(
                        context,
                        photoAttachment3,
                        webUrl2.findViewById(R.id.ivPhotoPostDiscussion)
                    )
                }
            }
            else -> {
                // No additional processing needed
            }
        }

        // Nothing after this point runs without a shared item; reads above already fell back to
        // defaults in that case.
        if (feedItem.sharedItem == null) {
            return
        }
        if (postType != PostType.JOB) {
            val post = feedItem.sharedItem?.post
            if (post != null) {
                bindLocation(
                    webUrl2.findViewById(R.id.tv_share_location_and_position),
                    post
                )
            }
        }
    }

    /**
     * Adds nothing to TextViewHolder; its distinct type is what bindViewHolder checks before
     * binding share views.
     */
    inner class ShareViewHolder(view: View) : TextViewHolder(view)
    companion object {
        /**
         * Each flag controls one photo group: true shows it, false hides it. Every call in this
         * file passes at most one true, so at most one group is ever visible. The views are looked
         * up on every call rather than cached.
         */
        @JvmStatic
        fun setPhotoVisibility(holder: ShareViewHolder, ivPhotoPostShared: Boolean, vgPhotoPostShared2h: Boolean, vgPhotoPostShared2v: Boolean, vgPhotoPostShared3: Boolean, vgPhotoPostShared4: Boolean) {
            holder.itemView.findViewById<ImageView>(R.id.ivPhotoPostShared).visibility = if (ivPhotoPostShared) View.VISIBLE else View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.vgPhotoPostShared2h).visibility = if (vgPhotoPostShared2h) View.VISIBLE else View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.vgPhotoPostShared2v).visibility = if (vgPhotoPostShared2v) View.VISIBLE else View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.vgPhotoPostShared3).visibility = if (vgPhotoPostShared3) View.VISIBLE else View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.vgPhotoPostShared4).visibility = if (vgPhotoPostShared4) View.VISIBLE else View.GONE
        }
    }
}

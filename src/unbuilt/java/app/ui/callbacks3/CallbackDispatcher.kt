/*
 * Routes LiveData updates, a swipe-to-refresh gesture and an activity result to one of many
 * screens, chosen by the integer kind and the object held in target. onChanged switches on kind,
 * casts target and the incoming value to the types that branch expects, and then updates that
 * screen's views or adapters or launches a share intent. onRefresh and onActivityResult ignore
 * kind, and each casts target to one fixed screen type. One instance therefore serves one screen
 * in one role, and the caller must pair kind with a matching target, because every cast is
 * unchecked at compile time and a mismatch throws ClassCastException at runtime.
 */
package app.ui.callbacks3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.Analytics
import app.content.Block
import app.di.SingleUseValue
import app.logging.AppUtils
import app.misc.HtmlUtils
import app.misc.JvmTypeUtils
import app.misc.LinkPreviewLoader
import app.model.AppError
import app.model.enums.ShareChannel
import app.newsfeed.actions.NewsfeedFragment
import app.ui.click.ShareCallback
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import app.util.AppHelper
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.bumptech.glide.Glide
import com.peldalix.normezo.entity.http.response.notification.NotificationResponseV2
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import com.normezo.R
import com.normezo.v5.screens.home.CarouselSectionItem
import com.normezo.v5.screens.home.FeedSection
import com.normezo.v5.screens.home.HomeFragmentV2
import com.normezo.v5.screens.home.IconsWidgetSectionItem
import com.normezo.v5.screens.main.cpd.CpdAdapterPointItem
import com.normezo.v5.screens.main.cpd.CpdItemActivity
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.group.GroupPinnedPostActivity
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.notification.NotificationItem
import com.normezo.v5.screens.main.notification.NotificationsFragment
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.profile.draderia.CpdAttemptsActivity
import com.normezo.v5.screens.main.others.profile.edit.EditEducationActivity
import com.normezo.v5.screens.main.others.profile.edit.items.AddButtonItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.v5.screens.register.RegisterStep1Activity
import androidx.core.content.ContextCompat
import cpd.model.CpdItem
import org.joda.time.DateTime
import sharecontent.LinkContent
import sharing.LinkShareDialog
import views.DefaultContext
import java.util.Date

/**
 * kind selects the onChanged branch. Values 0 to 3 and 6 to 11 have their own branches, and any
 * other value, including 4 and 5, falls through to the registration screen branch. target is
 * stored as Any and is cast again inside each callback.
 */
class CallbackDispatcher(val kind: Int, val target: Any) :
    Observer<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?> {

    /**
     * Only a RESULT_OK result that carries a non-null data Intent reloads anything, so a cancelled
     * result or a missing Intent is ignored. The row index comes from the ExtrasPosition extra and
     * defaults to 0, so a result Intent without that extra reloads the first feed item.
     */
    override fun onActivityResult(value: Any?) {
        val activity = target as GroupPinnedPostActivity
        val result = value as ActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val position = intent.getIntExtra("ExtrasPosition", 0)
                activity.feedAdapter.reloadItem(position, TextItem.Reload)
            }
        }
    }

    /**
     * Re-requests the group's data for the groupId the activity currently holds. Nothing here
     * stops the refresh indicator.
     */
    override fun onRefresh() {
        val v = target as GroupActivityV2
        v.groupsViewModel.refresh(v.groupId)
    }

    override fun onChanged(value: Any?) {
        // Shared by the toast calls in branches 0 and 9. It is declared nullable, but as a val it
        // is always 0 here.
        val toastDuration: Int? = 0
        when (kind) {
            0 -> {
                val fragment = target as InviteShareFragment
                val event = value as SingleUseValue<ShareChannel>
                // A null from take means there is no channel to act on, so the branch returns
                // before any tracking or sharing.
                val channel = event.take()
                if (channel == null) {
                    return
                } else {
                    // Both this when and the next one are expressions over enums, so they must
                    // stay exhaustive. Adding an InviteSource or ShareChannel constant stops
                    // compilation until a case is added here.
                    val shareIdentifier = when (fragment.source) {
                        InviteSource.CPD -> "cpd_share"
                        InviteSource.CONNECTIONS -> "connections_invite"
                    }
                    val shareChannelIdentifier = when (channel) {
                        ShareChannel.FACEBOOK -> ShareChannel.FACEBOOK.description
                        ShareChannel.WHATS_APP -> ShareChannel.WHATS_APP.description
                        ShareChannel.VIBER -> ShareChannel.VIBER.description
                        ShareChannel.MAIL -> ShareChannel.MAIL.description
                        ShareChannel.MORE -> ShareChannel.MORE.description
                    }
                    // The event name depends on the invite source, and the platform parameter
                    // depends on the channel. For example, a CPD share by MAIL logs cpd_share with
                    // platform set to MAIL's description.
                    Analytics.Events.trackEventWithParams(
                        shareIdentifier,
                        mapOf("platform" to shareChannelIdentifier)
                    )
                    // The dollar sign is escaped so the literal text $deeplink_path ends up in the
                    // URL instead of being read as a string template. The CPD id is appended last,
                    // so id 42 gives a URL ending in /cpd/42. The MAIL branch appends this URL for
                    // both sources.
                    val branchURL =
                        "https://links.example/ShareCPD?\$deeplink_path=applink://app.example/cpd/" + fragment.cpdId
                    when (channel) {
                        app.model.enums.ShareChannel.FACEBOOK -> {
                            // Without a network the dialog is never built, and only an
                            // internet-connection toast is shown.
                            if (JvmTypeUtils.isNetworkAvailable(fragment.requireContext())) {
                                val shareDialog = LinkShareDialog(fragment.requireActivity())
                                val uriLink: Uri?
                                uriLink = when (fragment.source) {
                                    InviteSource.CPD -> Uri.parse(branchURL)
                                    InviteSource.CONNECTIONS -> Uri.parse("https://links.example/InviteFriends")
                                }
                                val message: String
                                message = when (fragment.source) {
                                    InviteSource.CPD -> fragment.getString(R.string.cpd_share_message) + "\n\n" + branchURL
                                    InviteSource.CONNECTIONS -> fragment.getString(R.string.connections_invite_message) + " https://links.example/InviteFriends"
                                }
                                val builder = LinkContent.Builder()
                                builder.message = message
                                builder.link = uriLink
                                val content = LinkContent(builder)
                                shareDialog.configure(ShareCallback(), LinkPreviewLoader())
                                // The content is shared only if canShow reports that LinkContent
                                // is supported. Otherwise the branch ends with no toast or other
                                // feedback.
                                if (LinkShareDialog.canShow(LinkContent::class.java)) {
                                    shareDialog.share(content)
                                }
                            } else {
                                ToastUtils.showToast(
                                    fragment.requireActivity(),
                                    R.string.error_internetconnection,
                                    toastDuration
                                )
                            }
                        }
                        app.model.enums.ShareChannel.WHATS_APP -> {
                            // Any exception thrown while building the URI or starting the send
                            // activity leads to the store fallback below. This includes
                            // ActivityNotFoundException when no app handles the scheme.
                            try {
                                val message: String?
                                message = when (fragment.source) {
                                    InviteSource.CPD -> fragment.getString(R.string.cpd_share_message) + "\n\n" + branchURL
                                    InviteSource.CONNECTIONS -> fragment.getString(R.string.connections_invite_message) + "\n\nhttps://links.example/InviteFriends"
                                }
                                val uri = Uri.parse("whatsapp://send?text=" + message)
                                val sendIntent = Intent(Intent.ACTION_VIEW, uri)
                                fragment.startActivity(sendIntent)
                            } catch (e: Exception) {
                                // The fallback first tries the market scheme. If no activity
                                // handles that, it opens the web store page, and an exception from
                                // that last startActivity is not caught here.
                                try {
                                    val uri = Uri.parse("market://details?id=com.whatsapp")
                                    val sendIntent = Intent(Intent.ACTION_VIEW, uri)
                                    fragment.startActivity(sendIntent)
                                } catch (anfe: ActivityNotFoundException) {
                                    val uri =
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
                                    val sendIntent = Intent(Intent.ACTION_VIEW, uri)
                                    fragment.startActivity(sendIntent)
                                }
                            }
                        }
                        // Uses the same three-step fallback as WHATS_APP, with the viber scheme
                        // and the com.viber.voip package.
                        app.model.enums.ShareChannel.VIBER -> {
                            try {
                                val message: String?
                                message = when (fragment.source) {
                                    InviteSource.CPD -> fragment.getString(R.string.cpd_share_message) + "\n\n" + branchURL
                                    InviteSource.CONNECTIONS -> fragment.getString(R.string.connections_invite_message) + "\n\nhttps://links.example/InviteFriends"
                                }
                                val uri = Uri.parse("viber://forward?text=" + message)
                                val sendIntent = Intent(Intent.ACTION_VIEW, uri)
                                fragment.startActivity(sendIntent)
                            } catch (e: Exception) {
                                try {
                                    val uri = Uri.parse("market://details?id=com.viber.voip")
                                    val sendIntent = Intent(Intent.ACTION_VIEW, uri)
                                    fragment.startActivity(sendIntent)
                                } catch (anfe: ActivityNotFoundException) {
                                    val uri =
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.viber.voip")
                                    val sendIntent = Intent(Intent.ACTION_VIEW, uri)
                                    fragment.startActivity(sendIntent)
                                }
                            }
                        }
                        // For CONNECTIONS the message is HTML markup with a link. For CPD it is
                        // the plain string resource. In both cases the whole string is parsed as
                        // HTML below, so the mail body extra is a Spanned rather than a String.
                        app.model.enums.ShareChannel.MAIL -> {
                            val message: String?
                            message = when (fragment.source) {
                                InviteSource.CPD -> fragment.getString(R.string.cpd_share_message)
                                InviteSource.CONNECTIONS -> StringBuilder("<p>").append(fragment.getString(R.string.connections_invite_message))
                                    .append("<br><a href=\"https://links.example/InviteFriends\">https://links.example/InviteFriends</a></p>")
                                    .toString()
                            }
                            val finalMessage = message + "\n\n\n" + branchURL
                            val messageFormat: Spanned
                            // On API 24 and above, the HtmlUtils wrapper is used. Older releases
                            // use the single-argument Html.fromHtml.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                messageFormat = HtmlUtils.fromHtml(finalMessage)
                            } else {
                                messageFormat = Html.fromHtml(finalMessage)
                            }
                            // ACTION_SENDTO with a mailto URI limits the chooser to apps that
                            // handle mailto. The address part is empty, so the recipient is left
                            // for the user to fill in.
                            val emailIntent = Intent(Intent.ACTION_SENDTO)
                            val uri = Uri.fromParts("mailto", "", null)
                            emailIntent.data = uri
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.cpd_share_subject))
                            emailIntent.putExtra(Intent.EXTRA_TEXT, messageFormat)
                            fragment.startActivity(Intent.createChooser(emailIntent, fragment.getString(R.string.all_sendemail)))
                        }
                        // ACTION_SEND with the text/plain type offers the message to any app that
                        // accepts plain text. The chooser is given no title.
                        app.model.enums.ShareChannel.MORE -> {
                            val message: String?
                            message = when (fragment.source) {
                                InviteSource.CPD -> fragment.getString(R.string.cpd_share_message) + "\n\n" + branchURL
                                InviteSource.CONNECTIONS -> fragment.getString(R.string.connections_invite_message) + "\n\nhttps://links.example/InviteFriends"
                            }
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(Intent.EXTRA_TEXT, message)
                            sendIntent.type = "text/plain"
                            fragment.startActivity(Intent.createChooser(sendIntent, null))
                        }
                    }
                }
            }
            // Each block is wrapped in its matching section item and passed to setItems one block
            // at a time, in list order.
            1 -> {
                val v = target as HomeFragmentV2
                val tabs = value as List<Block>
                tabs.map {
                    when (it) {
                        is Block.Icons -> {
                            val carousel = it as Block.Icons
                            (v.adapter).setItems(IconsWidgetSectionItem(carousel, v.iconsWidgetListener))
                        }
                        is Block.Carousel -> {
                            (v.adapter).setItems(CarouselSectionItem(it as Block.Carousel, v.carouselListener))
                        }
                        is Block.Feed -> {
                            val section = FeedSection(
                                it,
                                v.newsfeedRepository,
                                v.newfeedItemMapper,
                                v.feedSectionListener,
                                v.viewLifecycleOwner
                            )
                            // Each FeedSection is added as an observer of the fragment's view
                            // lifecycle before it goes into the adapter, so it receives that
                            // lifecycle's events. Icon and carousel sections are not registered.
                            v.viewLifecycleOwner.lifecycle.addObserver(section)
                            v.adapter.setItems(section)
                        }
                    }
                }
                // The refresh spinner is cleared after every list delivery, including an empty
                // list.
                v.binding.refreshLayout.isRefreshing = false
            }
            // The Boolean is forwarded to requestDisallowInterceptTouchEvent on the feed list. A
            // value of true asks the list's ancestors not to intercept the touch stream.
            // requireView throws if the fragment currently has no view.
            2 -> {
                val fragment = target as NewsfeedFragment
                val event = value as SingleUseValue<Boolean>
                val disallow = event.take()
                if (disallow == null) {
                    return
                } else {
                    fragment.requireView()
                        .findViewById<ShimmerRecyclerViewX>(R.id.rvFeeds)
                        .requestDisallowInterceptTouchEvent(disallow)
                }
            }
            // The open button is shown on every delivery. invalidateOptionsMenu runs only on the
            // first delivery, because showMenu stays true afterwards.
            3 -> {
                val activity = target as CpdItemActivity
                val cpdItem = value as CpdItem
                activity.binding.btnOpen.visibility = View.VISIBLE
                if (!activity.showMenu) {
                    activity.showMenu = true
                    activity.invalidateOptionsMenu()
                }
                // Only points with pointsEarned above zero become adapter rows. An item with no
                // such points calls setItems with no arguments.
                val rejectedPoint =
                    cpdItem.points.filter {
                        it.pointsEarned > 0
                    }.map {
                        CpdAdapterPointItem(it)
                    }.toMutableList()

                activity.pointsAdapter.setItems(*rejectedPoint.toTypedArray())

                val imageUrl = cpdItem.displayPhoto
                Glide.with(activity).load(imageUrl).into(activity.binding.imgCpd)
                activity.binding.footerTextTwo.text = cpdItem.title

                // The expiry line is updated only when endAt is non-null. Otherwise footerTextOne
                // keeps whatever visibility, colour and text it had before.
                val endDate = cpdItem.endAt
                if (endDate != null) {
                    val actualTime = DateTime()
                    // Both values are epoch milliseconds, so this holds milliseconds until the end
                    // date, and the value is negative once that date has passed.
                    val diffInDays = Date(endDate.millis).time - Date(actualTime.millis).time
                    // Integer division by 86,400,000 truncates toward zero. An end 45 days away
                    // gives 45, which is above 30, so the text is silver_chalice. An end 30 days
                    // and 20 hours away gives 30, so it gets monza, as does any past date.
                    val diff = diffInDays / (24 * 60 * 60 * 1000)
                    if (diff > 30) {
                        activity.binding.footerTextOne.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.silver_chalice
                            )
                        )
                    } else {
                        activity.binding.footerTextOne.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.monza
                            )
                        )
                    }
                    activity.binding.footerTextOne.visibility = View.VISIBLE
                    activity.binding.footerTextOne.text = activity.getString(
                        R.string.text_cpd_item_expires_on,
                        AppHelper.formatDateTime(endDate, "MMMM d, yyyy")
                    )
                }

                activity.binding.titleText.text = cpdItem.authorName
                activity.binding.subtitleText.text = cpdItem.description
            }
            // Handles the single-use disallow flag the same way as kind 2, but applies it to the
            // post screen's recyclerView.
            6 -> {
                val activity = target as PostActivity
                val event = value as SingleUseValue<Boolean>
                val disallow = event.take()
                if (disallow == null) {
                    return
                } else {
                    activity.binding.recyclerView.requestDisallowInterceptTouchEvent(disallow)
                }
            }
            // loading is set to true on every delivery, whether or not the list is empty. An empty
            // list leaves the adapter's current items as they were.
            7 -> {
                val fragment = target as NotificationsFragment
                val notifications = value as List<NotificationResponseV2.Data>
                fragment.loading = true
                if (notifications.isNotEmpty()) {
                    val item = notifications.map { data ->
                        NotificationItem(
                            data,
                            fragment.notificationListener
                        )
                    }.toTypedArray()
                    fragment.notificationAdapter.setItems(*item)
                }
            }
            // The Boolean directly controls the saved row's visibility. requireView throws if the
            // fragment has no view at that moment.
            8 -> {
                val fragment = target as MoreFragment
                val visible = value as Boolean
                val rlSaved = fragment.requireView().findViewById<RelativeLayout>(R.id.rl_saved)
                DefaultContext.setViewVisible(rlSaved, visible)
            }
            9 -> {
                val activity = target as CpdAttemptsActivity
                val event = value as SingleUseValue<AppError>
                val error = event.take()
                if (error == null) {
                    return
                } else {
                    // An error with the GetCpdExamAttemptError code shows its message as a toast.
                    // Every other code goes to ErrorMessenger instead.
                    if (error.code == ErrorCode.GetCpdExamAttemptError) {
                        ToastUtils.showToast(
                            activity,
                            error.message,
                            toastDuration
                        )
                    } else {
                        ErrorMessenger.showError(activity, error)
                    }
                }
            }
            // Each organization becomes an editable row that shares the activity's view models,
            // disposable and suggestion adapter. An AddButtonItem is always appended after them,
            // so an empty list still shows the add button.
            10 -> {
                val activity = target as EditEducationActivity
                val organizations = value as List<Organization>
                organizations.map {
                    EditEducationOrganizationItem(
                        it,
                        activity.locationViewModel,
                        activity.editEducationViewModel,
                        activity.registrationStep3ViewModel,
                        activity.disposable,
                        activity.educationSuggestionAdapter,
                        activity.organizationListener
                    )
                }.toMutableList().apply {
                    add(
                        AddButtonItem(
                            activity.organizationListener
                        )
                    )
                    // setItems is called inside apply so it receives the finished list, with
                    // organization rows first and the add button last.
                    activity.editOrganizationAdapter.setItems(*toTypedArray())
                }
            }
            11 -> {
                val activity = target as ViewPageProfileActivity
                val error = value as AppError
                // resetState runs before the code is checked, for both logged and displayed
                // errors.
                NetworkUtils.resetState()
                // these error codes are only logged instead of being shown to the user
                when (error.code.ordinal) {
                    // The match uses the enum ordinal. Reordering or inserting ErrorCode constants
                    // therefore changes which errors are only logged.
                    33, 35, 42, 46 -> {
                        AppUtils.logErrorFor(activity, ViewPageProfileActivity::class.java, Throwable(error.message))
                    }
                    else -> {
                        ErrorMessenger.showError(activity, error)
                    }
                }
            }
            else -> {
                // Reached for kinds 4 and 5 and for any value outside the listed branches. For
                // example, loading set to true disables the continue button and shows the overlay.
                // Set to false, it enables the button and hides the overlay with GONE, so the
                // overlay takes no layout space.
                val activity = target as RegisterStep1Activity
                val loading = value as Boolean
                activity.binding.continueButton.isEnabled = !loading
                activity.binding.includeLoading.flLoading.visibility = if (!loading) View.GONE else View.VISIBLE
            }
        }
    }
}

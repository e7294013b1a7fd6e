/*
 * Serves as one callback object for three APIs: a Play services success continuation, a LiveData
 * observer, and a Branch session-init listener. As an observer, the integer kind decides both how
 * target is cast and how the emitted value is cast and applied to that screen's views or adapters.
 * A kind that does not match the value type or target type fails with a ClassCastException. As a
 * Branch listener, target must be a RouterActivity. The deep link is resolved there and handed to
 * checkRemoteConfig.
 */
package app.routing

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputEditText
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import com.normezo.v5.screens.main.cpd.CpdBookmarkedPagesActivity
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentItem
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentListActivity
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.search.SearchLandingActivity
import com.normezo.v5.screens.search.SearchQueryItem
import com.normezo.view.activity.RouterActivity
import app.content.SelfAssessment
import app.di.SingleUseValue
import io.branch.referral.BranchError
import views.ViewUtils
import app.newsfeed.actions.NewsfeedFragment
import app.groups3.GroupSelectDialog
import io.branch.referral.Branch
import app.newsfeed.GroupUpdateAction
import app.newsfeed.NewsFeedFragment
import org.json.JSONObject
import app.report.AlreadyJoinedDialogFragment
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * Shared callback; [kind] selects which screen [target] belongs to when used as an observer.
 */
class UiCallback(val kind: Int, val target: Any?) :
    SuccessContinuation<Any?, Any?>,
    Observer<Any?>,
    Branch.BranchReferralInitListener {

    /**
     * Ignores the incoming result and returns an already-completed task carrying target, so the
     * next continuation receives target instead.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult(target)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Kinds 1 to 6 are matched explicitly; any other value, including 0 or negatives, falls to
        // the search-history branch.
        when (kind) {
            1 -> {
                val fragment = target as NewsfeedFragment
                // take() on a SingleUseValue yields null once consumed, so a replayed emission
                // after rotation does not reopen the dialog.
                val groups = (value as SingleUseValue<ArrayList<GroupResponse>>).take()
                if (groups != null) {
                    val dialog = GroupSelectDialog(
                        fragment.requireContext(),
                        groups,
                        fragment.appCache.getGroup()!!
                    )
                    fragment.groupCallback = dialog
                    dialog.listener = fragment.groupListener
                    dialog.show()
                }
            }
            2 -> {
                val activity = target as CpdBookmarkedPagesActivity
                val isLoading = value as Boolean
                if (isLoading) {
                    activity.binding.container.visibility = View.VISIBLE
                } else {
                    activity.binding.container.visibility = View.GONE
                }
                // The pull-to-refresh spinner is stopped on every emission, whether loading is
                // true or false.
                activity.binding.refreshLayout.isRefreshing = false
            }
            3 -> {
                val fragment = target as NewsFeedFragment
                val result = value as SingleUseValue<GroupResponse>
                // Both pending dialogs are dismissed before the confirmation appears, and only
                // when an unconsumed group is present.
                result.take()?.let {
                    fragment.loadingDialog?.dismiss()
                    fragment.sheetDialog?.dismiss()
                    AlreadyJoinedDialogFragment().apply {
                        positiveAction = GroupUpdateAction(fragment, it)
                    }.show(fragment.childFragmentManager, "GroupSwitch")
                }
            }
            4 -> {
                val fragment = target as MoreFragment
                val visible = value as Boolean
                ViewUtils.setVisible(fragment.requireView().findViewById<RelativeLayout>(R.id.rl_help_and_support),
                    visible)
            }
            5 -> {
                val collection = value as List<SelfAssessment>
                target as SelfAssessmentListActivity
                // The mapped list is copied into an ArrayList and spread as varargs, because
                // setItems takes individual items.
                target.assessmentAdapter.setItems(*ArrayList(collection.map {
                    SelfAssessmentItem(
                        it,
                        target.itemListener
                    )
                }).toTypedArray())
                // Each delivered page re-enables paging, so the list can ask for the next page
                // again.
                target.canLoadMore = true
            }
            6 -> {
                val activity = target as RegisterStep3Activity
                val city = value as String?
                activity.findViewById<TextInputEditText>(R.id.tiet_student_city).setText(city)
                // The same city value goes to both the student and professional fields, whichever
                // form is visible.
                activity.findViewById<TextInputEditText>(R.id.tiet_professional_city).setText(city)
            }
            else -> {
                val activity = target as SearchLandingActivity
                val t = value as List<String>
                // An empty history hides the header row and the list together, and the adapter
                // keeps its previous items.
                if (t.isEmpty()) {
                    activity.binding.topRow.visibility = View.GONE
                    activity.binding.list.visibility = View.GONE
                } else {
                    activity.searchQueriesAdapter.run {
                        // The adapter is cleared before new items are set, so queries replace the
                        // old ones rather than append.
                        clear()
                        val queries = t.map { SearchQueryItem(it, activity.searchQueryListener) }
                        setItems(*queries.toTypedArray())
                    }
                    activity.binding.topRow.visibility = View.VISIBLE
                    activity.binding.list.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onInitFinished(json: JSONObject?, error: BranchError?) {
        val activity = target as RouterActivity
        val extra: String =
            (activity.intent?.extras ?: Bundle()).getString("deeplink") ?: ""
        // The intent's data URI wins over the "deeplink" extra; with neither, the link is an empty
        // string.
        val deepLinkUrl: String = activity.intent?.dataString ?: extra
        var dataParams: JSONObject? = json
        // URLDecoder also turns '+' into a space and throws IllegalArgumentException on a
        // malformed % escape.
        val fullyDecodedDeepLink = URLDecoder.decode(deepLinkUrl, StandardCharsets.UTF_8.name())
        if (error != null) {
            // On error -118 fall back to the session's latest params
            if (error.errorCode == -118) {
                dataParams = Branch.getInstance().latestReferringParams
            }
        }
        val parsedUri = Uri.parse(fullyDecodedDeepLink)

        // Branch's $deeplink_path takes priority over every other source, including the raw URL.
        if (dataParams != null && dataParams.has("\$deeplink_path")) {
            val deepLinkPath =
                dataParams.getString("\$deeplink_path")
            activity.checkRemoteConfig(deepLinkPath ?: "")
        } else if (dataParams != null && dataParams.has("\$qr_meta_info")) {
            activity.checkRemoteConfig(fullyDecodedDeepLink)
        } else if (parsedUri.scheme == "http" || parsedUri.scheme == "https") {
            // Example: the query "a=1&$deeplink_path=x/y" maps to {a=1, $deeplink_path=x/y}, so
            // "x/y" is used. A key without '=' maps to "", and with duplicate keys the last one
            // wins.
            val params = parsedUri.query?.split("&")
                ?.map { it.split("=") }
                ?.associate { it[0] to it.getOrElse(1) { "" } } ?: HashMap()
            val deepLinkParam = params["\$deeplink_path"]
            // Without a path parameter, the whole decoded web link is wrapped as the url parameter
            // of the app's fweb route.
            activity.checkRemoteConfig(
                deepLinkParam
                    ?: "swrx://app.example/fweb?url=$fullyDecodedDeepLink"
            )
        } else {
            // Non-web schemes, including custom app schemes and an empty link, are passed on as
            // decoded.
            activity.checkRemoteConfig(fullyDecodedDeepLink)
        }

    }
}

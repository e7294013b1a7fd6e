/*
 * Routes callbacks from three sources to handlers for specific screens: an RxJava Consumer, an
 * Activity Result callback and a LiveData Observer. accept always handles register step 3 errors
 * and onActivityResult always handles newsfeed results; only onChanged looks at kind. Every
 * handler casts owner and the incoming value without checking, so a kind paired with the wrong
 * owner or value type throws ClassCastException when the callback fires. The dispatcher keeps only
 * kind and owner; all mutable state it touches lives in the captured screen or in global objects
 * such as AppState.
 */
package app.screens.callbacks2

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.analytics.Analytics
import app.model.AppError
import app.content.Group
import app.content.UserReaction
import app.model.enums.HomeScreenType
import app.misc.AppState
import app.newsfeed.actions.NewsfeedFragment
import app.feed.postmenu.YourGroupsFragment
import app.reaction.ReactionFragment
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import app.di.SingleUseValue
import com.google.android.material.textfield.TextInputLayout
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.getCommentCount
import com.peldalix.normezo.entity.http.response.newsfeed.getLikeCount
import com.peldalix.normezo.entity.http.response.newsfeed.getShareCount
import com.normezo.R
import com.normezo.v5.screens.main.group.GroupsYouHaveJoinedSectionItem
import com.normezo.v5.screens.main.newsfeed.post.reaction.UserReactionItem
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.register.RegisterStep4Activity
import com.normezo.v5.screens.search.SearchActivity

/**
 * Shared callback object for several screens.
 *
 * The [kind] field selects the branch executed in [onChanged]; the other
 * callbacks always run the same branch.
 * The [owner] field is the captured screen or value.
 */
class ScreenCallbackDispatcher(
    val kind: Int,
    val owner: Any,
) : ActivityResultCallback<ActivityResult>,
    Observer<Any?>,
    io.reactivex.functions.Consumer<Any?> {
    /**
     * The values used by onChanged are 3, 4, 5, 6 and 8; any other value, 7 for instance, falls
     * through to updateToolbarTexts.
     */
    companion object {
        const val ON_CHANGED_YOUR_GROUPS_PREVIEWS = 3
        const val ON_CHANGED_REACTION_ITEMS = 4
        const val ON_CHANGED_MORE_IS_LOADING = 5
        const val ON_CHANGED_VIEW_PROFILE_POST_SHARE = 6
        const val ON_CHANGED_REGISTER_STEP4_STATE = 8
    }


    // Register step 3 input errors
    @Suppress("UNCHECKED_CAST")
    private fun acceptErrorsRegisterStep3(t: Any?) {
        // owner must be a RegisterStep3Activity and t a List<AppError>, or the casts throw.
        val activity = owner as RegisterStep3Activity
        val errors = t as List<AppError>
        // Input errors are cleared only when the list is empty; a non-empty list sets errors on
        // its fields and leaves errors from earlier emissions on the other fields in place.
        if (errors.isEmpty()) {
            activity.clearInputErrors()
        } else {
            // Each error is handled on its own, so several errors mark several fields, and a
            // repeated code sets the same text again.
            for (error in errors) {
                // branches are keyed by the ordinal of the error code enum
                when (error.code.ordinal) {
                    // Matching is on enum ordinals, so reordering the error code enum changes
                    // which field each number hits. For 124 the country field is chosen by user
                    // type; any user type other than "student" or "professional" sets no error.
                    124 -> {
                        if (activity.viewModel.getUserType() == "student") {
                            activity.findViewById<TextInputLayout>(R.id.ti_student_country).error =
                                activity.getString(R.string.error_required_country)
                        } else if (activity.viewModel.getUserType() == "professional") {
                            activity.findViewById<TextInputLayout>(R.id.ti_professional_country).error =
                                activity.getString(R.string.error_required_country)
                        }
                    }
                    // Same user-type split as the country case, applied to the province fields.
                    125 -> {
                        if (activity.viewModel.getUserType() == "student") {
                            activity.findViewById<TextInputLayout>(R.id.ti_student_province).error =
                                activity.getString(R.string.error_required_province)
                        } else if (activity.viewModel.getUserType() == "professional") {
                            activity.findViewById<TextInputLayout>(R.id.ti_professional_province).error =
                                activity.getString(R.string.error_required_province)
                        }
                    }
                    // Same user-type split, applied to the city fields.
                    126 -> {
                        if (activity.viewModel.getUserType() == "student") {
                            activity.findViewById<TextInputLayout>(R.id.ti_student_city).error =
                                activity.getString(R.string.error_required_city)
                        } else if (activity.viewModel.getUserType() == "professional") {
                            activity.findViewById<TextInputLayout>(R.id.ti_professional_city).error =
                                activity.getString(R.string.error_required_city)
                        }
                    }
                    127 -> {
                        activity.findViewById<TextInputLayout>(R.id.ti_school).error =
                            activity.getString(R.string.error_required_schoolname)
                    }
                    128 -> {
                        activity.findViewById<TextInputLayout>(R.id.til_educational_attainment).error =
                            activity.getString(R.string.error_required_educational_attainment)
                    }
                    // This code is shown as a short toast rather than as an error on a text field.
                    129 -> {
                        ToastUtils.showToast(activity, R.string.error_required_usertype, Toast.LENGTH_SHORT)
                    }
                    130 -> {
                        activity.findViewById<TextInputLayout>(R.id.ti_position).error =
                            activity.getString(R.string.error_required_position)
                    }
                    131 -> {
                        activity.findViewById<TextInputLayout>(R.id.ti_company_name).error =
                            activity.getString(R.string.error_required_company)
                    }
                    132 -> {
                        activity.findViewById<TextInputLayout>(R.id.ti_business_nature).error =
                            activity.getString(R.string.error_required_business_nature)
                    }
                    else -> {
                        // Any ordinal without a branch goes to ErrorMessenger.showError with the
                        // whole error.
                        ErrorMessenger.showError(activity, error)
                    }
                }
            }
        }
    }
    // Newsfeed activity result
    private fun onActivityResultNewsfeed(result: ActivityResult) {
        val fragment = owner as NewsfeedFragment
        // Cancelled results and results without data are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                // A missing "ExtrasPosition" extra defaults to 0, so the first item gets the
                // refresh.
                val position = data.getIntExtra("ExtrasPosition", 0)
                // Two payload notifications reach the same position: first the returned Intent,
                // then TextItem.Reload. The adapter's bind code receives these payloads.
                fragment.feedAdapter.notifyItemChanged(position, data)
                fragment.feedAdapter.notifyItemChanged(position, TextItem.Reload)
            }
        }
    }
    // Kind 3
    @Suppress("UNCHECKED_CAST")
    private fun onChangedYourGroupsPreviews(t: Any?) {
        val fragment = owner as YourGroupsFragment
        val previews = t as List<Group>
        // Position 0 must hold the joined-groups section, since the previews go there as an
        // OnLoadMore payload.
        fragment.feedAdapter.notifyItemChanged(0, GroupsYouHaveJoinedSectionItem.OnLoadMore(previews))
        // The refresh indicator stops after every emission, including an empty list.
        fragment.binding.swipeRefresh.isRefreshing = false
    }
    // Kind 4
    @Suppress("UNCHECKED_CAST")
    private fun onChangedReactionItems(t: Any?) {
        val fragment = owner as ReactionFragment
        val event = t as SingleUseValue<List<UserReaction>>
        // When take() returns null nothing is added. Otherwise each reaction becomes an item that
        // is appended to the existing ones; the third argument is true only when the reaction's id
        // equals the current user's id.
        event.take()?.let { reactionsList ->
            fragment.reactionAdapter.addItems(
                    *reactionsList.map { reaction ->
                        UserReactionItem(
                                reaction,
                                fragment.reactionItemListener,
                                fragment.appCacheRepository.getCurrentUser(true)?.id == reaction.id
                        )
                    }.toTypedArray()
            )
        }
    }
    // Kind 5
    private fun onChangedMoreIsLoading(t: Any?) {
        val fragment = owner as MoreFragment
        val isLoading = t as Boolean
        // With no verification dialog the safe call makes this a no-op.
        fragment.verificationDialog?.setLoading(isLoading)
    }
    // Kind 6
    @Suppress("UNCHECKED_CAST")
    private fun onChangedViewProfilePostShare(t: Any?) {
        val activity = owner as ViewProfileActivity
        val pair = t as Pair<*, NewsFeedItemResponse>
        // The post id comes from pair.first; user_id is null when no current user is cached.
        Analytics.logEvent(
                "post_share",
                mapOf(
                        "post_id" to pair.first,
                        "type" to "share_now",
                        "user_id" to activity.appCacheRepository.getCurrentUser(true)?.id
                )
        )
        // These globals are reset before the update broadcast goes out: NetworkUtils.reset() and a
        // page size of 0.
        NetworkUtils.reset()
        AppState.pageSize = 0

        val postId = pair.second.id
        val isLiked = pair.second.isLiked
        val numberOfLikes = pair.second.getLikeCount()
        val shareCount = pair.second.getShareCount()
        val numberOfComments = pair.second.getCommentCount()
        // Receivers match on the "update_post" action and these extra keys, so renaming any of
        // them stops those receivers from getting the counts. The type is always "like", even
        // though this path follows a share.
        val intent = Intent()
        intent.action = "update_post"
        intent.putExtra("broadcast_type", "like")
        intent.putExtra("id", postId)
        intent.putExtra("is_liked", isLiked)
        intent.putExtra("like_count", numberOfLikes)
        intent.putExtra("share_count", shareCount)
        intent.putExtra("comment_count", numberOfComments)
        activity.sendBroadcast(intent)
    }
    // Any other kind: search bar texts
    @Suppress("UNCHECKED_CAST")
    private fun updateToolbarTexts(t: Any?) {
        val activity = owner as SearchActivity
        val (type, query) = t as Pair<HomeScreenType, String>
        // A blank query, whether empty or only whitespace, builds the hint from the screen type
        // and language code; otherwise the query itself is the hint.
        val hint = if (query.isBlank()) {
            when (type) {
                HomeScreenType.NewsFeed -> {
                    // Example for NewsFeed: "in" and "vi" give the news tab title, a space, then
                    // app_name1; "ms" gives only all_newsfeed; "en" and every unlisted code give
                    // app_name1, a space, then all_newsfeed.
                    when (activity.appCacheRepository.getLanguageCode()) {
                        "in" -> activity.getString(R.string.home_tabtitle_text_news) + " " +
                                activity.getString(R.string.app_name1)
                        "vi" -> activity.getString(R.string.home_tabtitle_text_news) + " " +
                                activity.getString(R.string.app_name1)
                        "ms" -> {
                            activity.getString(R.string.all_newsfeed)
                        }
                        "en", "th", "km", "en_US" -> activity.getString(R.string.app_name1) + " " +
                                activity.getString(R.string.all_newsfeed)
                        else -> activity.getString(R.string.app_name1) + " " +
                                activity.getString(R.string.all_newsfeed)
                    }
                }
                HomeScreenType.QnA -> {
                    // For QnA, "vi" and "ms" use the QnA tab title alone, "in" puts the app name
                    // after the title, and the rest put it before.
                    when (activity.appCacheRepository.getLanguageCode()) {
                        "in" -> activity.getString(R.string.home_tabtitle_text_qna) + " " +
                                activity.getString(R.string.app_name1)
                        "vi" -> {
                            activity.getString(R.string.home_tabtitle_text_qna)
                        }
                        "ms" -> {
                            activity.getString(R.string.home_tabtitle_text_qna)
                        }
                        "en", "th", "km", "en_US" -> activity.getString(R.string.app_name1) + " " +
                                activity.getString(R.string.home_tabtitle_text_qna)
                        else -> activity.getString(R.string.app_name1) + " " +
                                activity.getString(R.string.home_tabtitle_text_qna)
                    }
                }
                else -> activity.getString(R.string.app_name1) + " " +
                        activity.getString(R.string.all_newsfeed)
            }
        } else {
            query
        }
        // The context label follows the same blank check: the tab title for the screen type, or
        // the query when one is typed.
        val context = if (query.isBlank()) {
            when (type) {
                HomeScreenType.NewsFeed -> activity.getString(R.string.home_tabtitle_text_news)
                HomeScreenType.QnA -> activity.getString(R.string.home_tabtitle_text_qna)
                else -> activity.getString(R.string.home_tabtitle_text_news)
            }
        } else {
            query
        }
        // Both strings are formatted resources. With query "cats", the hint argument and the
        // context argument are both "cats", whatever the screen type.
        activity.binding.searchBar.searchHint = activity.getString(R.string.hint_search, hint)
        activity.binding.searchBar.contextLabel = activity.getString(R.string.search_context, context)
    }
    // Kind 8
    private fun onChangedRegisterStep4State(t: Any?) {
        val activity = owner as RegisterStep4Activity
        val isLoading = t as Boolean
        // Does nothing while groupSwitchDialog is null.
        activity.groupSwitchDialog?.setLoading(isLoading)
    }

    override fun accept(t: Any?) {
        // Runs for any kind, so this dispatcher should subscribe as a Consumer only when owner is
        // a RegisterStep3Activity.
        acceptErrorsRegisterStep3(t)
    }

    override fun onActivityResult(result: ActivityResult) {
        // Runs for any kind; owner must be a NewsfeedFragment whenever this is registered as a
        // result callback.
        onActivityResultNewsfeed(result)
    }

    override fun onChanged(t: Any?) {
        // Only this callback branches on kind, and unknown kinds go to the search toolbar handler
        // instead of being ignored.
        when (kind) {
            ON_CHANGED_YOUR_GROUPS_PREVIEWS -> onChangedYourGroupsPreviews(t)
            ON_CHANGED_REACTION_ITEMS -> onChangedReactionItems(t)
            ON_CHANGED_MORE_IS_LOADING -> onChangedMoreIsLoading(t)
            ON_CHANGED_VIEW_PROFILE_POST_SHARE -> onChangedViewProfilePostShare(t)
            ON_CHANGED_REGISTER_STEP4_STATE -> onChangedRegisterStep4State(t)
            else -> updateToolbarTexts(t)
        }
    }

}

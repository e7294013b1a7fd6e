/*
 * Builds the Menu (or Account) tab: a profile header, an email-verification banner, and a list of
 * rows whose visibility follows remote-config flags from MoreViewModel. Each row's click opens
 * another screen or a selection dialog. Dependencies are injected in onAttach, views are looked up
 * through a per-view cache that is cleared in onDestroyView, and listeners and LiveData observers
 * are wired in onViewCreated. Group flows run through GroupListViewModel: its one-shot events open
 * the join, select and picker dialogs, whose listeners call back into the view model. Email
 * verification runs requestCode, then the code dialog, then verifyCode, and afterwards re-reads
 * the banner state from AppCache.
 */
package com.normezo.v5.screens.main.others

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import app.analytics.Analytics as AnalyticsTracker

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.user.User
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.normezo.R
import com.normezo.v5.screens.faq.FaqActivity
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.others.feedback.FeedbackActivity
import com.normezo.v5.screens.main.others.profile.edit.email.ChangeEmailActivity
import com.normezo.v5.screens.main.others.profile.settings.BlockedUsersActivity
import com.normezo.v5.screens.register.SelectionDialog
import com.normezo.v5.screens.settings.password.ChangePasswordActivity

import remoteconfig.RemoteConfigReader as RemoteSettings

import app.repository.AppCache
import app.repository.InstallationRepository
import app.repository.UserRepository

import app.dialogs.DialogBuilder

import app.groups3.GroupJoinDialog
import app.groups3.GroupListViewModel
import app.groups3.GroupSelectDialog
import app.groups3.GroupSelectionDialog

import app.utils.ErrorMessenger
import app.utils.LocaleUtils as StringUtils

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.di.SingleUseValue
import app.logging.AppUtils as DebugLogger

import app.media.MediaFileCleaner

import app.model.enums.AccountAction
import app.model.enums.HelpPage
import app.model.enums.TabScreen
import app.model.enums.ContactChannel as VerificationChannel
import com.peldalix.normezo.entity.http.request.profile.emailverification.VerifyCodeBody

import app.listeners3.LogoutDialogListener
import com.normezo.v5.screens.events.EventsActivity
import com.normezo.v5.screens.main.cpd.CpdBookmarkActivity
import com.normezo.v5.screens.main.others.liked.LikedPostsActivity
import com.normezo.v5.screens.main.others.profile.draderia.DradeRiaActivity
import com.normezo.v5.screens.main.others.profile.messages.MessagesActivity
import com.normezo.v5.screens.main.others.profile.settings.DiscussionRequestsActivity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity

import app.listeners3.MoreViewModel

import progress.ProgressDialogFragment

import app.main.CountryConfigViewModel

import app.misc.AppState
import app.misc.CoroutineLauncher
import app.misc.ImageLoader

import emailverification.ErrorDialogFragment

/**
 * Most dialogs it opens are kept in fields, so that a new one can replace an open one and onStop
 * can dismiss them when the tab stops.
 */
class MoreFragment : Fragment() {

    companion object {
        @JvmField val DEFAULT_INDEX = 0
        @JvmField val DEFAULT_FLAGS = 0
    }

    /**
     * Keyed by resource id and filled lazily by findCachedView. It is cleared with the view, so a
     * recreated view is never served views from the old hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Returns null when the fragment has no view yet or the id is not in it. A miss is not cached,
     * so a later call looks again once the view exists.
     */
    fun <T : View> findCachedView(resId: Int): T? {
        var cachedView = viewCache[resId]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(resId) ?: return null
            viewCache[resId] = cachedView
        }
        // The cast is unchecked because of erasure, so asking for the wrong view type fails only
        // where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return cachedView as T
    }

    /**
     * The join dialog for a clicked group; the groupClicked observer replaces it and
     * confirmListener2 dismisses it on cancel.
     */
    @JvmField var verificationDialog: GroupJoinDialog? = null
    var secondaryDialog: GroupSelectDialog? = null
    var groupPickerDialog: GroupSelectionDialog? = null
    /**
     * The current email-code dialog. EmailVerificationCallbacks reaches it through this field, so
     * its actions always hit the latest dialog.
     */
    @JvmField var emailVerificationDialog: ErrorDialogFragment? = null
    /**
     * Despite the name, this holds the logout confirmation built in the rl_logout click. onStop
     * dismisses it and also nulls it.
     */
    @JvmField
    var clearCacheDialog: AlertDialog? = null
    /**
     * Set by showSettingsDialog after it shows.
     */
    private var settingsDialog: SelectionDialog<AccountAction>? = null
    /**
     * Holds the help dialog from showHelpDialog, not an account dialog.
     */
    private var accountDialog: SelectionDialog<HelpPage>? = null


    /**
     * Records the screen_menu screen view each time the pager reports this tab as visible;
     * becoming hidden records nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            Analytics.with(AnalyticsTracker.context).screen("screen_menu", null as Properties?)
            DebugLogger.log("Analytics\n Tracked screen: screen_menu")
        }
    }


    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var installationRepository: InstallationRepository

    @Inject
    lateinit var cpdLocalPersistence: MediaFileCleaner

    @Inject
    internal lateinit var groupListViewModel: GroupListViewModel

    @Inject
    lateinit var remoteConfigViewModel: CountryConfigViewModel

    /**
     * Supplies the row visibility flags and the texts used by the help options.
     */
    @Inject
    lateinit var moreFragmentViewModel: MoreViewModel

    @Inject
    lateinit var remoteSettings: RemoteSettings

    /**
     * Injection runs right after super.onAttach, before onCreate and every view callback that
     * reads these fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        MainActivityV2.from(this).activityComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the cached views together with the view hierarchy, so the next onViewCreated looks
        // them up afresh.
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()

        // The name is title-cased word by word: "ABC def" becomes "abc def", is split on single
        // spaces, and ends as "Abc Def". With no cached user or name, the text is set to null and
        // shows empty.
        findCachedView<TextView>(R.id.tv_name)?.let {
            it.text = appCache.getUser(true)?.fullName?.lowercase()?.split(" ")?.joinToString(" ") { word ->
                        word.replaceFirstChar { c -> c.titlecase() }
                    }
        }
        // Runs on every resume, so a photo changed elsewhere shows on return. A missing photo URL
        // is passed as an empty string.
        ImageLoader.loadImage(
            requireContext(),
            appCache.getUser(true)?.displayPhoto?.url ?: "",
            findCachedView<ImageView>(R.id.iv_photo)!!
        )

        // AppState.currentTab is a one-shot request from elsewhere in the app; it is cleared right after
        // so the settings dialog opens on this resume only, not on every later one.
        if (AppState.currentTab == "settings") {
            showSettingsDialog()
        }

        AppState.currentTab = ""

        // Re-reads the cached user, so a verification finished on another screen hides the banner
        // on return.
        updateEmailVerificationBanner()
    }

    override fun onStop() {
        super.onStop()
        // Dismissing here keeps no dialog tied to a window while the fragment is stopped.
        verificationDialog?.dismiss()
        secondaryDialog?.dismiss()
        groupPickerDialog?.dismiss()
        // Goes through the helper, which dismisses only when the tagged fragment is present in the
        // activity.
        dismissEmailVerificationDialog()
        accountDialog?.dismiss()
        settingsDialog?.dismiss()
        clearCacheDialog?.dismiss()
        clearCacheDialog = null
        (childFragmentManager.findFragmentByTag("ProgressDialog") as? ProgressDialogFragment)?.dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity() as AppCompatActivity
        // Layout params for the centred title; their gravity is chosen below and applied to
        // tv_title_centered once the toolbar is set up.
        val toolBarparams = Toolbar.LayoutParams(
            Toolbar.LayoutParams.WRAP_CONTENT,
            Toolbar.LayoutParams.WRAP_CONTENT
        )
        // The fragment's toolbar becomes the activity's support action bar. The default title is
        // hidden in favour of tv_title_centered.
        activity.setSupportActionBar(findCachedView<Toolbar>(R.id.toolbar))
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        val title = findCachedView<Toolbar>(R.id.toolbar)!!
            .findViewById<AppCompatTextView>(R.id.tv_title_centered)
        // The title reads Account when the configured tab list contains
        // TabScreen.ACCOUNT.description, and Menu otherwise.
        title.text = if (remoteConfigViewModel.getConfigTabs().contains(TabScreen.ACCOUNT.description)) {
            getString(R.string.home_bottom_nav_account)
        } else {
            getString(R.string.home_bottom_nav_menu)
        }
        // When ACCOUNT or MENU is a configured tab, there is no up arrow and the title is
        // vertically centred. When neither is configured, the up arrow shows and the title uses
        // full CENTER gravity.
        if (remoteConfigViewModel.getConfigTabs()
                .contains(TabScreen.ACCOUNT.description) || remoteConfigViewModel.getConfigTabs()
                .contains(TabScreen.MENU.description)
        ) {
            toolBarparams.gravity = Gravity.CENTER_VERTICAL
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        } else {
            toolBarparams.gravity = Gravity.CENTER
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        findCachedView<Toolbar>(R.id.toolbar)!!
            .findViewById<AppCompatTextView>(R.id.tv_title_centered).layoutParams = toolBarparams

        // user_id falls back to 0 when no user is cached. params is built once here, so every
        // click event below reports this id for as long as the view lives.
        val user = appCache.getUser(true)
        val userId = user?.id ?: 0
        val params = hashMapOf<String, Any>("user_id" to userId)
        // The photo and the profile button open the same profile screen but track different event
        // names.
        findCachedView<ImageView>(R.id.iv_photo)?.setOnClickListener {
            AnalyticsTracker.Events.track("view_profile_photo", params)
            startActivity(ViewProfileActivity.newIntent(userId, activity))
        }

        findCachedView<TextView>(R.id.btn_profile)?.setOnClickListener {
            AnalyticsTracker.Events.track("view_profile", params)
            startActivity(ViewProfileActivity.newIntent(userId, activity))
        }
        // Resend link. requestCode(false) shows the loading overlay and, on success while resumed,
        // opens the code dialog.
        findCachedView<Button>(R.id.btnEmailVerificationSubTitle)?.setOnClickListener {
            AnalyticsTracker.Events.track("resend_verification_email_link", params)
            requestCode(false)
        }
        // Opens the code dialog directly for a user who already has a code. The email is read at
        // click time, not when the view was created.
        findCachedView<Button>(R.id.btnEnterCode)!!.setOnClickListener {
            AnalyticsTracker.Events.track("enter_email_verification_code", params)
            showEmailVerificationDialog(appCache.getUser(true)?.email ?: "")
        }
        // Called here as well as in onResume, so the banner is correct from the first frame.
        updateEmailVerificationBanner()

        // All observers use viewLifecycleOwner so they are removed with the view and re-registered
        // on the next onViewCreated without duplicates.
        // Each row and section label follows its flag, which MoreViewModel reads from the remote
        // menu config.
        mapOf(
            R.id.rl_messages to moreFragmentViewModel.messagesVisible,
            R.id.rl_groups to moreFragmentViewModel.groupsVisible,
            R.id.rl_liked_posts to moreFragmentViewModel.likedPostsVisible,
            R.id.tv_cpd_label to moreFragmentViewModel.cpdEnabled,
            R.id.rl_cpd_history to moreFragmentViewModel.dradeRiaVisible,
            R.id.rl_saved to moreFragmentViewModel.savedVisible,
            R.id.tv_other_label to moreFragmentViewModel.otherEnabled,
            R.id.rl_events to moreFragmentViewModel.eventsVisible,
            R.id.rl_pending_discussions to moreFragmentViewModel.pendingDiscussionsVisible,
            R.id.tv_account_label to moreFragmentViewModel.accountEnabled,
            R.id.rl_help_and_support to moreFragmentViewModel.helpVisible,
            R.id.rl_settings to moreFragmentViewModel.settingsVisible,
            R.id.rl_logout to moreFragmentViewModel.logoutVisible
        ).forEach { (id, flag) ->
            flag.observe(viewLifecycleOwner) { visible ->
                findCachedView<View>(id)?.visibility = if (visible == true) View.VISIBLE else View.GONE
            }
        }

        // Started before the observers below register. LiveData hands its latest value to an
        // observer once it becomes active, so an early result is not lost.
        groupListViewModel.loadGroup(false)
        // A null event or a null take() result ends the handler without opening a dialog. Any open
        // join dialog is dismissed before a new one replaces it.
        groupListViewModel.groupClicked.observe(viewLifecycleOwner) { event: SingleUseValue<GroupResponse>? ->
            val group = event?.take() ?: return@observe
            verificationDialog?.dismiss()
            verificationDialog =
                GroupJoinDialog(requireContext(), group, confirmListener2)
            verificationDialog?.show()
        }
        // The preselected group is the cached one, or the first in the list when none is cached.
        // first() throws on an empty list.
        groupListViewModel.allGroups.observe(viewLifecycleOwner) { event: SingleUseValue<ArrayList<GroupResponse>>? ->
            val groups = event?.take() ?: return@observe
            secondaryDialog?.dismiss()
            secondaryDialog =
                GroupSelectDialog(requireContext(), groups, appCache.getGroup() ?: groups.first())
            secondaryDialog?.listener = groupListListener
            secondaryDialog?.show()
        }
        // The picker reports the choice to groupPickerListener, which decides between saving and
        // selecting.
        groupListViewModel.myGroups.observe(viewLifecycleOwner) { event: SingleUseValue<ArrayList<GroupResponse>>? ->
            val groups = event?.take() ?: return@observe
            groupPickerDialog?.dismiss()
            groupPickerDialog = GroupSelectionDialog(
                requireActivity(),
                groups,
                groupPickerListener
            )
            groupPickerDialog?.show()
        }
        // requestCode also writes this overlay, so both flows share one loading indicator.
        groupListViewModel.loading.observe(viewLifecycleOwner) { isLoading: Boolean? ->
            findCachedView<View>(R.id.layout_loading_overlay)?.visibility =
                if (isLoading == true) View.VISIBLE else View.GONE
        }
        // Passes the taken error, which may be null, straight to ErrorMessenger.
        groupListViewModel.errorEvent.observe(viewLifecycleOwner) {
            ErrorMessenger.showError(activity, it?.take())
        }
        // Shows the hint as a long toast; a null event or value shows nothing.
        groupListViewModel.accessCodeHint.observe(viewLifecycleOwner) { event: SingleUseValue<String>? ->
            event?.take()?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
        }

        // has_group comes from the cached country info. It is null when no country is cached,
        // which hides the groups row below.
        val countries = appCache.getCountry(true)
        val hasGroup = countries?.info?.has_group

        findCachedView<RelativeLayout>(R.id.rl_messages)!!.setOnClickListener {
            startActivity(Intent(requireContext(), MessagesActivity::class.java))
        }

        // Shown only when the country has groups and no group is cached. The groupsVisible
        // observer writes the same view when the view lifecycle starts and, if it holds a value,
        // overrides this.
        findCachedView<RelativeLayout>(R.id.rl_groups)!!.visibility =
            if (hasGroup == true && appCache.getGroup() == null) View.VISIBLE else View.GONE
        findCachedView<RelativeLayout>(R.id.rl_groups)!!.setOnClickListener {
            // The groups as the server has them now (a group joined since the Menu was built has its access code), handed to myGroups.
            groupListViewModel.loadGroup(true)
        }
        // Tracks liked_posts before opening the list.
        findCachedView<RelativeLayout>(R.id.rl_liked_posts)!!.setOnClickListener {
            AnalyticsTracker.trackEvent("liked_posts")
            startActivity(Intent(requireContext(), LikedPostsActivity::class.java))
        }
        findCachedView<RelativeLayout>(R.id.rl_cpd_history)!!.setOnClickListener {
            startActivity(Intent(requireContext(), DradeRiaActivity::class.java))
        }
        findCachedView<RelativeLayout>(R.id.rl_saved)!!.setOnClickListener {
            startActivity(Intent(requireContext(), CpdBookmarkActivity::class.java))
        }
        findCachedView<RelativeLayout>(R.id.rl_pending_discussions)!!
            .setOnClickListener {
                startActivity(Intent(requireContext(), DiscussionRequestsActivity::class.java))
            }
        findCachedView<RelativeLayout>(R.id.rl_events)!!.setOnClickListener {
            startActivity(Intent(requireContext(), EventsActivity::class.java))
        }
        findCachedView<RelativeLayout>(R.id.rl_help_and_support)!!.setOnClickListener {
            showHelpDialog()
        }
        // Opens the same dialog that the one-shot "settings" request in onResume opens.
        findCachedView<RelativeLayout>(R.id.rl_settings)!!.setOnClickListener { showSettingsDialog() }

        findCachedView<RelativeLayout>(R.id.rl_logout)!!.setOnClickListener {
            // Logging out asks first; yes hands the fragment to LogoutDialogListener.
            AnalyticsTracker.trackEvent("logout")
            // Stored in clearCacheDialog so onStop can dismiss it. The No button has no listener
            // and only closes.
            clearCacheDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name).setMessage(R.string.more_logoutdialog_text_body)
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, LogoutDialogListener(this)).create()
            clearCacheDialog?.show()
        }

        // Computed from the current visibility of the pending-discussions and events rows. Their
        // observers apply their flags only later, and the otherEnabled observer can set this label
        // again.
        findCachedView<TextView>(R.id.tv_other_label)!!.visibility = if (findCachedView<RelativeLayout>(R.id.rl_pending_discussions)!!.visibility == View.VISIBLE||
            findCachedView<RelativeLayout>(R.id.rl_events)!!.visibility == View.VISIBLE) View.VISIBLE
        else View.GONE
    }

    /**
     * Listener for the picker opened from myGroups, which checks membership before acting.
     */
    val groupPickerListener = object : GroupSelectionDialog.GroupSelectionListener {
        override fun onGroupSelected(response: GroupResponse?) {
            // This is true only when the cached user's groups include the picked id. For example,
            // with groups [3, 7], picking 7 saves the selection, while picking 9 calls
            // selectGroup. With no cached user or a null response it is false.
            val join = appCache.getUser(true)?.groups?.items?.map { it.id }?.contains(response?.id) ?: false
            if (join) {
                groupListViewModel.saveGroupSelection(response)
            } else {
                response?.let { groupListViewModel.selectGroup(it) }
            }
            // The picker closes in every case, including when the response was null and nothing
            // was done.
            groupPickerDialog?.dismiss()
        }

        override fun onCancel() {
            // The chooser calls this as it shows (DialogShowListener): it stays open for the pick.
        }

        // No cleanup is needed on dismiss.
        override fun onDismiss() {}
    }


    /**
     * Passes the group chosen in GroupSelectDialog to selectGroup, without the membership check of
     * groupPickerListener.
     */
    val groupListListener = object : GroupSelectDialog.GroupSelectListener {
        override fun onGroupChosen(group: GroupResponse) {
            groupListViewModel.selectGroup(group)
        }

        override fun onDismiss2() {}
    }

    /**
     * Handles the help dialog options; values not listed fall through to the empty else.
     */
    private val menuItemListener = object : SelectionDialog.OnSelectListener<HelpPage> {
        override fun onSelect(
            item: SelectionDialog.SelectionOption<HelpPage>,
            dialog: SelectionDialog<*>
        ) {
            when (item.value) {
                HelpPage.FAQ -> {
                    Analytics.with(AnalyticsTracker.context).track("view_faq", null)
                    DebugLogger.log("Analytics\n Tracked event: view_faq")
                    // Started from the activity. FaqActivity receives footerText under
                    // ExtrasFAQUrl, or an empty string when that text is unset.
                    requireActivity().startActivity(Intent(requireActivity(), FaqActivity::class.java)
                        .apply {
                            putExtra(
                                "ExtrasFAQUrl",
                                moreFragmentViewModel.footerText.value ?: ""
                            )
                        })
                }

                HelpPage.FEEDBACK -> startActivity(
                    Intent(
                        requireContext(),
                        FeedbackActivity::class.java
                    )
                )

                HelpPage.TERMS_AND_CONDITION -> {
                    Analytics.with(AnalyticsTracker.context).track("view_terms_and_conditions", null)
                    DebugLogger.log("Analytics\n Tracked event: view_terms_and_conditions")
                    // The terms page opens in a popup web view at headerText, or at a fixed
                    // fallback address when that text is unset.
                    CoroutineLauncher.openPopupWebView(
                        activity,
                        moreFragmentViewModel.headerText.value ?: "https://www.pharmacy-app.example",
                        "",
                        true
                    )
                }

                HelpPage.PRIVACY_POLICY -> {
                    Analytics.with(AnalyticsTracker.context).track("view_privacy_policy", null)
                    DebugLogger.log("Analytics\n Tracked event: view_privacy_policy")
                    // The privacy page uses titleText, or an empty string when it is unset.
                    CoroutineLauncher.openPopupWebView(
                        activity,
                        moreFragmentViewModel.titleText.value ?: "",
                        "",
                        true
                    )
                }

                HelpPage.LICENSES -> {
                    Analytics.with(AnalyticsTracker.context).track("view_licenses", null)
                    DebugLogger.log("Analytics\n Tracked event: view_licenses")
                    // The licenses screen comes from the Play services OSS licenses library; its
                    // title is set through the library's static setter right after the launch.
                    startActivity(
                        Intent(
                            requireContext(),
                            OssLicensesMenuActivity::class.java
                        )
                    )
                    OssLicensesMenuActivity.setActivityTitle(
                        getString(R.string.registration_licenses)
                    )
                }

                else -> {

                }
            }
        }

        override fun onDismiss() {}
    }
    /** The help dialog's listener, for the callers that name it so. */
    @JvmField val helpOptionListener: SelectionDialog.OnSelectListener<HelpPage> = menuItemListener

    /** A help dialog opened from outside the fragment. */
    @JvmField var helpDialog: SelectionDialog<HelpPage>? = null

    /**
     * Handles the settings options built in showSettingsDialog.
     */
    private val settingsItemListener = object : SelectionDialog.OnSelectListener<AccountAction> {
        override fun onSelect(
            item: SelectionDialog.SelectionOption<AccountAction>,
            dialog: SelectionDialog<*>
        ) {
            when (item.value) {
                AccountAction.CHANGE_PASSWORD -> {
                    startActivity(Intent(requireContext(), ChangePasswordActivity::class.java))
                }
                AccountAction.CHANGE_EMAIL -> {
                    // Request code 1 is the value onActivityResult checks before it applies the
                    // returned email and verification state.
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ChangeEmailActivity::class.java
                        ), 1
                    )
                }
                AccountAction.CLEAR_CACHE -> {
                    // The confirmation is built by DialogBuilder with ClearCacheListener doing the
                    // work on yes. It shows nothing if create returns null, and since it is not
                    // stored, onStop does not dismiss it.
                    DialogBuilder(requireContext())
                        .create(
                            getString(R.string.app_name),
                            getString(R.string.module_cleardialog_text_clear),
                            getString(android.R.string.yes),
                            getString(android.R.string.no),
                            ClearCacheListener(this@MoreFragment), true
                        )?.show()

                }

                // Tracks block, then opens the blocked users list.
                AccountAction.BLOCKED_USERS -> {
                    Analytics.with(AnalyticsTracker.context).track("block", null)
                    DebugLogger.log("Analytics\n Tracked event: block")
                    startActivity(Intent(requireContext(), BlockedUsersActivity::class.java))
                }

                // Tracks delete_account, then opens the account deletion screen.
                AccountAction.DELETE_ACCOUNT -> {
                    Analytics.with(AnalyticsTracker.context).track("delete_account", null)
                    DebugLogger.log("Analytics\n Tracked event: delete_account")
                    startActivity(Intent(requireContext(), DeleteAccountActivity::class.java))
                }
                else -> {

                }
            }
        }

        override fun onDismiss() {}
    }

    /**
     * Listener for the join dialog. onJoin passes the group id and the typed code to
     * joinWithAccessCode with false and leaves the dialog open.
     */
    val confirmListener2 = object : GroupJoinDialog.GroupJoinListener {
        override fun onJoin(
            groupId: Int,
            code: String
        ) {
            groupListViewModel.joinWithAccessCode(
                groupId,
                code,
                false
            )
        }

        // Cancel only closes the dialog; no request is made.
        override fun onCancel() {
            verificationDialog?.dismiss()
        }
    }

    @JvmField val confirmListener: GroupJoinDialog.GroupJoinListener = confirmListener2

    /** findCachedView as a plain View, for the callers that name it so. */
    fun findCachedViewById(resId: Int): View? = findCachedView(resId)

    /**
     * true is the resend path from the open dialog (no overlay, toast on success); false is the
     * banner path (overlay, then the dialog).
     */
    fun requestVerificationCode(useParameter: Boolean) = requestCode(useParameter)

    /**
     * The dialog is shown on the activity's fragment manager, so it is looked up there. When no
     * tagged fragment is found, the field is left as it is. requireActivity throws if the fragment
     * is detached.
     */
    fun dismissEmailVerificationDialog() {
        if (requireActivity().supportFragmentManager.findFragmentByTag("EmailVerificationTag") != null) {
            emailVerificationDialog?.dismiss()
            emailVerificationDialog = null
        }
    }

    /**
     * Hidden when no email is cached or the user is marked verified. Shown otherwise, including
     * when isEmailVerified is null. For example, an email with false shows the banner, while an
     * empty email hides it whatever the flag.
     */
    fun updateEmailVerificationBanner() {
        val user: User? = appCache.getUser(true)
        val userEmail = user?.email

        if (userEmail.isNullOrEmpty()) {

            findCachedView<RelativeLayout>(R.id.rl_email_verification_banner)!!.visibility = View.GONE
            return
        }
        // Reads the cached user again rather than reusing user.
        val user1: User? = appCache.getUser(true)
        if (user1 != null && user1.isEmailVerified == true) {
            findCachedView<RelativeLayout>(R.id.rl_email_verification_banner)!!.visibility = View.GONE
            return
        }
        appCache.getUser(true)?.email
        findCachedView<RelativeLayout>(R.id.rl_email_verification_banner)!!.visibility = View.VISIBLE
    }

    /**
     * The analytics params are built once per dialog and shared by all its callbacks;
     * source_screen is always profile here.
     */
    fun showEmailVerificationDialog(email: String) {
        val params = hashMapOf<String, Any>(
            "user_id" to (appCache.getUser(true)?.id ?: 0),
            "source_screen" to "profile"
        )

        // Any previous dialog is dismissed first, so two dialogs never stack under the same tag.
        emailVerificationDialog?.dismiss()
        emailVerificationDialog = null

        // The email reaches the dialog through its arguments under key_email.
        emailVerificationDialog = ErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putString("key_email", email)
            }
        }
        emailVerificationDialog?.apply {
            // The listener is set on this instance, unlike the email in arguments.
            listener = EmailVerificationCallbacks(params, this@MoreFragment)
            this.show(requireActivity().supportFragmentManager, "EmailVerificationTag")
        }
    }

    /**
     * Holds the fragment rather than a dialog, and acts on whatever
     * fragment.emailVerificationDialog holds when each callback runs.
     */
    private class EmailVerificationCallbacks(private val params: HashMap<String, Any>, private val fragment: MoreFragment) :
        ErrorDialogFragment.ListFragmentListener {

        /**
         * Closing goes through the tag check in dismissEmailVerificationDialog.
         */
        override fun onClose() {
            fragment.dismissEmailVerificationDialog()
        }


        /**
         * requestCode(true) takes the toast path and leaves the dialog open. The typed PIN is
         * cleared at once, before the request returns.
         */
        override fun onResendCode() {
            AnalyticsTracker.Events.track("resend_email_verification_code", params)
            fragment.requestCode(true)
            fragment.emailVerificationDialog?.pinCodeView?.clearPin()
        }

        /**
         * Progress is shown before the empty check. An empty code gets the localized "code
         * required" message and sends no request.
         */
        override fun onSubmitCode(code: String) {
            AnalyticsTracker.Events.track("submit_email_verification_code", params)
            fragment.emailVerificationDialog?.showProgress()
            if (code.isEmpty()) {
                fragment.emailVerificationDialog?.showErrorMessage(

                    StringUtils.getLocalizedString(
                        fragment.requireActivity(),
                        R.string.error_verification_code_required,
                        StringUtils.getLanguage()
                    )
                )
            } else {
                // Runs in the view lifecycle scope, so the request is cancelled if the view is
                // destroyed first. On success the dialog closes and the banner is re-read; it
                // hides only if the cache now marks the user verified, which this block does not
                // set.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    val resource = fragment.userRepository.verifyCode(VerificationChannel.EMAIL.description, VerifyCodeBody(code))
                    if (resource.successPayload != null) {
                        fragment.dismissEmailVerificationDialog()
                        fragment.updateEmailVerificationBanner()
                    } else {
                        // On failure the message shows inside the dialog (an empty string when
                        // missing) and the error also goes to ErrorMessenger.
                        fragment.emailVerificationDialog?.showErrorMessage(resource.error?.message ?: "")
                        ErrorMessenger.showError(fragment.activity, resource.error)
                    }
                }
            }
        }
    }

    /**
     * Asks the server to send an email code. useParameter picks between the resend-from-dialog
     * path and the banner path.
     */
    fun requestCode(useParameter: Boolean) {

        // Only the banner path covers the screen; the resend path keeps the open dialog usable.
        if (!useParameter) {
            findCachedView<View>(R.id.layout_loading_overlay)?.visibility = View.VISIBLE
        }

        // Tied to the view lifecycle, so a request still running when the view is destroyed is
        // cancelled.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val resource = userRepository.requestCode(
                VerificationChannel.EMAIL.description
            )
            if (resource.successPayload != null) {
                if (useParameter) {
                    Toast.makeText(
                        requireContext(),
                        "New Verification Code has been sent to your email.",
                        Toast.LENGTH_LONG
                    ).show()
                } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val userEmail = appCache.getUser(true)?.email ?: ""
                    showEmailVerificationDialog(userEmail)
                }
            } else {
                // Failures in both paths go to ErrorMessenger; no dialog opens.
                ErrorMessenger.showError(activity, resource.error)
            }
            // The overlay is hidden after both success and failure.
            if (!useParameter) {
                findCachedView<View>(R.id.layout_loading_overlay)?.visibility = View.GONE
            }
        }
    }

    /** Handle updated email after change */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the ChangeEmailActivity result (request code 1) with RESULT_OK is handled; a
        // cancelled change leaves the cache and banner untouched.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Update email verification status
            data?.let {
                // A missing extra counts as unverified, so the banner shows. The cached user is
                // replaced by a copy carrying the new flag.
                val isVerified = it.getBooleanExtra("ExtrasIsEmailVerified", false)
                appCache.getUser(true)?.let { user ->
                    appCache.setUser(user.copy(isEmailVerified = isVerified))
                }
                findCachedView<RelativeLayout>(R.id.rl_email_verification_banner)!!.visibility =
                    if (isVerified) View.GONE else View.VISIBLE
            }

            // Update email display
            data?.getStringExtra("ExtrasEmail")?.let { email ->
                appCache.getUser(true)?.email = email
            }
        }
    }

    /** The help and support options; a new dialog replaces any open one. */
    fun showHelpDialog() {
        // Five fixed options in this order; menuItemListener dispatches on each option's value.
        val options = listOf(
            SelectionDialog.SelectionOption(getString(R.string.settings_helpdialog_text_faq), HelpPage.FAQ, ""),
            SelectionDialog.SelectionOption(getString(R.string.support_text_contactus), HelpPage.FEEDBACK, ""),
            SelectionDialog.SelectionOption(getString(R.string.settings_helpdialog_title_termsconditions), HelpPage.TERMS_AND_CONDITION, ""),
            SelectionDialog.SelectionOption(getString(R.string.more_helpdialog_text_privacypolicy), HelpPage.PRIVACY_POLICY, ""),
            SelectionDialog.SelectionOption(getString(R.string.registration_licenses), HelpPage.LICENSES, "")
        )
        accountDialog?.dismiss()
        accountDialog = SelectionDialog(requireContext(), getString(R.string.text_help_and_support_1), options)
        // The listener is attached before show, so the first tap is handled.
        accountDialog?.listener = menuItemListener
        accountDialog?.show()
    }

    /** Show account settings dialog */
    fun showSettingsDialog() {

        // Analytics
        Analytics.with(AnalyticsTracker.context)
            .track("settings", null)
        // Tracks settings every time the dialog opens, including the one-shot open from onResume.
        DebugLogger.log("Analytics\n Tracked event: settings")

        // Labels are localized through StringUtils with the language code cached in AppCache.
        val pwdLang = appCache.getLanguageCode()
        val accountItems = arrayListOf(
            SelectionDialog.SelectionOption(
                StringUtils.getLocalizedString(requireActivity(), R.string.settings_text_changepassword, pwdLang),
                AccountAction.CHANGE_PASSWORD
            ),
            SelectionDialog.SelectionOption(
                StringUtils.getLocalizedString(requireActivity(), R.string.settings_clear_cache, pwdLang),
                AccountAction.CLEAR_CACHE
            ),
            SelectionDialog.SelectionOption(
                StringUtils.getLocalizedString(requireActivity(), R.string.settings_title_blockedusers, pwdLang),
                AccountAction.BLOCKED_USERS
            ),
            SelectionDialog.SelectionOption(
                StringUtils.getLocalizedString(requireActivity(), R.string.settings_title_delete_account, pwdLang),
                AccountAction.DELETE_ACCOUNT
            )
        )

        // CHANGE_EMAIL goes in at index 1, right after CHANGE_PASSWORD, and only when a non-empty
        // email is cached. With an email the order is password, email, clear cache, blocked users,
        // delete account.
        val hasEmail = appCache.getUser(true)?.email?.isNotEmpty() == true
        if (hasEmail) {
            accountItems.add(
                1,
                SelectionDialog.SelectionOption(
                    StringUtils.getLocalizedString(requireActivity(), R.string.settings_change_email, pwdLang),
                    AccountAction.CHANGE_EMAIL
                )
            )
        }

        val dialog = SelectionDialog(
            requireContext(),
            getString(R.string.all_settings),
            accountItems
        )
        // The listener is attached before show.
        dialog.listener = settingsItemListener
        dialog.show()
        // Stored after show, so onStop can dismiss it.
        settingsDialog = dialog
    }


    /** The tab's view model, for the Java routers. */
    fun getViewModel(): MoreViewModel = moreFragmentViewModel

    /** The cache under the name the Java observers use. */
    fun getAppCacheRepository(): AppCache = appCache
}

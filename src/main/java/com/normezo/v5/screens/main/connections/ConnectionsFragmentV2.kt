/*
 * Hosts the connections screen: a tabbed pager whose first three positions are labelled discover,
 * following and followers, plus a toolbar, a search entry and an invite bottom sheet. Dependencies
 * are injected in onAttach. The view is built in onCreateView and wired in onViewCreated, which
 * ends by applying the navigation extra from the arguments to select a tab or open the sheet.
 * Sheet actions go through inviteListener to invitesViewModel, whose result LiveData comes back to
 * shareInvite to start the matching share path. The tab value from connectionsViewModel sets the
 * search title and hint, and a back callback registered in onResume steps the pager back one page
 * at a time.
 */
package com.normezo.v5.screens.main.connections

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.search.SearchLandingActivity
import app.analytics.Analytics
import app.connections.ConnectionsInviteSheet
import app.connections.ConnectionsPagerAdapter
import app.connections.ConnectionsTabSelectionListener
import app.main.MainViewModel
import app.search.SearchTask
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import connections.ConnectionsViewModel
import app.databinding.TabbedPagerBinding as FragmentConnectionsV2Binding
import di.ConnectionsFragmentModule
import di.plus
import app.model.enums.ConnectionFilter as ConnectionTab
import app.model.enums.ShareChannel as FeedType
import app.model.enums.TabScreen as MainTab
import app.repository.AppCache as UserSession
import app.connections.ConnectionTypeViewModel as InvitesViewModel
import app.main.CountryConfigViewModel as RemoteConfigViewModel
import com.facebook.CallbackManager
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import javax.inject.Inject

class ConnectionsFragmentV2 : Fragment() {
    companion object {
        /**
         * Pager position of the discover tab, which handleNavigationExtra selects for the discover
         * extra.
         */
        const val INITIAL_TAB_INDEX = 0

        /**
         * The search title's case of each tab, by ordinal (discover 1, followers 2, following 3, the others 0), as
         * openSearch's when picks it: for app.ui.TypedClickListener kind 1.
         */
        @JvmField
        val TAB_CASES = IntArray(ConnectionTab.values().size).also {
            it[ConnectionTab.DISCOVER.ordinal] = 1
            it[ConnectionTab.FOLLOWERS.ordinal] = 2
            it[ConnectionTab.FOLLOWING.ordinal] = 3
        }
    }

    /**
     * Set in onCreateView, so anything that reads it, including backPressedCallback and
     * handleNavigationExtra, must run after that.
     */
    private lateinit var binding: FragmentConnectionsV2Binding

    /**
     * The injected fields are filled in onAttach, so they are ready before onViewCreated and the
     * listeners read them.
     */
    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var connectionsViewModel: ConnectionsViewModel

    @Inject
    lateinit var invitesViewModel: InvitesViewModel

    @Inject
    lateinit var remoteConfigViewModel: RemoteConfigViewModel

    /**
     * Replaced by each value from connectionsViewModel.tab. Until the first value arrives it stays
     * POPULAR, which openSearch treats like discover.
     */
    var currentTab: ConnectionTab = ConnectionTab.POPULAR
    /**
     * The last sheet created by handleNavigationExtra, kept so a reset event or onDestroyView can
     * dismiss it.
     */
    var inviteSheet: ConnectionsInviteSheet? = null

    /** The main screen's tab state (its sub-tab follows the page shown here). */
    val mainActivityViewModel: MainViewModel get() = MainActivityV2.from(this).mainViewModel

    /**
     * Maps each sheet action to a channel posted to invitesViewModel, except copy link, which
     * refreshes connectionsViewModel. The posted channel returns through
     * connectionTypeResultLiveData to shareInvite, so onInviteEmail posts FACEBOOK and ends in the
     * share dialog branch.
     */
    private val inviteListener =
        object : ConnectionsInviteSheet.InviteActions {
            override fun onCopyLink() {
                connectionsViewModel.refresh()
            }

            override fun onShareLink() {
                invitesViewModel.postConnectionType(FeedType.WHATS_APP)
            }

            override fun onInviteContacts() {
                invitesViewModel.postConnectionType(FeedType.MAIL)
            }

            override fun onInviteFacebook() {
                invitesViewModel.postConnectionType(FeedType.VIBER)
            }

            override fun onInviteEmail() {
                invitesViewModel.postConnectionType(FeedType.FACEBOOK)
            }

            override fun onDismiss() {
                invitesViewModel.postConnectionType(FeedType.MORE)
            }
        }

    /**
     * Enabled from creation. onResume adds it and onPause removes it, so it only acts while the
     * fragment is resumed.
     */
    val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On the first page it hands back to the activity. Otherwise it moves the pager
                // one page left, for example from position 2 to 1.
                if (binding.pager.currentItem == 0) {
                    // Removing itself first keeps the activity's back handling from dispatching to
                    // this callback again.
                    remove()
                    requireActivity().onBackPressed()
                    return
                }
                binding.pager.currentItem = binding.pager.currentItem - 1
            }
        }

    //region Initialization
    internal fun handleNavigationExtra(string: String) {
        // A string that matches no branch leaves the pager and the sheet as they are.
        when (string) {
            "NavigationConnectionDiscover" -> {
                binding.tabLayout.getTabAt(INITIAL_TAB_INDEX)?.select()
            }
            "NavigationConnectionFollowers" -> {
                // Followers is pager position 2 and following is position 1, which matches the
                // labels set by the TabLayoutMediator.
                binding.tabLayout.getTabAt(2)?.select()
            }
            "NavigationConnectionFollowing" -> {
                binding.tabLayout.getTabAt(1)?.select()
            }
            "NavigationConnectionInvite" -> {
                // The sheet is shown on the child fragment manager so it belongs to this fragment,
                // and its reference is kept for later dismissal.
                val fragment = ConnectionsInviteSheet.create(inviteListener)
                inviteSheet = fragment
                fragment.show(childFragmentManager, "ConnectionsInviteFragment.Tags.BottomSheet")
            }
        }
    }
    //endregion

    //region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds a subcomponent from the host activity's component with this fragment's module and
        // fills the @Inject fields before any view callback runs.
        MainActivityV2.from(this).activityComponent
            .plus(ConnectionsFragmentModule(this))
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container, since the fragment manager adds the root
        // itself. Setting the lifecycle owner lets the layout's bindings observe LiveData.
        binding = DataBindingUtil.inflate<FragmentConnectionsV2Binding>(inflater, R.layout.fragment_connections_v2, container, false).apply {
            lifecycleOwner = this@ConnectionsFragmentV2
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Allowing state loss avoids the exception a plain dismiss throws once state has been
        // saved, which may already be the case when the view goes away.
        inviteSheet?.dismissAllowingStateLoss()
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Added with this fragment as lifecycle owner, and re-added on every resume, because
        // onPause and handleOnBackPressed both remove it.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //---Tool bar configuration
        val host = requireActivity() as AppCompatActivity
        // New params for the title. They get a gravity in the branch below and are set on
        // titleText after it.
        val params = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT)
        host.setSupportActionBar(binding.toolbar)
        host.supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.setTabTitle(getString(R.string.home_connections))
        // When the configured tab list includes the connections tab, the title keeps no gravity
        // and no up arrow shows. Otherwise the title is centred and the up arrow is shown.
        if (remoteConfigViewModel.getConfigTabs().contains(MainTab.CONNECTIONS.description)) {
            params.gravity = Gravity.NO_GRAVITY
            host.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        } else {
            params.gravity = Gravity.CENTER
            host.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding.titleText.layoutParams = params

        val adapter = ConnectionsPagerAdapter(this)
        binding.pager.adapter = adapter
        // Added before the mediator attaches, so it receives the later selections, including those
        // made by handleNavigationExtra.
        binding.tabLayout.addOnTabSelectedListener(ConnectionsTabSelectionListener(this))
        // Labels tabs by pager position. Positions beyond 2 get no text.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.connections_discover)
                1 -> tab.text = getString(R.string.connections_following)
                2 -> tab.text = getString(R.string.connections_followers)
            }
        }.attach()

        // The button bound as backButton opens the people search.
        binding.backButton.setOnClickListener { openSearch() }

        connectionsViewModel.tab.observe(viewLifecycleOwner) { tab->
            currentTab = tab
        }
        connectionsViewModel.refresh.observe(viewLifecycleOwner) {
        }
        // Any non-null value taken from the reset event closes the invite sheet, if one was
        // created.
        connectionsViewModel.resetFilterEvent.observe(viewLifecycleOwner) { event ->
            if (event.take() != null) {
                inviteSheet?.dismiss()
            }
        }
        // A channel taken from the result is handed to shareInvite. A null take does nothing.
        invitesViewModel.connectionTypeResultLiveData.observe(viewLifecycleOwner) { event ->
            event.take()?.let { shareInvite(it) }
        }
        binding.actionButton.setOnClickListener {
            handleNavigationExtra("NavigationConnectionInvite")
        }

        // Runs last, once the pager and tabs exist, so the extra can select a tab. A missing extra
        // or missing arguments become a string that matches no branch.
        handleNavigationExtra(arguments?.getString("ExtrasNavigation") ?: "")
    }
    //endregion

    /**
     * Opens the search screen for people, scoped to the shown tab (its name goes in as the search
     * context) and to the cached group.
     */
    private fun openSearch() {
        // Example: POPULAR, the starting value, falls to else and searches with the discover
        // title, and the hint below also takes its else branch.
        val title = when (currentTab) {
            ConnectionTab.DISCOVER -> getString(R.string.connections_discover)
            ConnectionTab.FOLLOWERS -> getString(R.string.connections_followers)
            ConnectionTab.FOLLOWING -> getString(R.string.connections_following)
            else -> getString(R.string.connections_discover)
        }
        // Followers and following build their hint from the title; discover has a fixed hint.
        val hint = when (currentTab) {
            ConnectionTab.FOLLOWERS, ConnectionTab.FOLLOWING -> getString(R.string.hint_search, title)
            else -> getString(R.string.hint_search_discover)
        }
        // With no cached group the search gets an empty group list instead of a list holding null.
        val groupIds = userSession.getGroup()?.id?.let { listOf(it) } ?: emptyList()
        val extras = Bundle().apply {
            putString("ExtrasFeedHeaderType", "Group")
            putString("ExtrasTopicSectionLabel", getString(R.string.all_interests))
        }
        startActivity(
            SearchLandingActivity.SearchIntentBuilder.createIntent(
                requireContext(), SearchTask.SearchType.CONNECTION, title, currentTab.name, hint,
                getString(R.string.home_connection_search_filter_by_interests), groupIds, extras
            )
        )
    }

    /** Sends the invitation through the chosen channel; each is logged with its platform name. */
    private fun shareInvite(channel: FeedType) {
        // Logged before any branch, so the event is recorded even when the share later falls back
        // to a store page or shows a toast.
        Analytics.Events.trackEventWithParams("connections_invite", mapOf("platform" to channel.description))
        // The same link goes into every channel's text.
        val link = "https://invite.example/InviteFriends"
        val message = getString(R.string.connections_invite_message)
        when (channel) {
            FeedType.FACEBOOK -> {
                // Without a network, the Facebook path only shows a toast.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    val dialog = ShareDialog(requireActivity())
                    val content = ShareLinkContent.Builder()
                        .setQuote("$message $link")
                        .setContentUrl(Uri.parse(link))
                        .build()
                    // A new callback manager with a null callback is registered, so no share
                    // result is reported back here.
                    dialog.registerCallback(CallbackManager.Factory.create(), null)
                    // The dialog is only shown when it can present this content type.
                    if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                        dialog.show(content)
                    }
                } else {
                    ToastUtils.showToast(requireActivity(), R.string.error_internetconnection, Toast.LENGTH_SHORT)
                }
            }
            FeedType.VIBER, FeedType.WHATS_APP -> {
                // Picks the app's link prefix and its store page: VIBER gets the Viber pair, and
                // WHATS_APP gets the WhatsApp pair.
                val (scheme, store) = if (channel == FeedType.VIBER) {
                    "viber://forward?text=" to "market://details?id=com.viber.voip"
                } else {
                    "whatsapp://send?text=" to "market://details?id=com.whatsapp"
                }
                // Starting the link throws when no app handles it: the store page opens instead.
                try {
                    // After the prefix come the message, a blank line and the link.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$scheme$message\n\n$link")))
                } catch (e: Exception) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(store)))
                }
            }
            FeedType.MAIL -> {
                val html = "<p>$message<br><a href=\"$link\">$link</a></p>"
                // The mailto URI has an empty recipient, leaving the address for the user to enter
                // in the mail app.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null))
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                // The HTML is converted to a Spanned, so the body carries the line break and the
                // link as formatted text.
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY))
                startActivity(Intent.createChooser(intent, getString(R.string.all_sendemail)))
            }
            // MORE falls back to a plain-text share chooser.
            FeedType.MORE -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, "$message\n\n$link")
                intent.type = "text/plain"
                // A null title leaves the chooser with the system's default title.
                startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}

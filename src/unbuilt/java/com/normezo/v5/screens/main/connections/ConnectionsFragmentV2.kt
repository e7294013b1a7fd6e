package com.normezo.v5.screens.main.connections

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import app.connections.ConnectionsInviteSheet
import app.connections.ConnectionsPagerAdapter
import app.connections.ConnectionsTabSelectionListener
import connections.ConnectionsViewModel
import databinding.FragmentConnectionsV2Binding
import di.ConnectionsFragmentModule
import model.ConnectionTab
import model.FeedType
import model.MainTab
import session.UserSession
import viewmodels.InvitesViewModel
import viewmodels.RemoteConfigViewModel
import javax.inject.Inject

/**
 * Pager screen for connection tabs, with back handling that moves one page left before leaving and
 * an invite bottom sheet opened from a navigation extra.
 */
class ConnectionsFragmentV2 : Fragment() {
    companion object {
        const val INITIAL_TAB_INDEX = 0
    }

    private lateinit var binding: FragmentConnectionsV2Binding

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var connectionsViewModel: ConnectionsViewModel

    @Inject
    lateinit var invitesViewModel: InvitesViewModel

    @Inject
    lateinit var remoteConfigViewModel: RemoteConfigViewModel

    private var currentTab: ConnectionTab = ConnectionTab.POPULAR
    private var inviteSheet: ConnectionsInviteSheet? = null

    private val inviteListener =
        object : ConnectionsInviteSheet.InviteActions {
            override fun onCopyLink() {
                connectionsViewModel.refresh()
            }

            override fun onShareLink() {
                connectionsViewModel.selectFeedType(FeedType.WHATS_APP)
            }

            override fun onInviteContacts() {
                connectionsViewModel.selectFeedType(FeedType.MAIL)
            }

            override fun onInviteFacebook() {
                connectionsViewModel.selectFeedType(FeedType.VIBER)
            }

            override fun onInviteEmail() {
                connectionsViewModel.selectFeedType(FeedType.FACEBOOK)
            }

            override fun onDismiss() {
                connectionsViewModel.selectFeedType(FeedType.MORE)
            }
        }

    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // At the first page the callback unregisters itself before re-dispatching, so the
                // activity's own back handling runs instead of this callback catching the same
                // press again.
                if (binding.pager.currentItem == 0) {
                    remove()
                    requireActivity().onBackPressed()
                    return
                }
                // On any later page, back steps one page left rather than leaving the screen.
                binding.pager.currentItem = binding.pager.currentItem - 1
            }
        }

    //region Initialization
    private fun handleNavigationExtra(string: String) {
        when (string) {
            "NavigationConnectionDiscover" -> {
                binding.tabLayout.getTabAt(INITIAL_TAB_INDEX)?.select()
            }
            "NavigationConnectionFollowers" -> {
                binding.tabLayout.getTabAt(2)?.select()
            }
            "NavigationConnectionFollowing" -> {
                binding.tabLayout.getTabAt(1)?.select()
            }
            "NavigationConnectionInvite" -> {
                val fragment = ConnectionsInviteSheet.create(inviteListener)
                inviteSheet = fragment
                // The sheet is kept in a field so onDestroyView can dismiss it along with the
                // view.
                fragment.show(childFragmentManager, "ConnectionsInviteFragment.Tags.BottomSheet")
            }
        }
    }
    //endregion

    //region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        MainActivityV2.from(this).activityComponent
            .plus(ConnectionsFragmentModule(this))
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentConnectionsV2Binding.inflate(inflater, container, false).apply {
            // Lets data-bound expressions in the layout observe LiveData with this fragment's
            // lifecycle.
            lifecycleOwner = this@ConnectionsFragmentV2
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any invite sheet still open so it does not outlive the view that launched it.
        inviteSheet?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering on pause and re-adding on resume keeps back presses from reaching this
        // fragment while it is not in the foreground.
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Registering with this fragment as lifecycle owner also drops the callback once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //---Tool bar configuration
        val host = requireActivity() as AppCompatActivity
        val params = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT)
        host.setSupportActionBar(binding.toolbar)
        host.supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.title = getString(R.string.home_connections)
        // When the remote config lists the connections tab, the screen is a main tab: the title
        // keeps default gravity and there is no up arrow. Otherwise it is opened on top of another
        // screen, so the title is centred and an up arrow is shown.
        if (remoteConfigViewModel.configTabs.contains(MainTab.CONNECTIONS.description)) {
            params.gravity = Gravity.NO_GRAVITY
            host.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        } else {
            params.gravity = Gravity.CENTER
            host.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding.titleText.layoutParams = params

        val adapter = ConnectionsPagerAdapter(this)
        binding.pager.adapter = adapter
        binding.tabLayout.addOnTabSelectedListener(ConnectionsTabSelectionListener(this))
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
        }.attach()

        binding.backButton.setOnClickListener {
            // Disabling the callback first lets the toolbar back button leave the screen from any
            // page, not just the first.
            backPressedCallback.isEnabled = false
            requireActivity().onBackPressed()
        }

        connectionsViewModel.tab.observe(viewLifecycleOwner) { tab->
            currentTab = tab
        }
        connectionsViewModel.refresh.observe(viewLifecycleOwner) {
        }
        connectionsViewModel.countryTab.observe(viewLifecycleOwner) { flag ->
            this.binding.defaultFlags.setImageResource(flag)
        }
        binding.defaultFlags.setOnClickListener {
            connectionsViewModel.toggleCountryTab()
        }

        // With no navigation extra the empty string matches no branch, and the pager stays on its
        // first page.
        handleNavigationExtra(arguments?.getString("ExtrasNavigation") ?: "")
    }
    //endregion
}

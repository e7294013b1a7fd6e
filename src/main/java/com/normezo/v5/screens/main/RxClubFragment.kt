/*
 * Shows a refreshable list of benefits for the cached country, keeping only entries whose end date
 * is missing or still in the future. onAttach injects the dependencies, and onViewCreated then
 * sets up the toolbar, the adapter and a shimmer placeholder. onResume and pull-to-refresh both
 * call getContent, which fetches on the IO dispatcher and updates the list back on the main
 * thread. The shimmerVisible flag pairs each shimmer show with one hide at the end of a load.
 */
package com.normezo.v5.screens.main

import app.analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import app.databinding.RefreshableListBinding
import modules.FragmentModule
import javax.inject.Inject
import app.main.CountryConfigViewModel
import app.main.OthersAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.AppCache
import app.repository.CloudRepository
import app.usecase.UrlOpener
import app.util.AppHelper

class RxClubFragment : Fragment() {

    private lateinit var binding: RefreshableListBinding
    @Inject
    lateinit var cloudRepository: CloudRepository
    @Inject
    lateinit var appCache: AppCache
    @Inject
    lateinit var openDeeplinkUrlUseCase: UrlOpener
    @Inject
    lateinit var remoteConfigViewModel: CountryConfigViewModel
    private lateinit var mAdapter: OthersAdapter

    /**
     * True while the shimmer adapter is on screen, so startShimmer does not show it twice and
     * getContent hides it only if it was shown.
     */
    private var shimmerVisible = false
    private val itemCache = mutableMapOf<Any, Any>()

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // The screen event is sent each time the fragment's menu becomes visible, not when it
            // is hidden.
            Analytics.Events.trackScreen("screen_rxclub")
        }
    }

    /*
    get all offers and filter based on expiry date time
     */
    fun getContent() {
        binding.container.visibility = View.GONE
        startShimmer()
        // Tied to the view lifecycle, so a load still running when the view is destroyed is
        // cancelled before it touches the binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Throws if the cache returns no country.
            val countryConfig = appCache.getCountry(true)!!
            val result = withContext(Dispatchers.IO) {
                cloudRepository.getBenefits(
                    countryConfig.info.name
                )
            }
            val newItems = result.filter {
                // Entries with a null endDate are kept. Others stay only when the parsed date is
                // after now, so an end date of yesterday drops the entry.
                if (it.endDate != null) it.endDate?.let { endDate -> AppHelper.parseDateTime(endDate).isAfterNow } == true else true
            }
            mAdapter.replaceItems(ArrayList(newItems))
            mAdapter.notifyDataSetChanged()
            // The container holds the empty state and becomes visible only when filtering leaves
            // no items.
            binding.container.visibility = if (newItems.isEmpty()) View.VISIBLE else View.GONE
            if (shimmerVisible) binding.list.hideShimmerAdapter()
            shimmerVisible = false
        }
    }


    private fun startShimmer() {
        if (!shimmerVisible) binding.list.showShimmerAdapter()
        shimmerVisible = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The generated fragment component filled these four from the main screen's component;
        // the tree's components inject them by type (cloudRepository, appCache, urlOpener,
        // countryConfigViewModel).
        MainActivityV2.from(this).activityComponent().plus(FragmentModule(this)).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = RefreshableListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        itemCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, including the first time after onViewCreated.
        getContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (remoteConfigViewModel.isHomeLandingEnabled()) {
            (requireActivity() as AppCompatActivity).let {
                it.setSupportActionBar(binding.toolbar)
                it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                it.supportActionBar?.setDisplayShowTitleEnabled(false)
            }
            // The title is chosen from the lowercased session token: "thailand" and "indonesia"
            // get their own strings, and any other value gets the default title.
            binding.titleView.text =
                when (appCache.getSessionToken().lowercase()) {
                    "thailand" -> getString(R.string.text_shop)
                    "indonesia" -> getString(R.string.text_belanja)
                    else -> getString(R.string.home_tabtitle_text_rxclub)
                }
            binding.toolbar.visibility = View.VISIBLE
        } else binding.toolbar.visibility = View.GONE

        mAdapter = OthersAdapter(requireActivity(), "rxclub", appCache, openDeeplinkUrlUseCase)
        val llm = LinearLayoutManager(requireContext())
        binding.list.layoutManager = llm
        binding.list.adapter = mAdapter
        binding.emptyImage.setImageResource(R.drawable.ic_assets_ic_empty_rxclub)

        // Shows the shimmer before the first load. The getContent call from onResume then sees the
        // flag already set and does not show it again.
        startShimmer()

        // pull refresh
        binding.refreshLayout.setOnRefreshListener {
            getContent()
            // stop the refresh indicator after a short delay
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.postDelayed({
                if (binding.refreshLayout.isRefreshing) binding.refreshLayout.isRefreshing =
                    false
            }, 2000)
        }

    }
}

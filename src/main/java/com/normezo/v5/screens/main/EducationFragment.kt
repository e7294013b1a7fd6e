/*
 * Shows an education list whose contents depend on the cached country and, when present, the
 * cached group. A load runs from onViewCreated, on every resume and on pull-to-refresh, all
 * through getEducation. The fetch happens on the IO dispatcher and the adapter is refilled on the
 * main thread. The loading flag pairs each shimmer show with one hide. The adapter's refresh
 * callback is sent to the group list view model rather than reloading this list.
 */
package com.normezo.v5.screens.main

import app.main.OthersAdapter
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
import app.databinding.RefreshListBinding
import app.groups3.GroupListViewModel
import kotlinx.android.synthetic.main.fragment_education.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import modules.FragmentModule
import javax.inject.Inject
import app.repository.AppCache
import app.repository.CloudRepository
import app.usecase.UrlOpener

class EducationFragment : Fragment(), OthersAdapter.OthersRefreshListener {

  private lateinit var binding: RefreshListBinding
  private lateinit var mAdapter: OthersAdapter
  @Inject
  lateinit var appCache: AppCache
  @Inject
  lateinit var cloudRepository: CloudRepository
  @Inject
  internal lateinit var groupListViewModel: GroupListViewModel
  @Inject
  lateinit var openDeeplinkUrlUseCase: UrlOpener
  /**
   * True from startLoading until a load finishes or stops for lack of a country; it keeps the
   * shimmer from being shown twice and makes sure it is hidden only when it was shown.
   */
  private var loading: Boolean = false

  /**
   * The screen event fires only when the fragment becomes visible, not when it is hidden.
   */
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser) {
      Analytics.Events.trackScreen("screen_education")
    }
  }

  fun getEducation() {
    llEmpty?.visibility = View.GONE
    startLoading()

    // The coroutine is tied to the view lifecycle, so it is cancelled when the view is destroyed
    // and never touches the binding afterwards.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
      // Without a cached country the list is not filled and the loading state is cleared.
      val country =
          this@EducationFragment.appCache.getCountry(true) ?: run {
            if (this@EducationFragment.loading) {
              rvOthers?.hideShimmerAdapter()
            }
            this@EducationFragment.loading = false
            binding.refreshLayout.isRefreshing = false
            return@launch
          }
      val profile = this@EducationFragment.appCache.getGroup()
      // With a cached group the group-specific list is fetched; otherwise the country-wide list is
      // fetched. Both use the country's info name.
      val result =
          withContext(Dispatchers.IO) {
            if (profile != null) {
              this@EducationFragment.cloudRepository.getGroupEducation(country.info.name, profile.id)
            } else {
              this@EducationFragment.cloudRepository.getEducation(country.info.name)
            }
          }
      // The items are replaced, not merged, with a copy of the result, and the whole list is
      // redrawn.
      mAdapter.clearItems()
      mAdapter.addItems(ArrayList(result))
      mAdapter.notifyDataSetChanged()
      if (this@EducationFragment.loading) {
        rvOthers?.hideShimmerAdapter()
      }
      this@EducationFragment.loading = false
      binding.refreshLayout.isRefreshing = false
    }
  }

  private fun startLoading() {
    if (!loading) {
      rvOthers?.showShimmerAdapter()
    }
    loading = true
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // dependencies are taken from the host activity's component: the generated fragment
    // component filled these four; the tree's components inject them by type.
    MainActivityV2.from(this).activityComponent().plus(FragmentModule(this)).inject(this)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = RefreshListBinding.inflate(inflater, container, false)
    binding.lifecycleOwner = this
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // refresh education each time the fragment resumes
    getEducation()
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    // The toolbar is shown by default only when there is no arguments bundle, because
    // Bundle.getBoolean returns false for a key that is missing.
    if (arguments?.getBoolean("ExtrasShowToolbar") ?: true) {
      val activity = requireActivity() as AppCompatActivity
      activity.setSupportActionBar(binding.toolbar)
      activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
      activity.supportActionBar?.setDisplayShowTitleEnabled(false)
      binding.titleView.text = getString(R.string.title_education)
      binding.toolbar.visibility = View.VISIBLE
    } else {
      binding.toolbar.visibility = View.GONE
    }
    // The adapter must be created here before getEducation runs, because getEducation uses
    // mAdapter, which is lateinit.
    mAdapter = OthersAdapter(requireActivity(), "education", appCache, openDeeplinkUrlUseCase)
    mAdapter.refreshListener = this
    binding.list.layoutManager = LinearLayoutManager(requireActivity())
    binding.list.adapter = mAdapter
    binding.emptyImage.setImageResource(R.drawable.ic_assets_ic_empty_education)
    // A second startLoading call inside getEducation does nothing extra, because loading is
    // already true.
    startLoading()
    binding.refreshLayout.setOnRefreshListener { getEducation() }
    getEducation()
  }

  /**
   * Called by the adapter, not by the swipe layout; awaitingAccessCode is set before showMyGroups
   * is called.
   */
  override fun onRefresh() {
    groupListViewModel.awaitingAccessCode = true
    groupListViewModel.showMyGroups()
  }
}

/*
 * Shows two non-scrolling lists, generics and brands, for a drug class and fills them from two
 * coroutines started once the view exists. Dependencies are injected in onAttach, before
 * onViewCreated builds the adapters that need the cache. Both coroutines run on the main thread in
 * the view lifecycle scope, so they are cancelled when the view is destroyed and interleave only
 * at suspension points.
 */
package com.normezo.v5.screens.peltemex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import app.peltemex.getDrugClass
import app.peltemex.getGenericClass
import app.peltemex.DrugGenericAdapter
import app.peltemex.GenericAdapter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.AppCache
import app.repository.DrugRepository

class DrugInformationClassFragment : Fragment() {

    /**
     * Set in onAttach; reading it before then throws, because it is lateinit.
     */
    @Inject
    lateinit var appCacheRepository: AppCache

    @Inject
    lateinit var pelteMexRepository: DrugRepository

    lateinit var mAdapter: GenericAdapter
    lateinit var mBrandAdapter: DrugGenericAdapter
    /**
     * Ends up pointing at the brands list's manager, because it is replaced before the second list
     * is set up; the generics list keeps its own reference.
     */
    lateinit var mLayoutManager: LinearLayoutManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        PelteMexActivity.from(this).component.inject(this@DrugInformationClassFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_drug_information_class, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // requireActivity throws unless the fragment is still attached to its activity.
        mAdapter = GenericAdapter(requireActivity())
        // Vertical scrolling is turned off, so the list never scrolls by itself.
        mLayoutManager = object : LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
        }

        requireView().findViewById<RecyclerView>(R.id.rvGenerics).apply {
            layoutManager = mLayoutManager
            addItemDecoration(DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.rvGenerics).context, mLayoutManager.orientation))
            adapter = mAdapter
        }

        mBrandAdapter = DrugGenericAdapter(requireActivity(), appCacheRepository)
        mLayoutManager = object : LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
        }

        requireView().findViewById<RecyclerView>(R.id.rvBrands).apply {
            layoutManager = mLayoutManager
            addItemDecoration(DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.rvBrands).context, mLayoutManager.orientation))
            adapter = mBrandAdapter
        }

        // The spinner is hidden once the class's drugs have loaded (getDrugClass).
        requireView().findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.VISIBLE

        // The two loads are launched separately, so neither waits for the other to finish.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            getGenericClass()
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            getDrugClass()
        }
    }
}

/*
 * Shows the brands and classes for one generic drug in two non-scrolling lists, then loads that
 * drug by the id passed in the fragment arguments. Dependencies are injected in onAttach, so the
 * cache is ready when onViewCreated builds the brand adapter. The load runs as a coroutine on the
 * main thread, tied to the view lifecycle, so it stops when the view is destroyed.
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
import app.peltemex.loadGeneric
import app.peltemex.ClassAdapter
import app.peltemex.DrugGenericAdapter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.AppCache
import app.repository.DrugRepository

class DrugInformationGenericFragment : Fragment() {

    @Inject
    lateinit var appCacheRepository: AppCache

    @Inject
    lateinit var pelteMexRepository: DrugRepository

    lateinit var mBrandAdapter: DrugGenericAdapter
    lateinit var mGenericClassAdapter: ClassAdapter
    /**
     * Each list gets its own manager, so both stay reachable after setup.
     */
    lateinit var mBrandLayoutManager: LinearLayoutManager
    lateinit var mClassLayoutManager: LinearLayoutManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        PelteMexActivity.from(this).component.inject(this@DrugInformationGenericFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_drug_information_generic, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // appCacheRepository is already injected here, because onAttach runs before this method.
        mBrandAdapter = DrugGenericAdapter(requireActivity(), appCacheRepository)
        mBrandLayoutManager = object : LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
        }

        requireView().findViewById<RecyclerView>(R.id.rvBrands).apply {
            layoutManager = mBrandLayoutManager
            addItemDecoration(DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.rvBrands).context, mBrandLayoutManager.orientation))
            adapter = mBrandAdapter
        }

        mGenericClassAdapter = ClassAdapter(requireActivity())
        mClassLayoutManager = object : LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
        }

        requireView().findViewById<RecyclerView>(R.id.rvClasses)?.apply {
            layoutManager = mClassLayoutManager
            addItemDecoration(DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.rvClasses)?.context, mClassLayoutManager.orientation))
        }

        // Unlike the apply block above, this call assumes rvClasses exists and throws if the
        // layout lacks it.
        requireView().findViewById<RecyclerView>(R.id.rvClasses).adapter = mGenericClassAdapter

        // Falls back to 0 when no arguments were passed, and a bundle without an id also yields 0
        // from getInt. For example, arguments holding id 42 load generic 42.
        val currentSelection = arguments?.getInt("id") ?: 0

        // The spinner is shown before the load starts.
        requireView().findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.VISIBLE

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            loadGeneric(currentSelection)
        }
    }
}

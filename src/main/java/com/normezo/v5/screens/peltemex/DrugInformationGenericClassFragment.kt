/*
 * Lays out the same drug class layout as the class fragment: two vertical lists that do not scroll
 * and a visible loading spinner. It attaches no adapters and starts no loading of its own.
 */
package com.normezo.v5.screens.peltemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R

class DrugInformationGenericClassFragment : Fragment() {

    /**
     * Nullable and reused: it holds the generics list's manager first, then the brands list's
     * manager.
     */
    var mLayoutManager: LinearLayoutManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_drug_information_class, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        mLayoutManager = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
        }

        // The ?. skips this setup if the layout has no such list.
        requireView().findViewById<RecyclerView>(R.id.rvGenerics)?.apply {
            layoutManager = mLayoutManager
            // mLayoutManager was assigned just above, so the !! finds it set.
            addItemDecoration(DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.rvGenerics)?.context, mLayoutManager!!.orientation))
        }

        mLayoutManager = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
        }

        requireView().findViewById<RecyclerView>(R.id.rvBrands)?.apply {
            layoutManager = mLayoutManager
            addItemDecoration(DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.rvBrands)?.context, mLayoutManager!!.orientation))
        }

        // Shows the loading spinner as soon as the view is created.
        requireView().findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.VISIBLE
    }
}

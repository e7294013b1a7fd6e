/*
 * Sets up a drug brand screen and hands loading to GetBrandCoroutine. Injection from the hosting
 * PelteMexActivity's component on attach supplies the repository. onViewCreated then builds a
 * divided list that cannot scroll vertically, shows the progress bar and starts the loader with
 * the fragment itself on the main thread. The loader is bound to the view's lifecycle, and the
 * fragment's public members are what it can reach.
 */
package com.normezo.v5.screens.peltemex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.normezo.R
import app.peltemex.FormAdapter
import app.peltemex.GetBrandCoroutine
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_drug_information_brand.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.DrugRepository

class DrugInformationBrandFragment: Fragment() {
    /**
     * Public Java fields starting at DEFAULT_VALUE (0); nothing in this class writes them
     * afterwards.
     */
    @JvmField var formPosition = DEFAULT_VALUE
    @JvmField var formCount = DEFAULT_VALUE
    @JvmField var formIndex = DEFAULT_VALUE

    @Inject
    lateinit var viewModel: DrugRepository
    /** The drug repository under the name the brand loader (GetBrandCoroutine) reads. */
    val pelteMexRepository: DrugRepository get() = viewModel
    /**
     * Public and lateinit, assigned only in onViewCreated, so reading it any earlier throws.
     */
    lateinit var mFormAdapter: FormAdapter
    private lateinit var mFormLayoutManager: LinearLayoutManager

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before anything reads viewModel or its pelteMexRepository alias, since an
        // earlier read of the lateinit field throws.
        PelteMexActivity.from(this).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_drug_information_brand, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mFormAdapter = FormAdapter(activity = requireActivity())
        // Vertical scrolling is refused, so the list never scrolls on its own.
        mFormLayoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically() = false
        }

        rvForms.layoutManager = mFormLayoutManager
        rvForms.addItemDecoration(
            DividerItemDecoration(rvForms.context, mFormLayoutManager.orientation)
        )
        rvForms.adapter = mFormAdapter

        // Empty listeners only make these rows clickable, with no action.
        rlProducer.setOnClickListener { }

        rlClass.setOnClickListener { }

        rlRegisteredBy.setOnClickListener { }

        pbLoading?.isVisible = true

        // Runs on the main thread and is cancelled when the view is destroyed; the adapter and
        // layout manager are already set by then.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            GetBrandCoroutine(this@DrugInformationBrandFragment).run()
        }
    }
}

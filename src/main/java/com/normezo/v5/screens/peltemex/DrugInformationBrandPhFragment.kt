/*
 * Sets up a drug brand screen with two divided lists that cannot scroll vertically, one backed by
 * FormAdapter and one by DrugCategoryAdapter. Injection on attach supplies the repository.
 * onViewCreated builds the adapters and managers, shows the progress bar and starts
 * GetBrandContinuation with the fragment on the main thread, bound to the view's lifecycle. The
 * companion loadHtmlContent wraps an HTML fragment in a fixed styled page and loads it
 * base64-encoded into whichever WebView it is given, making that view visible.
 */
package com.normezo.v5.screens.peltemex

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.newsfeed4.DrugCategoryAdapter
import com.normezo.R
import app.peltemex.FormAdapter
import app.peltemex.GetBrandContinuation
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_drug_information_brandph.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.DrugRepository

class DrugInformationBrandPhFragment: Fragment() {
    /**
     * Public Java fields starting at DEFAULT_VALUE (0); nothing in this class writes them
     * afterwards.
     */
    @JvmField var formPosition = DEFAULT_VALUE
    @JvmField var formCount = DEFAULT_VALUE
    @JvmField var formIndex = DEFAULT_VALUE

    @Inject
    lateinit var viewModel: DrugRepository
    /** The drug repository under the name the brand loader (GetBrandContinuation) reads. */
    val pelteMexRepository: DrugRepository get() = viewModel
    /**
     * These managers and adapters stay null until onViewCreated builds them, and the public
     * adapters read as null to any holder of the fragment before then.
     */
    private var formStrengthLayoutManager: LinearLayoutManager? = null
    private var categoryLayoutManager: LinearLayoutManager? = null
    var formStrengthAdapter: FormAdapter? = null
    var categoryAdapter: DrugCategoryAdapter? = null

    companion object {
        const val DEFAULT_VALUE = 0

        // Wraps the given HTML fragment in a styled page and shows it base64-encoded in the WebView.
        fun loadHtmlContent(fragment: DrugInformationBrandPhFragment, view: WebView, data: String) {
            fragment.apply {
                // trimIndent strips the shared indentation, and $data goes into body verbatim, so
                // it is parsed as markup. The html * rule uses !important to override the data's
                // own colour, font and size. Because 0.9em applies at each nesting level, text in
                // a p inside body renders at 0.9 × 0.9 = 0.81 of the root size.
                val spannedString = """
            <!DOCTYPE html>
            <html>
            <head>
                <link href="https://fonts.googleapis.com/css2?family=Nunito+Sans:ital,wght@0,200;0,300;0,400;1,200;1,300;1,400&family=Nunito:ital,wght@0,200;0,300;0,400;1,200;1,300;1,400&display=swap" rel="stylesheet">
            </head>
            <style>
            .sansserif {
              font-family: Arial, "Nunito Sans", Helvetica, sans-serif;
            }

            html *
            {
               font-size: 0.9em !important;
               color: #565e6b !important;
               font-family: sans-serif !important;
            }

            </style>
            <body>
            $data
            </body>
            </html>
        """.trimIndent()
                // Base64 makes loadData take characters such as the # in #565e6b literally rather
                // than as URL syntax; NO_PADDING drops trailing '=', so 4 bytes give 6 characters
                // instead of 8.
                val encodedHtml: String =
                    Base64.encodeToString(spannedString.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
                view.apply {
                    isVisible = true
                    loadData(encodedHtml, "text/html", "base64")
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        PelteMexActivity.from(this).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_drug_information_brandph, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = arguments?.getString("type", "")

        formStrengthAdapter = FormAdapter(activity = requireActivity())
        categoryAdapter = DrugCategoryAdapter(activity = requireActivity())
        // Both managers refuse vertical scrolling, so neither list scrolls by itself.
        formStrengthLayoutManager = object : LinearLayoutManager(requireActivity()) {
            override fun canScrollVertically() = false
        }
        categoryLayoutManager = object : LinearLayoutManager(requireActivity()) {
            override fun canScrollVertically() = false
        }

        // Safe calls skip a step silently when a synthetic view is null; the !! below cannot
        // throw, because the manager was assigned just above.
        rvFormStrength?.layoutManager = formStrengthLayoutManager
        rvFormStrength?.addItemDecoration(
            DividerItemDecoration(rvFormStrength?.context, formStrengthLayoutManager!!.orientation)
        )
        rvFormStrength?.adapter = formStrengthAdapter

        rvCategory?.layoutManager = categoryLayoutManager
        rvCategory?.addItemDecoration(
            DividerItemDecoration(rvFormStrength?.context, categoryLayoutManager!!.orientation)
        )
        rvCategory?.adapter = categoryAdapter

        // Empty listeners only make these rows clickable.
        rlManufacturer?.setOnClickListener { }

        rlClassification?.setOnClickListener { }

        rlDistributor?.setOnClickListener { }

        pbLoading?.isVisible = true

        // The loader starts on the main thread once every adapter and manager is set, and it is
        // cancelled along with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            GetBrandContinuation(this@DrugInformationBrandPhFragment).invokeSuspend()
        }
    }
}

/*
 * Fetches one drug record by the id in the hosting fragment's arguments and renders it into that
 * fragment's already-inflated detail layout, or hides the spinner and reports the failure. The
 * single suspend method reads the repository result once, then walks a fixed sequence of
 * independent blocks. Each block looks up its own views through fragment.view and reveals a header
 * plus content only when the matching field is non-null and non-empty. Besides the views, it
 * writes to shared state: AppState.drugList, the fragment's two adapters, and the fragment fields
 * formIndex, formPosition and formCount. It must run after the fragment's view exists, since many
 * lookups dereference it unconditionally.
 */
package app.peltemex

import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.logging.AppUtils
import app.misc.AppState
import app.validation.errors.ErrorCode as AppKeyExceptionCode
import app.utils.ErrorMessenger
import com.bumptech.glide.Glide
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse
import com.normezo.R
import com.normezo.v5.screens.peltemex.DrugInformationBrandPhFragment

/**
 * This class represents the continuation for the `getBrand` function in the DrugInformationBrandPhFragment class.
 * It loads the drug by the id from the fragment arguments and either fills the brand screen or reports the error.
 *
 * @param fragment The fragment to which this continuation is tied.
 */
class GetBrandContinuation(val fragment: DrugInformationBrandPhFragment) {

    /**
     * Gets its result from a single repository call, and whether the error field is null decides
     * between filling the screen and reporting. Nothing is returned; all output goes to the
     * fragment's views and to shared state.
     */
    suspend fun invokeSuspend() {
        // On success each section of the screen is shown only when its data is present, then the progress bar is hidden.
        val id: Int = fragment.arguments?.getInt("id") ?: 0
        // Suspends until the repository answers; the second argument is passed through as given.
        val result = fragment.pelteMexRepository.getDrugById(id, true)
        val error = result.error
        if (error == null) {
            val drug = result.successPayload
            // When the payload is null, no section below is revealed, and only the progress bar is
            // hidden at the end.
            drug?.let { drugNotNull ->
                drugNotNull.brandName?.let { brandName ->
                    val tvBrand = fragment.view!!.findViewById<TextView>(
                        R.id.tvBrand
                    )
                    // Visibility is set only here, so a null brand name leaves the view in its
                    // layout default.
                    tvBrand.visibility = View.VISIBLE
                    tvBrand.text = brandName
                }
            }
            run {
                // The generics list only gates this section; the names shown are taken from each
                // form's generic a few lines below.
                drug?.generics?.let {
                    if (it.isNotEmpty()) {
                        fragment.view?.findViewById<TextView>(
                            R.id.tvGenericNameHeader
                        )?.visibility = View.VISIBLE
                        fragment.view?.findViewById<TextView>(
                            R.id.tvGenericName
                        )?.visibility = View.VISIBLE

                        // Forms with no generic contribute null entries, and these survive into
                        // the list below.
                        val genericsList = drug?.form?.map({ it.generic }) ?: emptyList()
                        val genericsNameStringList: MutableList<String> = ArrayList()

                        // Cleared before refilling so the shared list holds only this drug's
                        // generics; it is left untouched when the drug has no generics.
                        AppState.drugList.clear()

                        // Remove duplicate generics based on id
                        val seenGenericIds = mutableSetOf<Int?>()
                        // Set.add returns false for an id already seen, so only the first generic
                        // per id is kept, in order. Example: forms with generic ids 5, 5 and 7
                        // give two entries, ids 5 and 7. Null generics and null ids all share the
                        // key null, so only the first of those survives.
                        val displayGenericsList = genericsList.filter { generic ->
                            seenGenericIds.add(generic?.id)
                        }

                        // Process unique generics for display and model update
                        displayGenericsList.forEach { generic ->
                            genericsNameStringList.add(generic?.name ?: "")
                            // A null generic adds an empty name and a Generic with all-null
                            // fields, so the name list and AppState.drugList stay index-aligned
                            // with displayGenericsList.
                            val obj = DrugByIdResponse.Generic(
                                generic?.id,
                                generic?.name,
                                generic?.country,
                                generic?.locale
                            )
                            AppState.drugList.add(obj)
                        }

                        // Joins with a comma and a space, so names "A" and "B" become "A, B"; a
                        // null generic shows as an empty slot between separators.
                        fragment.view?.findViewById<TextView>(
                            R.id.tvGenericName
                        )?.text = TextUtils.join(", ", genericsNameStringList)

                        // The listener receives the same name list and the same deduplicated
                        // generics built above, so its positions match the order of the displayed
                        // text.
                        fragment.view?.findViewById<TextView>(
                            R.id.tvGenericName
                        )?.setOnClickListener(
                            GenericsClickListener(genericsNameStringList, displayGenericsList, fragment, 0)
                        )
                    }
                }
            }
            run {
                drug?.composition?.let { composition ->
                    if (composition.isNotEmpty()) {
                        fragment.view!!.findViewById<TextView>(
                            R.id.tvCompositionHeader
                        ).visibility = View.VISIBLE
                        // Rendering of the HTML string is delegated to the fragment's static
                        // helper, which is also used for every other HTML section below.
                        DrugInformationBrandPhFragment.loadHtmlContent(
                            fragment,
                            fragment.view!!.findViewById<WebView>(
                                R.id.wv_composition
                            ),
                            composition
                        )
                    }
                }
            }
            // Both values start empty and stay empty when the field is null, so the four blocks
            // below can test emptiness alone.
            var webViewUrl = ""
            drug?.webViewUrl?.let { webViewUrl = it.toString() }

            var indicationDosage = ""
            drug?.indicationDosage?.let { indicationDosage = it.toString() }
            run {

                // The four following blocks test the four combinations of empty and non-empty text
                // and URL, so exactly one of them runs. When both the text and the URL are
                // present, the HTML is rendered and tvIndications becomes a link to the URL while
                // keeping its layout text.
                if (indicationDosage.isNotEmpty() && webViewUrl.isNotEmpty()) {
                    fragment.view!!.findViewById<TextView>(
                        R.id.tvIndicationsHeader
                    ).visibility = View.VISIBLE
                    DrugInformationBrandPhFragment.loadHtmlContent(
                        fragment,
                        fragment.view!!.findViewById<WebView>(
                            R.id.wv_indication
                        ),
                        indicationDosage
                    )
                    val viewMoreInformation =
                        fragment.view!!.findViewById<TextView>(R.id.tvIndications)
                    viewMoreInformation.visibility = View.VISIBLE
                    viewMoreInformation.setOnClickListener(
                        ActionClickListener(
                            0,
                            fragment,
                            webViewUrl
                        )
                    )
                }
            }
            run {
                // URL without text: no HTML is loaded, and tvIndications gets the see-information
                // string as its text before it is linked to the URL.
                if (indicationDosage.isEmpty() && webViewUrl.isNotEmpty()) {
                    fragment.view!!.findViewById<TextView>(
                        R.id.tvIndicationsHeader
                    ).visibility = View.VISIBLE
                    fragment.view!!.findViewById<TextView>(
                        R.id.tvIndications
                    ).visibility = View.VISIBLE
                    val viewMoreInformation =
                        fragment.view!!.findViewById<TextView>(R.id.tvIndications)
                    viewMoreInformation.text =
                        fragment.getString(R.string.text_drug_see_information)
                    viewMoreInformation.setOnClickListener(
                        ActionClickListener(
                            0,
                            fragment,
                            webViewUrl
                        )
                    )
                }
            }

            run {
                // Text without URL: the HTML is rendered, but tvIndications stays in its layout
                // state, so no link is offered.
                if (indicationDosage.isNotEmpty() && webViewUrl.isEmpty()) {
                    fragment.view!!.findViewById<TextView>(
                        R.id.tvIndicationsHeader
                    ).visibility = View.VISIBLE
                    DrugInformationBrandPhFragment.loadHtmlContent(
                        fragment,
                        fragment.view!!.findViewById<WebView>(
                            R.id.wv_indication
                        ),
                        indicationDosage
                    )
                }
            }
            run {
                // Neither value is present: both views are hidden explicitly instead of relying on
                // layout defaults.
                if (indicationDosage.isEmpty() && webViewUrl.isEmpty()) {
                    fragment.view!!.findViewById<TextView>(
                        R.id.tvIndicationsHeader
                    ).visibility = View.GONE
                    fragment.view!!.findViewById<TextView>(
                        R.id.tvIndications
                    ).visibility = View.GONE
                }
            }
            run {
                drug?.form?.let { forms ->
                    if (forms.isNotEmpty()) {
                        fragment.view?.findViewById<TextView>(
                            R.id.tvFormStrengthHeader
                        )?.visibility = View.VISIBLE
                        fragment.view?.findViewById<RecyclerView>(
                            R.id.rvFormStrength
                        )?.visibility = View.VISIBLE
                        // Forms go to the adapter one at a time; if the adapter is null, nothing
                        // is added even though the header and the list are visible.
                        for (form in forms) {
                            fragment.formStrengthAdapter?.addItem(form)
                        }
                    }
                }
            }
            run {
                drug?.dosing?.let { dosing ->
                    if (dosing.isNotEmpty()) {
                        fragment.view!!.findViewById<TextView>(
                            R.id.tvDosageHeader
                        ).visibility = View.VISIBLE
                        DrugInformationBrandPhFragment.loadHtmlContent(
                            fragment,
                            fragment.view!!.findViewById<WebView>(
                                R.id.wv_dosage
                            ),
                            dosing
                        )
                    }
                }
            }
            run {
                drug?.categories?.let { categories ->
                    if (categories.isNotEmpty()) {
                        fragment.view!!.findViewById<TextView>(
                            R.id.tvCategoryHeader
                        ).visibility = View.VISIBLE
                        // Null category names become empty strings and are then dropped together
                        // with blank ones. Example: the names "Analgesic", null and "  " leave
                        // only "Analgesic" for the adapter.
                        val genericsNameStringList: MutableList<String> = ArrayList()
                        for (currentValue in categories) {
                            genericsNameStringList.add(currentValue.name ?: "")
                        }
                        val filteredList =
                            genericsNameStringList.filter { !it.isBlank() }
                        for (temp in filteredList) {
                            fragment.categoryAdapter?.addItem(temp)
                        }
                    }
                }
            }
            run {
                drug?.drugClass?.let { drugClass ->
                    if (!drugClass.name.isNullOrBlank()) {
                        // A null class id is stored as 0. The section shows only for a non-blank
                        // name, so a class with an id but no name changes nothing.
                        fragment.formIndex = drugClass.id ?: 0
                        fragment.view?.findViewById<TextView>(
                            R.id.tvClassificationHeader
                        )?.visibility = View.VISIBLE
                        fragment.view?.findViewById<RelativeLayout>(
                            R.id.rlClassification
                        )?.visibility = View.VISIBLE
                        fragment.view?.findViewById<TextView>(
                            R.id.tvClassification
                        )?.text = drugClass.name
                    }
                }
            }
            run {
                drug?.adverseEffects?.let { adverseEffects ->
                    if (!adverseEffects.content.isNullOrEmpty()) {
                        fragment.view?.findViewById<TextView>(
                            R.id.tv_adverse_effects_header
                        )?.visibility = View.VISIBLE
                        DrugInformationBrandPhFragment.loadHtmlContent(
                            fragment,
                            fragment.view!!.findViewById<WebView>(
                                R.id.wv_adverse_effects
                            ),
                            adverseEffects.content ?: ""
                        )
                    }
                }
            }
            run {
                drug?.manufacturer?.let { manufacturer ->
                    if (!manufacturer.name.isNullOrBlank()) {
                        // This follows the classification pattern: the manufacturer id, or 0, goes
                        // to formPosition, and only when the name is non-blank.
                        fragment.formPosition = manufacturer.id ?: 0
                        fragment.view?.findViewById<TextView>(
                            R.id.tvManufacturerHeader
                        )?.visibility = View.VISIBLE
                        fragment.view?.findViewById<RelativeLayout>(
                            R.id.rlManufacturer
                        )
                            ?.visibility = View.VISIBLE
                        fragment.view?.findViewById<TextView>(
                            R.id.tvManufacturer
                        )?.text =
                            manufacturer.name
                    }
                }
            }
            run {
                drug?.pregnancyAndBreastfeeding?.let { pregnancyAndBreastfeeding ->
                    if (pregnancyAndBreastfeeding.isNotEmpty()) {
                        fragment.view?.findViewById<TextView>(
                            R.id.tvPregnancyHeader
                        )?.visibility = View.VISIBLE
                        DrugInformationBrandPhFragment.loadHtmlContent(
                            fragment,
                            fragment.view!!.findViewById<WebView>(
                                R.id.wv_pregnancy
                            ),
                            pregnancyAndBreastfeeding
                        )
                    }
                }
            }
            run {
                drug?.distributor?.let { distributor ->
                    if (!distributor.name.isNullOrBlank()) {
                        // The distributor id, or 0, is written to formCount under the same
                        // non-blank name condition.
                        fragment.formCount = distributor.id ?: 0
                        fragment.view?.findViewById<TextView>(
                            R.id.tvDistributorHeader
                        )
                            ?.visibility = View.VISIBLE
                        fragment.view?.findViewById<RelativeLayout>(
                            R.id.rlDistributor
                        )
                            ?.visibility = View.VISIBLE
                        fragment.view?.findViewById<TextView>(
                            R.id.tvDistributor
                        )?.text =
                            distributor.name
                    }
                }
            }
            run {
                drug?.packaging?.let { packaging ->
                    if (packaging.isNotEmpty()) {
                        fragment.view!!.findViewById<TextView>(
                            R.id.tvPackagingHeader
                        ).visibility = View.VISIBLE
                        DrugInformationBrandPhFragment.loadHtmlContent(
                            fragment,
                            fragment.view!!.findViewById<WebView>(
                                R.id.wv_packaging
                            ),
                            packaging
                        )
                    }
                }
            }
            run {
                drug?.displayPhoto?.url?.let { url ->
                    if (url.isNotEmpty()) {
                        fragment.view?.findViewById<TextView>(
                            R.id.tvProductImageHeader
                        )?.visibility = View.VISIBLE
                        fragment.view?.findViewById<ImageView>(
                            R.id.ivProductImage
                        )?.visibility = View.VISIBLE

                        // requireContext throws when the fragment is not attached to a context.
                        val context = fragment.requireContext()

                        // Spinner shown while the product image loads
                        val progressDrawable = CircularProgressDrawable(context)
                        progressDrawable.strokeWidth = 10f
                        progressDrawable.centerRadius = 50f
                        progressDrawable.setColorSchemeColors(
                            ContextCompat.getColor(context, R.color.color_primary)
                        )
                        // start() is needed for the drawable to animate; without it the
                        // placeholder would be drawn as a still ring.
                        progressDrawable.start()

                        // Glide loads asynchronously and shows the spinner until the image
                        // arrives, then swaps the image into the same ImageView that was made
                        // visible above.
                        Glide
                            .with(context)
                            .load(url)
                            .placeholder(progressDrawable)
                            .into(
                                fragment.view!!.findViewById<ImageView>(
                                    R.id.ivProductImage
                                )
                            )
                    }
                }
            }
            // The spinner is hidden only after every section has been filled, so it covers the
            // whole fill.
            fragment.view?.findViewById<ProgressBar>(
                R.id.pbLoading
            )?.visibility = View.GONE
        } else {
            // On failure the spinner is hidden first, and no section is revealed.
            fragment.view?.findViewById<ProgressBar>(
                R.id.pbLoading
            )?.visibility = View.GONE

            // A session-expired code is only written to the debug log, with a fixed fallback text
            // when the message is null. Every other error is shown to the user through the
            // fragment's activity.
            if (error.code === AppKeyExceptionCode.SessionExpiredError) {
                AppUtils.debugLogFor(
                    fragment.context,
                    error.message ?: "Something went wrong"
                )
            } else {
                ErrorMessenger
                    .showError(fragment.activity, error)
            }
        }
    }

}

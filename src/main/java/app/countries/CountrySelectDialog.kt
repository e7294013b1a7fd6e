/*
 * Bottom sheet that lets the user pick a country and then one of its locales, starting from the
 * values cached in AppCache. The lists come from the view model's LiveData, and each arrival
 * rebuilds a spinner adapter with a blank first row. The two spinner listener classes write the
 * picks back into selectedCountry and selectedLocale, which is why those fields and the lists are
 * readable from outside. Continue stores both picks in the cache and then reports them through
 * SelectionListener.
 */
package app.countries

import android.view.LayoutInflater
import android.view.View
import app.adapters.CountryAdapter
import app.repository.AppCache
import androidx.activity.ComponentActivity
import app.databinding.DialogCountrySelectionBinding
import io.reactivex.disposables.CompositeDisposable
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import com.normezo.R

public class CountrySelectDialog(
        context: ComponentActivity,
        private val contributor: AppCache,
        val viewModel: CountrySelectionViewModel
): BottomSheetDialog(context, R.style.V6_BottomSheetDialog) {

    companion object {
        /**
         * Index of the blank placeholder row in both spinner adapters; the listeners read list
         * element p - 1 for spinner position p.
         */
        const val DEFAULT_INDEX = 0
    }

    public interface SelectionListener {
        fun onCountrySelected(country: Country)
        fun onLocaleSelected(locale: CountryLocalesResponse)
        fun onCancel()
        fun onSubmit(preferences: String, country: String, locale: String)
        fun onDismiss()
    }

    @JvmField
    var listener: SelectionListener? = null

    private val disposables = CompositeDisposable()

    @JvmField
    var selectedCountry: Country? = contributor.getCountry(true)
    @JvmField
    var selectedLocale: CountryLocalesResponse? = contributor.getCountryLocales(true)

    /**
     * Lists last delivered by the view model; the spinner listeners index into them by position.
     */
    internal var countries = emptyList<Country>()
        private set

    internal var locales = emptyList<CountryLocalesResponse>()
        private set

    @JvmField
    var binding: DialogCountrySelectionBinding = DialogCountrySelectionBinding.inflate(LayoutInflater.from(context))


    init {
        setContentView(binding.root)
        binding.localeSpinner.setPopupBackgroundResource(R.drawable.bg_dropdown)
        binding.countrySpinner.setPopupBackgroundResource(R.drawable.bg_dropdown)

        // CountrySpinnerListener enables this field once a country is picked.
        binding.localeField.isEnabled = false
        binding.countryInput.text = selectedCountry?.info?.name ?: ""
        binding.localeInput.text = selectedLocale?.label ?: ""

        // Continue is disabled only when nothing is cached; with a cached country or locale the
        // button keeps the state the layout gives it.
        if (selectedCountry == null && selectedLocale == null) {
            toggleButton(false)
        }

        binding.countryInput.setOnClickListener {
            binding.countrySpinner.performClick()
        }

        binding.localeInput.setOnClickListener {
            // The locale spinner is made visible only after a country pick, so taps before that do
            // nothing.
            if (binding.localeSpinner.visibility == View.VISIBLE) {
                binding.localeSpinner.performClick()
            }
        }

        binding.countrySpinner.onItemSelectedListener = CountrySpinnerListener(this)

        binding.localeSpinner.onItemSelectedListener = LocaleSpinnerListener(this)


        binding.btnCancel.setOnClickListener {
            listener?.onCancel()
        }

        // Sends "individual" or "organization", the lowercased country code and the locale label.
        // Any value that is not selected goes out as an empty string. The choice is kept in the
        // cache first, where the start (RouteCoroutine) and the login screen read it back.
        binding.btnContinue.setOnClickListener {
            // Each cache entry is written only when a pick exists, so a null pick leaves the
            // earlier entry in place.
            selectedCountry?.let { contributor.setCountry(it) }
            selectedLocale?.let { contributor.setCountryLocales(it) }
            listener?.onSubmit(if(binding.radioButton.isChecked) "individual" else "organization",
                    selectedCountry?.info?.code?.lowercase() ?: "",
                    selectedLocale?.label ?: "")
        }

        setOnDismissListener { listener?.onDismiss() }
        // If the dialog is shown with no listener, its subscriptions are dropped.
        setOnShowListener {
            when (listener) {
                null -> {
                    disposables.clear()
                }

                else -> {
                }

            }

        }

        // Fills the spinners at once from values the view model already holds; the observers below
        // get the latest value again once the activity is at least started, which rebuilds the
        // same adapter.
        viewModel.countries.value?.let { populateCountries(it) }
        viewModel.languages.value?.let { populateLocales(it) }

        // a country is already selected, so load its languages
        if (selectedCountry != null && locales.isEmpty()) {
            viewModel.loadLanguages(selectedCountry?.info?.name ?: "")
        }

        // These observers are bound to the activity's lifecycle, not to this dialog's, so they
        // stay registered after the dialog is dismissed.
        viewModel.countries.observe(context) { populateCountries(it) }
        viewModel.languages.observe(context) { populateLocales(it) }
        viewModel.isLoadingCountries.observe(context) {
            binding.countryLoading.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.isLoadingLanguages.observe(context) {
            binding.localeLoading.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        // Any emission from countryEvents dismisses the dialog.
        viewModel.countryEvents.observe(context) { dismiss() }
    }

    /**
     * The disabled state is also dimmed to half alpha.
     */
    fun toggleButton(enable: Boolean) {

        when (enable) {
            true -> {
                binding.btnContinue.alpha = 1.0f
                binding.btnContinue.isEnabled = true
            }

            else -> {
                binding.btnContinue.alpha = 0.5f
                binding.btnContinue.isEnabled = false
            }
        }
    }


    class PriorityComparator: Comparator<CountryLocalesResponse> {
        override fun compare(o1: CountryLocalesResponse, o2: CountryLocalesResponse): Int {
            // Sorts by ascending priority, so lower values come first in the locale spinner.
            return compareValues(o1.priority, o2.priority)
        }
    }

    /**
     * An empty list still replaces countries but leaves the adapter and the loading indicator as
     * they were. For three countries the adapter gets four rows: the blank one at 0, then one per
     * country labelled from its lowercased code, so row 2 is the second country.
     */
    fun populateCountries(list: List<Country>) {
        countries = list


        if (list.isNotEmpty()) {

            val pointers = mutableListOf<CountryAdapter.SpinnerItem>()
            pointers.add(DEFAULT_INDEX, CountryAdapter.SpinnerItem("", ""))

            pointers.addAll(list.map {
                CountryAdapter.SpinnerItem(
                        label = context.getString(R.string.item_country, it.info.code.lowercase()),
                        country = it.info.name
                )
            })

            binding.countrySpinner.adapter = CountryAdapter(context, pointers)
            binding.countryLoading.visibility = View.GONE
        }
    }

    private fun populateLocales(list: List<CountryLocalesResponse>) {
        this.locales = list

        if (list.isNotEmpty()) {

            val pointers = mutableListOf<CountryAdapter.SpinnerItem>()
            pointers.add(DEFAULT_INDEX, CountryAdapter.SpinnerItem("", ""))

            // Only the spinner rows are sorted; locales keeps the order the view model delivered.
            pointers.addAll(list.sortedWith(PriorityComparator())
                    .map {

                        CountryAdapter.SpinnerItem(label = context.getString(R.string.item_language, it.android),
                                country = it.label)
                    })

            binding.localeSpinner.adapter = CountryAdapter(context, pointers)
            binding.localeLoading.visibility = View.GONE

        }
    }


    override fun onStop() {
        super.onStop()
        // Ends any subscriptions held in disposables whenever the dialog stops.
        disposables.clear()
    }

    /** The cache the choice is written to (the submit of the older dialog, app.event.scan.ClickDispatcher, names it so). */
    @JvmField
    val repository: AppCache = contributor
}

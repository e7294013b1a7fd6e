/*
 * Handles a pick in the country spinner. It stores the country, clears the locale, reveals the
 * locale field and asks the view model for that country's languages, with continue disabled until
 * a locale is picked.
 */
package app.countries

import android.view.View
import android.widget.AdapterView

public class CountrySpinnerListener(private val dialog: CountrySelectDialog): AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onItemSelected(parent: AdapterView<*>?,
                                view: View?,
                                position: Int, id: Long) {

        // Skips row 0, the blank placeholder, and so also the call Android makes for that row when
        // an adapter is set; position 3 reads countries[2].
        if (dialog.countries.isNotEmpty() && position > 0) {
            dialog.selectedCountry = dialog.countries[position - 1]
            dialog.selectedLocale = null
            dialog.listener?.onCountrySelected(dialog.countries[position - 1])
            dialog.binding.localeSpinner.visibility = View.VISIBLE
            dialog.binding.localeField.isEnabled = true
            dialog.binding.countryInput.text = dialog.selectedCountry?.info?.name ?: ""
            dialog.binding.localeInput.text = ""
            dialog.viewModel.loadLanguages(dialog.selectedCountry?.info?.name ?: "")
            dialog.toggleButton(false)
        }
    }

}

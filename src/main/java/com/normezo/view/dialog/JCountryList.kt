package com.normezo.view.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.countries.CountrySelectDialog
import app.countries.CountrySelectionViewModel
import app.model.AppError
import app.repository.AppCache
import app.repository.CloudRepository
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import com.normezo.v5.screens.initial.InitialActivity

/**
 * The country and language picker of the initial screen: the app's country selection dialog
 * (CountrySelectDialog over the server's countries and their locales). The chosen pair goes to
 * [listener] once it is cached; a failure to load the countries goes to [Listener.onError].
 * Re-created by the FragmentManager (rotation, restore), it has no repositories or listener of
 * its own and takes them from its host, the initial screen.
 */
class JCountryList(
    private val cloudRepository: CloudRepository? = null,
    private val appCache: AppCache? = null
) : DialogFragment() {

    interface Listener {
        fun onCountrySelected(country: Country, countryLocalesResponse: CountryLocalesResponse)
        fun onError(error: AppError)
    }

    @JvmField
    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val host = requireActivity() as InitialActivity
        if (listener == null) listener = host.locationDialogListener
        val appCache = this.appCache ?: host.appCache
        val viewModel = CountrySelectionViewModel(appCache, cloudRepository ?: host.cloudRepository)
        val dialog = CountrySelectDialog(requireActivity(), appCache, viewModel)
        dialog.listener = object : CountrySelectDialog.SelectionListener {
            override fun onCountrySelected(country: Country) {}
            override fun onLocaleSelected(locale: CountryLocalesResponse) {}
            override fun onDismiss() {}
            override fun onCancel() = dismiss()
            override fun onSubmit(preferences: String, country: String, locale: String) {
                val selectedCountry = dialog.selectedCountry
                val selectedLocale = dialog.selectedLocale
                // Both halves must be chosen: the screen shows and applies the pair.
                if (selectedCountry != null && selectedLocale != null) {
                    listener?.onCountrySelected(selectedCountry, selectedLocale)
                }
                dismiss()
            }
        }
        viewModel.countryEvents.observe(this) { listener?.onError(it) }
        return dialog
    }
}

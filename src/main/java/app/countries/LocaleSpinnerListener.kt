/*
 * Handles a pick in the locale spinner: it stores the locale, shows its label, notifies the
 * listener and enables continue.
 */
package app.countries

import android.view.View
import android.widget.AdapterView

public class LocaleSpinnerListener(private val dialog: CountrySelectDialog): AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onItemSelected(parent: AdapterView<*>?,
                                view: View?,
                                position: Int, id: Long) {

        // Row 0 is the blank placeholder and is ignored; position p reads locales[p - 1].
        if (dialog.locales.isNotEmpty() && position > 0) {
            dialog.selectedLocale = dialog.locales[position - 1]
            dialog.listener?.onLocaleSelected(dialog.locales[position - 1])
            dialog.binding.localeInput.text = dialog.selectedLocale?.label
            dialog.toggleButton(true)
        }

    }

}

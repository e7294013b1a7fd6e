/*
 * Takes each text typed into the school name search and stores it in the registration step three
 * view model as the name.
 */
package app.callbacks

import io.reactivex.functions.Consumer
import com.normezo.v5.screens.register.RegisterStep3Activity

/**
 * Each text typed in a search field, before its search starts (kind 12: registration step 3's
 * school name): the typed name is kept as the school, so a name with no suggestion is saved too.
 */
class SearchStartCallback(private val kind: Int, private val target: Any) : Consumer<Any> {
    override fun accept(text: Any) {
        val activity = target as RegisterStep3Activity
        // Whatever value arrives is turned into text with toString before it is stored.
        activity.registerStep3ViewModel.setPharmacyName(text.toString())
    }
}

/*
 * Stores every text the company field emits as the company name in step 3's view model.
 */
package app.hooks

import io.reactivex.functions.Consumer
import com.normezo.v5.screens.register.RegisterStep3Activity

/**
 * Each text typed in the company field, before its search starts (kind 8: registration step 3):
 * the typed name is kept as the company, so a name with no suggestion is saved too.
 */
class CompanyTextHook(private val kind: Int, private val target: Any) : Consumer<Any> {
    override fun accept(text: Any) {
        val activity = target as RegisterStep3Activity
        // toString is needed because the stream emits Any. The text is stored as typed, not
        // trimmed.
        activity.registerStep3ViewModel.setCompanyName(text.toString())
    }
}

/*
 * Acts on registration step 3's save outcome: only true logs an analytics event and starts step 4
 * from the step 3 activity.
 */
package app.handlers

import android.content.Intent
import app.analytics.Analytics
import io.reactivex.functions.Consumer
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.register.RegisterStep4Activity

/**
 * A form's submit outcome (kind 9: registration step 3's loadingError stream, which the submit in
 * app.event.scan.ClickDispatcher sends): once the form is saved (true), step 4 opens, as step 2
 * opens step 3; a refused form (false) stays, its errors shown by the input-error stream.
 */
class MessageHandler(private val kind: Int, private val target: Any) : Consumer<Boolean> {
    override fun accept(saved: Boolean) {
        // false returns before the cast and the analytics call, so a refused form logs nothing and
        // opens nothing.
        if (!saved) return
        val activity = target as RegisterStep3Activity
        Analytics.trackEvent("register_professional")
        activity.startActivity(Intent(activity, RegisterStep4Activity::class.java))
    }
}

package app.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/**
 * The application, and its context, for code that runs without a screen at hand (analytics calls,
 * spans, callbacks). The application sets itself here when it is created.
 */
@SuppressLint("StaticFieldLeak")
object ContextHolder {

    /** Reading it before the application has started throws UninitializedPropertyAccessException. */
    lateinit var context: Context

    var application: Application? = null
        set(value) {
            field = value
            if (value != null) context = value
        }
}

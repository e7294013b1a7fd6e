/*
 * Shows a text view that names the sender of an entry, or a secret-sender line, and can wrap that
 * text in a star format.
 */
package com.normezo.v5.screens.main.ssc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.normezo.R

/**
 * The card of an SSC entry shown once the caller's heart went through: who sent it (where the
 * sender shows their name, else the secret santa), starred when the entry leads its request.
 */
class SscHeartCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Needs both the visibility flag and a non-empty sender to name them; visibility true with
     * sender "" still shows ssc_secret_sender. A starred entry wraps either text in ssc_star.
     */
    fun pushHeartCard(visibility: Boolean, star: Boolean, sender: String?) {
        val from = if (visibility && !sender.isNullOrEmpty()) context.getString(R.string.ssc_from, sender)
        else context.getString(R.string.ssc_secret_sender)
        text = if (star) context.getString(R.string.ssc_star, from) else from
        // Qualified with this because the visibility parameter shadows the View property.
        this.visibility = View.VISIBLE
    }
}

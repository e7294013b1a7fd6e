/*
 * A phone-number input built from an inflated layout. The initial number, region and hint come
 * from XML attributes, and the country code shown is derived from the region. Child views are
 * reached through findCachedView. Text-change subscriptions are collected in `disposables` and
 * cleared when the view leaves the window. The error state has two steps: setError only sets the
 * message, while the companion's showError makes it visible and tints the field red. clearError
 * undoes both.
 */
package com.normezo.appui.custom

import com.jakewharton.rxbinding3.widget.textChanges
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.normezo.R
import com.google.i18n.phonenumbers.PhoneNumberUtil

class MobileNumberInputField @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * clear() is used on detach rather than dispose(), so the container can still accept new
     * subscriptions if the view is attached again.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Holds each child view found, by id, so repeated lookups skip findViewById.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    var mobileNumber: String
        get() = (findCachedView(R.id.tiet_mobile_number) as TextInputEditText).text.toString()
        set(value) = (findCachedView(R.id.tiet_mobile_number) as TextInputEditText).setText(value)

    init {
        // Values are read by raw index into the MobileNumberInputField styleable array: 3 is the
        // number, 0 the region and 1 the hint. Any attribute not set becomes "".
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.MobileNumberInputField, DEFAULT_FLAG, DEFAULT_FLAG)
        var mobileNumber = ""
        var countryCode = ""
        var mobileNumberHint = ""
        try {
            mobileNumber = attributes.getString(3) ?: ""
            countryCode = attributes.getString(0) ?: ""
            mobileNumberHint = attributes.getString(1) ?: ""
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            attributes.recycle()
        }

        // Attached to this view, so the lookups below can find the inflated children; every
        // findCachedView call depends on this inflate having run.
        LayoutInflater.from(context).inflate(R.layout.layout_mobile_number_input_field, this, true)

        (findCachedView(R.id.tiet_mobile_number) as TextInputEditText).setText(mobileNumber)
        (findCachedView(R.id.tv_mobile_number_hint) as TextView).text = mobileNumberHint
        setCountryCode(countryCode)
    }

    /**
     * libphonenumber maps a region to its calling code, for example "GB" gives "+44". An unknown
     * or empty region maps to 0 and shows "+0".
     */
    fun setCountryCode(countryCode: String) {
        (findCachedView(R.id.tv_country_code) as TextView).text = StringBuilder().append('+').append(PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode)).toString()
    }

    fun setMobileNumberChangedListener(onChange: (String) -> Unit) {
        // skipInitialValue stops the callback from firing for the text already present. Each call
        // adds another subscription, and the earlier ones stay active until the disposables are
        // cleared. Stream errors are only printed.
        val observer = (findCachedView(R.id.tiet_mobile_number) as TextInputEditText).textChanges().skipInitialValue()
                .subscribe({ onChange(it.toString()) }, { it.printStackTrace() })
        disposables.add(observer)
    }

    /**
     * Setting onFocusChangeListener replaces any earlier focus listener, so only the latest
     * callback is notified.
     */
    fun setMobileNumberFocusChangegdListener(onChange: (Boolean) -> Unit) {
        (findCachedView(R.id.tiet_mobile_number) as TextInputEditText).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onChange(hasFocus) }
    }

    /**
     * Hides and empties the error text and removes the red tint that showError puts on the field
     * background.
     */
    fun clearError() {
        (findCachedView(R.id.tv_error) as TextView).visibility = View.GONE
        (findCachedView(R.id.tv_error) as TextView).text = ""
        (findCachedView(R.id.tiet_mobile_number) as TextInputEditText).background.clearColorFilter()
    }

    /**
     * Glide.with(this) ties the image load to this view, so it stops if the view goes away.
     */
    fun loadFlag(url: String) {
        Glide.with(this)
                .load(url)
                .into(findCachedView(R.id.iv_flag) as ImageView)
    }

    fun setHint(hint: String) {
        (findCachedView(R.id.tv_mobile_number_hint) as TextView).text = hint
    }

    fun setHint(@StringRes hint: Int) {
        (findCachedView(R.id.tv_mobile_number_hint) as TextView).text = context.getString(hint)
    }

    fun setHintColor(@ColorRes colorRes: Int) {
        (findCachedView(R.id.tv_mobile_number_hint) as TextView).setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Changes only the message; it stays hidden until showError makes it visible.
     */
    fun setError(error: String) {
        (findCachedView(R.id.tv_error) as TextView).text = error
    }

    fun setError(@StringRes error: Int) {
        (findCachedView(R.id.tv_error) as TextView).text = context.getString(error)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    /**
     * Returns the cached view when there is one. Otherwise it searches the hierarchy and caches
     * the result only if it is non-null, so a missing id is searched again on every call and
     * returns null. Callers cast the result to a non-null type, so a null here throws at the call
     * site.
     */
    fun findCachedView(viewId: Int): View? {
        return if (viewCache[viewId] != null) {
            viewCache[viewId]
        } else {
            val inflatedView = findViewById<View>(viewId)
            if (inflatedView != null) {
                viewCache[viewId] = inflatedView
            }
            return inflatedView
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Shows the error text and tints the number field's background red with SRC_ATOP;
         * clearError reverses both.
         */
        fun showError(mobileNumberInputField: MobileNumberInputField) {
            with(mobileNumberInputField) {
                (findCachedView(R.id.tv_error) as TextView).visibility = View.VISIBLE
                (findCachedView(R.id.tiet_mobile_number) as TextInputEditText).apply {
                    background.setColorFilter(ContextCompat.getColor(mobileNumberInputField.context, R.color.red), PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }
}

/*
 * Builds a row of pinLength single-digit fields inside the inflated view_pin_code layout and reads
 * them back as one string. buildPinFields must run first: it creates the PinDigitView fields,
 * chains a PinTextWatcher on each so typing moves focus to the next field, and makes the last
 * watcher report to this view, which forwards to listener. clearPin empties every field and
 * focuses the first, while getPinToText concatenates them. The field methods cast layout_pin to
 * LinearLayout, so the layout must provide that id with that type.
 */
package app.web

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.misc.PinTextWatcher
import com.normezo.R

class PinCodeView constructor(context: Context) : FrameLayout(context, null, 0), PinTextWatcher.PinChangeListener {
    
    val pinLength: Int = 6
    
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_pin_code, this, true)
    }
    
    interface PinCompleteListener {
        fun onPinComplete()
    }
    
    var listener: PinCompleteListener? = null
    
    private val viewCache = mutableMapOf<Int, View?>()
    
    /**
     * Looks up the pin layout, caching it once it was found.
     */
    fun findPinLayout(): View? {
        var view: View? = viewCache[R.id.layout_pin]
        if (view == null) {
            view = findViewById(R.id.layout_pin)
            if (view != null) {
                viewCache[R.id.layout_pin] = view
            }
        }
        
        return view
    }
    
    /**
     * Called by the last field's watcher. The hasText value is not inspected, so any report
     * reaches listener as onPinComplete.
     */
    override fun onHasTextChanged(hasText: Boolean) {
        if (null != listener)
            listener!!.onPinComplete()
    }
    
    fun clearPin() {
        val childCount = (findPinLayout() as LinearLayout).childCount
        for (i in 0 until childCount) {
            val digitView = (findPinLayout() as LinearLayout).getChildAt(i)
            // Children that are not PinDigitView are skipped.
            if (digitView is PinDigitView) {
                (digitView.findEditText() as EditText).text.clear()
            }
        }
    
        val firstPinDigit = (findPinLayout() as LinearLayout).getChildAt(0)
        if (firstPinDigit is PinDigitView) {
            firstPinDigit.requestFocus()
        }
    }
    
    fun buildPinFields() {
        (findPinLayout() as LinearLayout).removeAllViews()
        val numbers = mutableListOf<PinDigitView>()
        for (number in 1 until (pinLength+1)) {
            val view = PinDigitView(context)
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Margins are in pixels: fields 1 to 5 get 16 px at their end and the sixth gets none,
            // so no gap trails the row.
            lp.marginEnd = if (number < pinLength) {
                16
            } else {
                0
            }

            view.layoutParams = lp
            
            // Field numbers in the label are 1-based, so the third field gets the string formatted
            // with "3".
            val accessId = context?.getString(R.string.register_step_4_pin_field, number.toString()) ?: ""
            view.setAccessibilityId(accessId)
            
            numbers += view
        }
        
        // Each watcher moves focus to the next field; only the last reports state to this view,
        // and the last one gets no next field.
        numbers.forEachIndexed { index, pinDigitView: PinDigitView? ->
            if (index + 1 < pinLength)
                (pinDigitView!!.findEditText() as EditText).addTextChangedListener(
                    PinTextWatcher(
                        null,
                        numbers[index + 1].findEditText() as EditText,
                        null
                    )
                )
            else
                (pinDigitView!!.findEditText() as EditText).addTextChangedListener(
                    PinTextWatcher(pinDigitView, null, this))
            (findPinLayout() as LinearLayout).addView(pinDigitView)
        }
    }
    
    /*
    * Returns the digits of all cells joined together.
    * */
    fun getPinToText(): String {
        var value = ""
        val childCount = (findPinLayout() as LinearLayout).childCount
        for (i in 0 until childCount) {
            // A child that is not a PinDigitView adds an empty string; fields "1", "2" and "" give
            // "12".
            val text = ((findPinLayout() as LinearLayout).getChildAt(i) as? PinDigitView)?.getText() ?: ""
            value += text
        }
        
        return value
    }

}

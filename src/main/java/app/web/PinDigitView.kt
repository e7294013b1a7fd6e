/*
 * Holds one PIN character: inflates view_pin into itself and exposes the edit_character field's
 * text and content description through a cached lookup.
 */
package app.web

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.normezo.R

class PinDigitView constructor(context: Context) : FrameLayout(context, null, 0) {
    
    private val viewCache = mutableMapOf<Int, View?>()
    
    /**
     * Looks up the digit's edit field, caching it once it was found.
     */
    fun findEditText(): View? {
        // Only a found view is cached; a missing one is searched again on each call.
        var view: View? = viewCache[R.id.edit_character]
        if (view == null) {
            view = findViewById(R.id.edit_character)
            if (view != null) {
                viewCache[R.id.edit_character] = view
            }
        }
        
        return view
    }
    
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_pin, this, true)
    }
    
    /**
     * Throws if the field is missing or is not an EditText, since the cast fails.
     */
    fun getText(): String = (findEditText() as EditText).text.toString()
    
    fun setAccessibilityId(contentDescription: String) {
        (findEditText() as EditText).contentDescription = contentDescription
    }

}

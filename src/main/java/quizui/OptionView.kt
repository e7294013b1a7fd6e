/*
 * Draws one quiz answer as a radio button or a check box, and rebuilds it each time the option or
 * the mode is set. The view's selected flag mirrors the button's checked state. In single mode,
 * checking an option unchecks the parent's other OptionViews and then tells the listener once. A
 * button is enabled only while the view is enabled and the option is still in select mode, and a
 * result recolours the text.
 */
package quizui

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.normezo.R
import optionlisteners.OptionListenerAdapter
import quizmodel.OptionResult
import quizmodel.Quiz

/**
 * One answer option of a quiz: a radio button (SINGLE) or a check box (MULTIPLE) with the option's
 * text. It is selected while checked; in SINGLE mode checking it unchecks the other options of the
 * same parent. Only an option in SELECT_MODE can be picked; a result state colours the text.
 */
class OptionView(context: Context) : FrameLayout(context) {

    private var listener: OptionListenerAdapter? = null
    private var option: Quiz.Option? = null
    /**
     * Replaced on every setOptions call; the first check box only serves setEnabled until an
     * option arrives.
     */
    private var button: CompoundButton = CheckBox(context)

    var optionMode: OptionMode = OptionMode.MULTIPLE
        set(value) {
            field = value
            // Changing the mode after an option is set rebuilds the button, so a radio button
            // becomes a check box or the other way round.
            option?.let { setOptions(it) }
        }

    fun setOptionListener(listener: OptionListenerAdapter) {
        this.listener = listener
    }

    fun setOptions(option: Quiz.Option) {
        this.option = option
        removeAllViews()
        button = if (optionMode == OptionMode.SINGLE) RadioButton(context) else CheckBox(context)
        button.text = option.text
        button.isEnabled = isEnabled && option.resultState == OptionResult.SELECT_MODE
        // The checked state is restored from isSelected before the change listener is attached, so
        // rebuilding the button fires no callback.
        button.isChecked = isSelected
        when (option.resultState) {
            OptionResult.CORRECT_RESULT, OptionResult.HALF_CORRECT_RESULT ->
                button.setTextColor(ContextCompat.getColor(context, R.color.green))
            OptionResult.FALSE_RESULT -> button.setTextColor(ContextCompat.getColor(context, R.color.bittersweet))
            else -> {}
        }
        button.setOnCheckedChangeListener { _, isChecked -> onChecked(isChecked) }
        addView(button, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun onChecked(isChecked: Boolean) {
        isSelected = isChecked
        if (optionMode == OptionMode.SINGLE) {
            // Unchecks are not reported in single mode; the newly checked sibling reports the
            // change instead.
            if (!isChecked) return
            val siblings = (parent as? ViewGroup) ?: return
            for (i in 0 until siblings.childCount) {
                val other = siblings.getChildAt(i)
                if (other is OptionView && other !== this) other.uncheck()
            }
            listener?.onSelectCheckedChanged(this)
        } else {
            listener?.onToggleCheckedChange(this, isChecked)
        }
    }

    private fun uncheck() {
        isSelected = false
        // Unchecking the button calls this view's onChecked again with false, which in single mode
        // only clears isSelected and returns.
        button.isChecked = false
    }

    /** The option's id when it is a correct answer, else null. */
    fun getCorrectOption(): Int? = option?.takeIf { it.isCorrect }?.id

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.isEnabled = enabled && option?.resultState == OptionResult.SELECT_MODE
    }
}

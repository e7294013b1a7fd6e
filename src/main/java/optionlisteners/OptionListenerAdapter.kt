/*
 * A base for option listeners in which both callbacks do nothing, so a subclass overrides only the
 * one it needs.
 */
package optionlisteners

import quizui.OptionView

/** An option was toggled (multiple answers) or picked (single answer); each does nothing unless overridden. */
open class OptionListenerAdapter {
    open fun onToggleCheckedChange(optionView: OptionView, isChecked: Boolean) {}

    open fun onSelectCheckedChanged(optionView: OptionView) {}
}

package app.ui.click

/**
 * The click listener that ComponentFactory provides to the app-wide component; nothing reads it.
 */
class ClickListener

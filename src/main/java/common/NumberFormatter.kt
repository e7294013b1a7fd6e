package common

/**
 * The database module of the app-wide component, with TagsAccordionListener: AppComponent2's
 * getMediaStore builds the Room database with them.
 */
class NumberFormatter

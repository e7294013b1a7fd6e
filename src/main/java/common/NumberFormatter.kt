package common

/**
 * The database module of the app-wide component, with TagsAccordionListener: AppServiceLocator's
 * getMediaStore builds the Room database with them.
 */
class NumberFormatter

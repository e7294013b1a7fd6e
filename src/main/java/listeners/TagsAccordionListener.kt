package listeners

/**
 * The database module of the app-wide component: AppComponent2.getMediaStore builds the Room
 * database with it. RecursiveDeleter extends it.
 */
open class TagsAccordionListener

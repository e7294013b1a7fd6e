package listeners

/**
 * The database module of the app-wide component: AppServiceLocator.getMediaStore builds the Room
 * database with it. RecursiveDeleter extends it.
 */
open class TagsAccordionListener

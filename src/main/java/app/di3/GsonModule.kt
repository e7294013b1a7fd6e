package app.di3

/**
 * The JSON module of the app-wide component: GsonFactory builds the app's Gson from it.
 */
class GsonModule

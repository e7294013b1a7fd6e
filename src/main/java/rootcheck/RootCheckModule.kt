package rootcheck

/**
 * The root-check module: AppComponent (DaggerAppComponent) gives it to the provider that builds a
 * RootBeer for the screen's activity (NetworkApiOrRootBeerProvider, case 1). It keeps no state.
 */
class RootCheckModule

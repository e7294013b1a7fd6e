package app.misc

/**
 * The use-case module: GroupPresenterFactory takes it to build a GroupUseCase, and AppComponent
 * (DaggerAppComponent) holds it (its builder makes one when none is given). It keeps no state.
 */
class UseCaseModule

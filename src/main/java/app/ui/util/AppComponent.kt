package app.ui.util

/**
 * The view-model factory module: the app/di3 factories that build a view model's Factory
 * (ContextRepositoryFactory, TopicRepositoryFactory, CloudRepositoryFactory, ...) and
 * DefaultSessionStoreProvider take it. Its provider bodies stand in those factories.
 */
class AppComponent

package components

/**
 * The repository module: the app/di3 factories that build a repository from its services
 * (UserRepositoryFactory, GroupRepositoryFactory, ChatRepositoryFactory, WorkerRepositoryFactory,
 * CloudRepositoryProvider, ...) take it. Their bodies stand in its provider methods.
 */
class ComponentHolder

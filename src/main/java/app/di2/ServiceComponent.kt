/*
 * Builds each screen-level dependency anew on every call from the ServiceLocator's getters and the
 * app/di3 factories, with nothing cached, so two calls give two repositories. Every value taken
 * from the locator passes through Dagger's checkNotNullFromComponent, which throws a
 * NullPointerException as soon as a getter returns null. The one ComponentHolder and whatever
 * AppCache the locator returns are the state these members share. inject hands this component and
 * the locator to ActivityComponent.injectMembers.
 */
package app.di2

import app.di3.CloudRepositoryProvider
import app.di3.NewsFeedRepositoryFactory
import app.prefs.LocalStore
import app.repository.AppCache
import app.repository.ChatRepository
import app.repository.ModuleRepository
import app.repository.NewsFeedRepository
import app.repository.QuestionAnswerRepository
import app.repository.CloudRepository
import app.repository.SocialNetworkRepository
import app.repository.UserRepository
import app.repository.VersionRepository
import app.usecase.UserUseCase
import components.ComponentHolder
import dagger.internal.Preconditions.checkNotNullFromComponent
import remoteconfig.RemoteConfigReader
import remoteconfig.RemoteConfigSource

/**
 * What the screen components (DaggerActivityComponent, DaggerRepositoryComponent, ...) share: the
 * members they build on each call from the app-wide component (the ServiceLocator, which keeps the
 * AppCache and the services) with the app/di3 factories, and the injection of a screen's
 * @Inject fields from those members.
 */
abstract class ServiceComponent(@JvmField val appComponent: ServiceLocator) : ActivityComponent {

    /**
     * One holder per component instance. userRepository and cloudRepository both pass it to their
     * factories, so the repositories this component makes see the same holder.
     */
    private val repositoryModule = ComponentHolder()

    /**
     * Re-read from the locator on each call. The repositories below take whatever instance
     * getLogger returns, not one kept here.
     */
    fun appCache(): AppCache = checkNotNullFromComponent(appComponent.getLogger())

    fun remoteConfigSource(): RemoteConfigSource = checkNotNullFromComponent(appComponent.getAnalytics())

    fun remoteConfigReader(): RemoteConfigReader = checkNotNullFromComponent(appComponent.getTracker())

    fun localStore(): LocalStore = checkNotNullFromComponent(appComponent.getPreferences())

    /** What UserRepositoryFactory.create builds (the factory comes in with app.di2.AppComponent). */
    fun userRepository(): UserRepository = UserRepository(
        checkNotNullFromComponent(appComponent.getAlertRepository()),
        checkNotNullFromComponent(appComponent.getSettingsRepository()),
        appCache(),
        NewsFeedRepositoryFactory.newsFeedRepository(repositoryModule, checkNotNullFromComponent(appComponent.getFeedRepository())),
        checkNotNullFromComponent(appComponent.getStorage())
    )

    /**
     * Calls userRepository() again, so the use case gets its own new repository rather than one a
     * caller already holds.
     */
    fun userUseCase(): UserUseCase = UserUseCase(appCache(), userRepository())

    fun cloudRepository(): CloudRepository = CloudRepositoryProvider.createRepository(
        repositoryModule, checkNotNullFromComponent(appComponent.getLocationRepository()), appCache()
    )

    fun accountRepository(): VersionRepository =
        VersionRepository(checkNotNullFromComponent(appComponent.getSession()), appCache())

    fun socialNetworkRepository(): SocialNetworkRepository =
        SocialNetworkRepository(checkNotNullFromComponent(appComponent.getAccountRepository()), appCache())

    fun chatRepository(): ChatRepository = ChatRepository(checkNotNullFromComponent(appComponent.getFollowRepository()))

    fun newsFeedRepository(): NewsFeedRepository = NewsFeedRepository(checkNotNullFromComponent(appComponent.getThemeProvider()), appCache())

    fun questionAnswerRepository(): QuestionAnswerRepository =
        QuestionAnswerRepository(checkNotNullFromComponent(appComponent.getSearchRepository()))

    fun moduleRepository(): ModuleRepository = ModuleRepository(checkNotNullFromComponent(appComponent.getTagRepository()))

    override fun inject(target: Any) = ActivityComponent.injectMembers(target, this, appComponent)
}

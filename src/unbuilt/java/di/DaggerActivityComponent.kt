package di

import androidx.appcompat.app.AppCompatActivity
import app.di2.ActivityComponent
import app.di2.ServiceLocator
import app.di3.CloudRepositoryProvider
import app.di3.NewsFeedRepositoryFactory
import app.di3.UserRepositoryFactory
import app.prefs.LocalStore
import app.repository.AppCache
import app.repository.CloudRepository
import app.repository.UserRepository
import app.repository.VersionRepository
import app.usecase.UrlOpener
import app.usecase.UserUseCase
import app.validation.WebLauncher
import com.scottyab.rootbeer.RootBeer
import components.ComponentHolder
import dagger.internal.Preconditions
import flags.FeatureFlags
import modules.ActivityModule
import remoteconfig.RemoteConfigReader
import remoteconfig.RemoteConfigSource
import validator.UrlValidator

/**
 * The activity component: built by a screen with its ActivityModule and the app's ServiceLocator
 * (NormeZo.component). Each member is built on call from the ServiceLocator's services and the
 * app/di3 factories; only what the ServiceLocator keeps (the AppCache, the services) is shared.
 */
class DaggerActivityComponent private constructor(
    @JvmField val activityModule: ActivityModule,
    @JvmField val appComponent: ServiceLocator
) : ActivityComponent {

    private val repositoryModule = ComponentHolder()

    val activity: AppCompatActivity get() = checkNotNull(activityModule.activity)

    fun appCache(): AppCache = Preconditions.checkNotNullFromComponent(appComponent.getLogger())

    fun remoteConfigSource(): RemoteConfigSource = Preconditions.checkNotNullFromComponent(appComponent.getAnalytics())

    fun remoteConfigReader(): RemoteConfigReader = Preconditions.checkNotNullFromComponent(appComponent.getTracker())

    fun localStore(): LocalStore = Preconditions.checkNotNullFromComponent(appComponent.getPreferences())

    fun userRepository(): UserRepository = UserRepositoryFactory.create(
        repositoryModule,
        Preconditions.checkNotNullFromComponent(appComponent.getAlertRepository()),
        Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository()),
        appCache(),
        NewsFeedRepositoryFactory.newsFeedRepository(repositoryModule, Preconditions.checkNotNullFromComponent(appComponent.getFeedRepository())),
        Preconditions.checkNotNullFromComponent(appComponent.getStorage())
    )

    fun userUseCase(): UserUseCase = UserUseCase(appCache(), userRepository())

    fun cloudRepository(): CloudRepository = CloudRepositoryProvider.createRepository(
        repositoryModule, Preconditions.checkNotNullFromComponent(appComponent.getLocationRepository()), appCache()
    )

    fun accountRepository(): VersionRepository =
        VersionRepository(Preconditions.checkNotNullFromComponent(appComponent.getSession()), appCache())

    fun urlOpener(): UrlOpener = UrlOpener(remoteConfigReader(), WebLauncher(activity, appCache()), UrlValidator())

    fun rootBeer(): RootBeer = RootBeer(activity)

    fun featureFlags(): FeatureFlags = FeatureFlags()

    override fun inject(target: Any) = ActivityComponent.injectMembers(target, this, appComponent)

    class Builder {
        private var activityModule: ActivityModule? = null
        private var appComponent: ServiceLocator? = null

        fun activityModule(activityModule: ActivityModule) = apply { this.activityModule = Preconditions.checkNotNull(activityModule) }

        fun appComponent(appComponent: ServiceLocator) = apply { this.appComponent = Preconditions.checkNotNull(appComponent) }

        fun build(): DaggerActivityComponent {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule::class.java)
            Preconditions.checkBuilderRequirement(appComponent, ServiceLocator::class.java)
            return DaggerActivityComponent(activityModule!!, appComponent!!)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

package di

import androidx.appcompat.app.AppCompatActivity
import app.di2.ServiceComponent
import app.di2.ServiceLocator
import app.di3.ActivityHolder
import com.scottyab.rootbeer.RootBeer
import dagger.internal.Preconditions
import flags.FeatureFlags
import modules.ActivityModule

/**
 * The activity component: built by a screen with its ActivityModule (or ActivityHolder) and the
 * app's ServiceLocator (NormeZo.component). Besides the shared members of ServiceComponent it
 * gives what needs the screen itself.
 */
class DaggerActivityComponent private constructor(
    @JvmField val activityModule: ActivityModule,
    appComponent: ServiceLocator
) : ServiceComponent(appComponent) {

    val activity: AppCompatActivity get() = checkNotNull(activityModule.activity)

    // urlOpener(): UrlOpener(remoteConfigReader(), WebLauncher(activity, appCache()), UrlValidator())
    // comes back here with app.validation.WebLauncher.

    fun rootBeer(): RootBeer = RootBeer(activity)

    fun featureFlags(): FeatureFlags = FeatureFlags()

    class Builder {
        private var activityModule: ActivityModule? = null
        private var appComponent: ServiceLocator? = null

        fun activityModule(activityModule: ActivityModule) = apply { this.activityModule = Preconditions.checkNotNull(activityModule) }

        fun appModule(appModule: ActivityHolder) = activityModule(ActivityModule(appModule.activity))

        fun activityHolder(activityHolder: ActivityHolder) = appModule(activityHolder)

        fun topicModule(topicModule: ActivityModule) = activityModule(topicModule)

        fun appComponent(appComponent: ServiceLocator) = apply { this.appComponent = Preconditions.checkNotNull(appComponent) }

        fun componentModule(componentModule: ServiceLocator) = appComponent(componentModule)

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

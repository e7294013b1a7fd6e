/*
 * Builds the connections screen's objects for one fragment on top of an activity component. attach
 * (reached through plus) must run before any provider, because every provider reads the lateinit
 * component. View models are fetched through ViewModelProvider on the fragment, so repeated calls
 * within one fragment return the same instance. Repositories and adapters are built anew on every
 * call.
 */
package di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.connections.ConnectionTypeViewModel
import app.connections.ConnectionsTabViewModel
import app.connections2.DiscoverViewModel
import app.di2.ActivityComponent
import app.education.EducationPresenter
import app.main.CountryConfigViewModel
import app.repository.AppCache
import app.repository.SocialNetworkRepository
import connections.ConnectionsViewModel
import connections.ui.FollowersViewModel

/**
 * The fragment module of the connections screen (ConnectionsFragmentV2) and of its three lists,
 * added to the host's activity component with [plus]. It gives the fragment's own objects: the
 * list adapter and the view models, each scoped to the fragment; [inject] sets a fragment's
 * @Inject fields from this module first, then from the activity component.
 */
class ConnectionsFragmentModule(private val fragment: Fragment) {

    /**
     * Set only by attach. Any provider called before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component: DaggerActivityComponent

    fun attach(component: ActivityComponent): ConnectionsFragmentModule = apply {
        // The cast throws ClassCastException for any ActivityComponent that is not a
        // DaggerActivityComponent. The providers below need its appCache, remoteConfigReader and
        // appComponent.
        this.component = component as DaggerActivityComponent
    }

    fun appCache(): AppCache = component.appCache()

    /**
     * Builds a new repository on every call, over the app component's account repository and this
     * component's cache.
     */
    fun socialNetworkRepository(): SocialNetworkRepository =
        SocialNetworkRepository(component.appComponent.getAccountRepository(), appCache())

    /**
     * Builds a new instance on every call. Unlike the view models, it is not kept in the
     * fragment's ViewModelStore.
     */
    fun connectionsAdapter(): EducationPresenter = EducationPresenter()

    /** The list of the tab the fragment is: followers, following or (any other) discover. */
    fun connectionsTabViewModel(): ConnectionsTabViewModel = when (fragment) {
        is connections.ui.ConnectionsFragment -> ViewModelProvider(
            fragment, FollowersViewModel.FollowersViewModelFactory(appCache(), socialNetworkRepository())
        ).get(FollowersViewModel::class.java)
        is app.connections3.ConnectionsFragment -> ViewModelProvider(
            fragment, app.connections3.ConnectionsViewModel.Factory(appCache(), socialNetworkRepository())
        ).get(app.connections3.ConnectionsViewModel::class.java)
        else -> ViewModelProvider(
            fragment, DiscoverViewModel.Factory(appCache(), socialNetworkRepository())
        ).get(DiscoverViewModel::class.java)
    }

    /**
     * No factory is passed, so the fragment's default factory must be able to construct
     * ConnectionsViewModel on its own.
     */
    fun connectionsViewModel(): ConnectionsViewModel =
        ViewModelProvider(fragment).get(ConnectionsViewModel::class.java)

    fun invitesViewModel(): ConnectionTypeViewModel = ViewModelProvider(
        fragment, ConnectionTypeViewModel.ConnectionTypeViewModelFactory()
    ).get(ConnectionTypeViewModel::class.java)

    /**
     * Keyed on the fragment, so this is a separate instance from the activity component's
     * countryConfigViewModel, which is keyed on the activity.
     */
    fun remoteConfigViewModel(): CountryConfigViewModel = ViewModelProvider(
        fragment, CountryConfigViewModel.CountryConfigViewModelFactory(appCache(), component.remoteConfigReader())
    ).get(CountryConfigViewModel::class.java)

    /**
     * Hands this module, the activity component and its app component to injectMembers, in that
     * order.
     */
    fun inject(target: Any) = ActivityComponent.injectMembers(target, this, component, component.appComponent)
}

/** The fragment component of [module] over this activity component. */
fun ActivityComponent.plus(module: ConnectionsFragmentModule): ConnectionsFragmentModule = module.attach(this)

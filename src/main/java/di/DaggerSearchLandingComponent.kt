/*
 * Builds a search screen's objects on top of a DaggerActivityComponent, which it creates from the
 * same ActivityModule and ServiceLocator. Its view models come from ViewModelProvider on that
 * component's activity, so they share the activity's ViewModelStore with anything the activity
 * component hands out. inject looks here first, then in the activity component, then in the app
 * component.
 */
package di

import androidx.lifecycle.ViewModelProvider
import app.di2.ActivityComponent
import app.di2.ServiceLocator
import app.education.EducationPresenter
import app.newsfeed.topics.TopicsViewModel
import app.repository.AppCache
import app.repository.TopicRepository
import app.search.SearchViewModel
import dagger.internal.Preconditions
import modules.ActivityModule

/**
 * The search landing screen's component (SearchLandingActivity): over the activity component of
 * the same ActivityModule and ServiceLocator, it adds the recent-searches list adapter and the
 * screen's view models, scoped to the activity. inject sets the screen's @Inject fields by type.
 */
class DaggerSearchLandingComponent private constructor(
    @JvmField val activityComponent: DaggerActivityComponent
) : ActivityComponent {

    /**
     * Read through the activity component on every use. It throws if the module holds no activity.
     */
    private val activity get() = activityComponent.activity

    fun appCache(): AppCache = activityComponent.appCache()

    /**
     * Builds a new adapter on every call.
     */
    fun searchQueriesAdapter(): EducationPresenter = EducationPresenter()

    /**
     * checkNotNullFromComponent throws NullPointerException if the app component returns no feed
     * repository.
     */
    fun topicRepository(): TopicRepository = TopicRepository(
        Preconditions.checkNotNullFromComponent(activityComponent.appComponent.getFeedRepository())
    )

    /**
     * Same class and same activity store as the activity component's searchViewModel, so both
     * return one instance. Whichever runs first supplies the factory.
     */
    fun searchViewModel(): SearchViewModel =
        ViewModelProvider(activity, SearchViewModel.SearchViewModelFactory(appCache())).get(SearchViewModel::class.java)

    /**
     * Each call builds a new TopicRepository, but only the first call's factory creates the view
     * model.
     */
    fun topicsViewModel(): TopicsViewModel = ViewModelProvider(
        activity,
        TopicsViewModel.TopicsViewModelFactory(topicRepository(), activityComponent.remoteConfigReader(), appCache())
    ).get(TopicsViewModel::class.java)

    /**
     * Passes this component first, so its providers are tried before those of the activity and app
     * components.
     */
    override fun inject(target: Any) = ActivityComponent.injectMembers(target, this, activityComponent, activityComponent.appComponent)

    class Builder {
        private var activityModule: ActivityModule? = null
        private var appComponent: ServiceLocator? = null

        fun activityModule(activityModule: ActivityModule) = apply { this.activityModule = Preconditions.checkNotNull(activityModule) }

        fun appComponent(appComponent: ServiceLocator) = apply { this.appComponent = Preconditions.checkNotNull(appComponent) }

        // If either part is unset, !! throws NullPointerException here, before the inner builder's
        // own checks run.
        fun build(): DaggerSearchLandingComponent = DaggerSearchLandingComponent(
            DaggerActivityComponent.builder().activityModule(activityModule!!).appComponent(appComponent!!).build()
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

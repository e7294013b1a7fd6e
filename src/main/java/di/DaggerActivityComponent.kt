/*
 * Provides a screen's objects on top of the shared ServiceComponent members. Plain collaborators
 * (repositories, adapters, validators) are built anew on every call. View models go through
 * ViewModelProvider on the activity, so within one activity each class is created once. The
 * factory passed on the first call builds the instance, and later calls build a factory that is
 * never used. The Builder needs both an ActivityModule and a ServiceLocator before build.
 */
package di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.countries.CountrySelectionViewModel
import app.countries.GettingStartedViewModel
import app.groups3.GroupListViewModel
import app.login.LoginViewModel
import app.main.CountryConfigViewModel
import app.main.MainViewModel
import app.newsfeed.pager.LazyFragmentAdapter
import app.notification.NotificationViewModel
import app.repository.CustomerSupportRepository
import app.repository.DrugRepository
import app.repository.GroupRepository
import app.repository.InstallationRepository
import app.repository.RoleRepository
import app.update.CheckUpdates
import app.usecase.GroupUseCase
import app.usecase.UrlOpener
import app.validation.WebLauncher
import com.normezo.view.activity.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import updates.UpdatesViewModel
import validator.UrlValidator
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

    /**
     * Read on every use, not stored. Each access goes back to the module and throws
     * IllegalStateException if the module holds no activity.
     */
    val activity: AppCompatActivity get() = checkNotNull(activityModule.activity)

    /**
     * Each call makes a new WebLauncher bound to this activity and a new UrlValidator.
     */
    fun urlOpener(): UrlOpener = UrlOpener(remoteConfigReader(), WebLauncher(activity, appCache()), UrlValidator())

    /**
     * Builds a new instance on every call, bound to the screen's activity.
     */
    fun rootBeer(): RootBeer = RootBeer(activity)

    /**
     * Builds a new, empty instance on every call.
     */
    fun featureFlags(): FeatureFlags = FeatureFlags()

    // What the screens and their fragments inject (ActivityComponent.injectMembers picks a member by
    // its type). View models come from the screen's ViewModelProvider, as the generated module made them.
    private fun <T : ViewModel> viewModel(type: Class<T>, factory: ViewModelProvider.Factory): T =
        ViewModelProvider(activity, factory).get(type)

    /**
     * Built over the app component's auth repository.
     */
    fun roleRepository(): RoleRepository = RoleRepository(appComponent.getAuthRepository())

    /**
     * Takes two user sources: this component's userRepository() and the app component's own user
     * repository. A new GroupRepository is built on every call.
     */
    fun groupRepository(): GroupRepository =
        GroupRepository(appCache(), userRepository(), appComponent.getUserRepository(), appComponent.getStorage())

    /**
     * Built over the app component's config.
     */
    fun installationRepository(): InstallationRepository = InstallationRepository(appComponent.getConfig())

    fun drugRepository(): DrugRepository = DrugRepository(appComponent.getReactionRepository())

    fun customerSupportRepository(): CustomerSupportRepository = CustomerSupportRepository(appComponent.getGroupRepository())

    /**
     * The cast throws ClassCastException unless the screen's activity is a BaseActivity.
     */
    fun lazyFragmentAdapter(): LazyFragmentAdapter = LazyFragmentAdapter(activity as BaseActivity)

    /**
     * The factory and its cloudRepository() are only used the first time this activity asks for
     * the view model.
     */
    fun countrySelectionViewModel(): CountrySelectionViewModel = viewModel(CountrySelectionViewModel::class.java,
        CountrySelectionViewModel.CountrySelectionViewModelFactory(appCache(), cloudRepository()))

    /**
     * Each call makes a new CompositeDisposable. Only the one passed when the view model is first
     * created reaches it.
     */
    fun gettingStartedViewModel(): GettingStartedViewModel = viewModel(GettingStartedViewModel::class.java,
        GettingStartedViewModel.GettingStartedViewModelFactory(cloudRepository(), CompositeDisposable()))

    /**
     * Calling this twice on one screen builds two factories and two GroupRepository instances but
     * returns the same LoginViewModel.
     */
    fun loginViewModel(): LoginViewModel = viewModel(LoginViewModel::class.java, LoginViewModel.Factory(
        userRepository(), roleRepository(), appCache(), remoteConfigReader(), groupRepository()))

    /**
     * CheckUpdates is built over the account repository and the cache for each factory.
     */
    fun updatesViewModel(): UpdatesViewModel =
        viewModel(UpdatesViewModel::class.java, UpdatesViewModel.Factory(CheckUpdates(accountRepository(), appCache())))

    /**
     * Uses the activity's default factory. Anything else asking ViewModelProvider(activity) for
     * MainViewModel shares this instance.
     */
    fun mainViewModel(): MainViewModel = ViewModelProvider(activity).get(MainViewModel::class.java)

    /**
     * Keyed on the activity, so it is a separate instance from a fragment-scoped
     * CountryConfigViewModel.
     */
    fun countryConfigViewModel(): CountryConfigViewModel = viewModel(CountryConfigViewModel::class.java,
        CountryConfigViewModel.CountryConfigViewModelFactory(appCache(), remoteConfigReader()))

    /**
     * Only the factory from the first call builds the view model.
     */
    fun notificationViewModel(): NotificationViewModel =
        viewModel(NotificationViewModel::class.java, NotificationViewModel.Factory(userRepository()))

    /**
     * groupRepository() runs twice here, so the factory and its GroupUseCase each get their own
     * new GroupRepository. Being internal, this provider is visible only inside its module.
     */
    internal fun groupListViewModel(): GroupListViewModel = viewModel(GroupListViewModel::class.java,
        GroupListViewModel.Factory(activity, appCache(), groupRepository(), GroupUseCase(groupRepository(), userRepository())))

    // what the SSC screens inject (SscListActivity, SscDetailsActivity, SscWebViewActivity)

    /** SscService on the app's shared Retrofit (the one of EventService and the other api services). */
    fun sscRepository(): app.repository.SscRepository = app.repository.SscRepository(
        (appComponent as app.di2.AppServiceLocator).retrofitProvider.get().create(app.api.SscService::class.java))

    /**
     * Each call builds its own SscRepository for the factory. The view model lives once per
     * activity.
     */
    fun sscListViewModel(): ssc.SscListViewModel =
        viewModel(ssc.SscListViewModel::class.java, ssc.SscListViewModel.Factory(sscRepository()))

    /**
     * Like sscListViewModel, this is keyed by its own class, so both SSC view models can live in
     * one activity.
     */
    fun sscDetailsViewModel(): ssc.SscDetailsViewModel =
        viewModel(ssc.SscDetailsViewModel::class.java, ssc.SscDetailsViewModel.Factory(sscRepository()))

    /**
     * Builds a new adapter on every call, bound to the activity.
     */
    fun assessmentAdapter(): adapter.AssessmentAdapter = adapter.AssessmentAdapter(activity)

    // what the registration, password and maintenance screens inject
    fun organizationRepository(): app.repository.OrganizationRepository =
        app.repository.OrganizationRepository(appComponent.getDeviceInfo())

    /**
     * Each call makes new email and phone validators for the factory.
     */
    fun registerStep1ViewModel(): app.register.RegisterStep1ViewModel = viewModel(app.register.RegisterStep1ViewModel::class.java,
        app.register.RegisterStep1ViewModel.RegisterStep1ViewModelFactory(appCache(), userRepository(), remoteConfigReader(),
            app.validation.PatternEmailValidator(), app.validation.PhoneNumberValidatorImpl()))

    /**
     * Makes a new phone validator, separate from the one given to step 1.
     */
    fun registerStep2ViewModel(): app.register.RegisterStep2ViewModel = viewModel(app.register.RegisterStep2ViewModel::class.java,
        app.register.RegisterStep2ViewModel.RegisterStep2ViewModelFactory(appCache(), userRepository(), app.validation.PhoneNumberValidatorImpl()))

    /**
     * organizationRepository() is built anew here over the app component's device info.
     */
    fun registerStep3ViewModel(): app.register.RegisterStep3ViewModel = viewModel(app.register.RegisterStep3ViewModel::class.java,
        app.register.RegisterStep3ViewModel.ViewModelFactory(organizationRepository(), appCache()))

    /**
     * Built from the cache and this component's user repository.
     */
    fun registerStep4ViewModel(): app.register.RegisterStep4ViewModel = viewModel(app.register.RegisterStep4ViewModel::class.java,
        app.register.RegisterStep4ViewModel.Factory(appCache(), userRepository()))

    /**
     * Reads the remote config reader alongside the cache and the user repository.
     */
    fun forgotPasswordViewModel(): password.ForgotPasswordViewModel = viewModel(password.ForgotPasswordViewModel::class.java,
        password.ForgotPasswordViewModel.Factory(appCache(), userRepository(), remoteConfigReader()))

    /** MaintenanceActivity's view models (its getDefaultViewModelProviderFactory, in place of Hilt's). */
    fun maintenanceViewModelFactory(): maintenance.MaintenanceViewModel.Factory =
        maintenance.MaintenanceViewModel.Factory(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSession()), appCache())

    // what the newsfeed screens inject

    /** A new list adapter for a screen's rows (as AppComponent.provideEducate). */
    fun educationPresenter(): app.education.EducationPresenter = app.education.EducationPresenter()

    /**
     * Builds a new instance on every call, over the cache.
     */
    fun feedItemFactory(): app.feed.listeners.FeedItemFactory = app.feed.listeners.FeedItemFactory(appCache())

    /**
     * newsFeedRepository() is called once for the view model factory and once for
     * FeedConfig.Factory.
     */
    fun newsFeedViewModel(): app.feed.listeners.NewsFeedViewModel = viewModel(app.feed.listeners.NewsFeedViewModel::class.java, app.feed.listeners.NewsFeedViewModel.Factory(
        appCache(), newsFeedRepository(), app.feed.FeedConfig.Factory(appCache(), newsFeedRepository())))

    /**
     * Each call makes a new DispatcherProvider.
     */
    fun reactionViewModel(): app.feed.reaction.ReactionViewModel =
        viewModel(app.feed.reaction.ReactionViewModel::class.java, app.feed.reaction.ReactionViewModel.Factory(app.di.DispatcherProvider(), newsFeedRepository()))

    /**
     * The generated fragment module kept one per reaction tab (ViewModelProvider(fragment)); the tab
     * fragments inject through their activity's component, which does not know the fragment, so
     * each injection gets its own.
     */
    fun reactionTabViewModel(): app.reaction.ReactionTabViewModel = app.reaction.ReactionTabViewModel.ViewModelFactory(
        app.di.DispatcherProvider(), newsFeedRepository(), socialNetworkRepository()).create(app.reaction.ReactionTabViewModel::class.java)

    /**
     * Keyed on the activity, so the mention suggestions are shared across the screen.
     */
    fun mentionSuggestionViewModel(): app.mention2.MentionSuggestionViewModel = viewModel(app.mention2.MentionSuggestionViewModel::class.java,
        app.mention2.MentionSuggestionViewModel.Factory(appCache(), userRepository()))

    /**
     * Builds a new TopicRepository on every call, over the feed repository. postTopicViewModel,
     * navDrawerViewModel, viewProfileViewModel and interestTopicViewModel each get their own.
     */
    fun topicRepository(): app.repository.TopicRepository = app.repository.TopicRepository(appComponent.getFeedRepository())

    /**
     * This TopicViewModel and app.profile.edit.TopicViewModel share a simple name.
     * ViewModelProvider's default key uses the full class name, so the two do not collide in one
     * activity.
     */
    fun postTopicViewModel(): app.newsfeed3.TopicViewModel = viewModel(app.newsfeed3.TopicViewModel::class.java,
        app.newsfeed3.TopicViewModel.TopicViewModelFactory(appCache(), topicRepository()))

    /**
     * The factory gets a new GroupRepository and this component's user repository.
     */
    fun groupsViewModel(): app.feed.postmenu.GroupsViewModel = viewModel(app.feed.postmenu.GroupsViewModel::class.java,
        app.feed.postmenu.GroupsViewModel.ViewModelFactory(appCache(), groupRepository(), userRepository()))

    /**
     * Builds a new JobRepository on every call, over the post repository and the cache.
     */
    fun jobRepository(): app.repository.JobRepository = app.repository.JobRepository(appComponent.getPostRepository(), appCache())

    // what the social screens inject

    /** SearchResultsActivity's filter drawer (its topics come from the TopicApi). */
    fun navDrawerViewModel(): app.navdrawer.NavDrawerViewModel = viewModel(app.navdrawer.NavDrawerViewModel::class.java,
        app.navdrawer.NavDrawerViewModel.Factory(topicRepository()))

    /** The older search screen's view model (SearchActivity: its AppComponent hands the fields it lacks to this component). */
    fun searchViewModel(): app.search.SearchViewModel = viewModel(app.search.SearchViewModel::class.java,
        app.search.SearchViewModel.SearchViewModelFactory(appCache()))

    /** GroupMemberActivity's view models (its getDefaultViewModelProviderFactory, in place of Hilt's). */
    fun groupMemberViewModelFactory(): groupmember.GroupMemberViewModel.Factory = groupmember.GroupMemberViewModel.Factory(groupRepository())

    // what the profile screens inject

    fun analyticsTracker(): app.analytics.Analytics = app.analytics.Analytics

    /**
     * Built over the app component's media store.
     */
    fun mediaFileCleaner(): app.media.MediaFileCleaner = app.media.MediaFileCleaner(appComponent.getMediaStore())

    /**
     * The cast throws ClassCastException unless the activity is a BaseActivity.
     */
    fun organizationListAdapter(): app.newsfeed4.OrganizationListAdapter =
        app.newsfeed4.OrganizationListAdapter(activity as BaseActivity)

    /**
     * Builds a new adapter on every call, bound to the activity.
     */
    fun profileAdapter(): adapter.ProfileAdapter = adapter.ProfileAdapter(activity)

    /**
     * Only the first call's factory reaches the view model.
     */
    fun changeEmailViewModel(): app.profile.email.ChangeEmailViewModel = viewModel(app.profile.email.ChangeEmailViewModel::class.java,
        app.profile.email.ChangeEmailViewModel.ChangeEmailViewModelFactory(appCache(), userRepository()))

    /**
     * Combines the user and module repositories with the cache.
     */
    fun editBasicProfileViewModel(): app.profile.edit.EditBasicProfileViewModel = viewModel(app.profile.edit.EditBasicProfileViewModel::class.java,
        app.profile.edit.EditBasicProfileViewModel.Factory(userRepository(), moduleRepository(), appCache()))

    /**
     * Each call makes a new LocationRepository over the app component's dispatcher.
     */
    fun locationViewModel(): app.profile.edit.LocationViewModel = viewModel(app.profile.edit.LocationViewModel::class.java,
        app.profile.edit.LocationViewModel.Factory(cloudRepository(), app.repository.LocationRepository(appComponent.getDispatcher())))

    /**
     * The factory receives the activity itself, along with a new OrganizationRepository.
     */
    fun editEducationViewModel(): app.profile.edit.EditEducationViewModel = viewModel(app.profile.edit.EditEducationViewModel::class.java,
        app.profile.edit.EditEducationViewModel.EditEducationViewModelFactory(activity, appCache(), organizationRepository()))

    /**
     * Gets the app component's image loader and a new OrganizationRepository.
     */
    fun editProfileViewModel(): app.profile.edit.EditProfileViewModel = viewModel(app.profile.edit.EditProfileViewModel::class.java,
        app.profile.edit.EditProfileViewModel.EditProfileViewModelFactory(appComponent.getImageLoader(), appCache(), organizationRepository()))

    /**
     * Uses the activity's default factory, so every injection within one activity shares this
     * instance.
     */
    fun eventBusViewModel(): events.EventBusViewModel = ViewModelProvider(activity).get(events.EventBusViewModel::class.java)

    /**
     * Each call builds new organization, social network and topic repositories for the factory.
     */
    fun viewProfileViewModel(): app.profile.view.ViewProfileViewModel = viewModel(app.profile.view.ViewProfileViewModel::class.java,
        app.profile.view.ViewProfileViewModel.ProfileViewModelFactory(appCache(), organizationRepository(), socialNetworkRepository(),
            topicRepository(), userRepository()))

    /**
     * Keyed separately from app.newsfeed3.TopicViewModel, because the full class names differ.
     */
    fun interestTopicViewModel(): app.profile.edit.TopicViewModel = viewModel(app.profile.edit.TopicViewModel::class.java,
        app.profile.edit.TopicViewModel.Factory(topicRepository()))

    /**
     * Reads the cache and the remote config reader.
     */
    fun moreViewModel(): app.listeners3.MoreViewModel = viewModel(app.listeners3.MoreViewModel::class.java,
        app.listeners3.MoreViewModel.MoreViewModelFactory(appCache(), remoteConfigReader()))

    // what the learning screens inject

    /** The CPD repository, as AppComponent.provideCoreService builds it (both CPD services and the AppCache). */
    fun cpdModuleRepository(): app.repository.CpdModuleRepository =
        app.repository.CpdModuleRepository(appComponent.getCardRepository(), appComponent.getEventRepository(), appCache())

    /**
     * Each call makes a new DispatcherProvider and a new CPD repository.
     */
    fun cpdItemViewModel(): com.normezo.v5.screens.main.cpd.CpdItemViewModel =
        viewModel(com.normezo.v5.screens.main.cpd.CpdItemViewModel::class.java, com.normezo.v5.screens.main.cpd
            .CpdItemViewModel.CpdItemViewModelFactory(app.di.DispatcherProvider(), cpdModuleRepository()))

    /**
     * A new UrlValidator goes into each factory.
     */
    fun cpdBookmarkedPagesViewModel(): com.normezo.v5.screens.main.cpd.CpdBookmarkedPagesViewModel =
        viewModel(com.normezo.v5.screens.main.cpd.CpdBookmarkedPagesViewModel::class.java, com.normezo.v5.screens.main.cpd
            .CpdBookmarkedPagesViewModel.CpdBookmarkedPagesViewModelFactory(cpdModuleRepository(), UrlValidator()))

    /** CpdSearchResultActivity: the factory of its controller (its list adapters are educationPresenter()). */
    fun searchViewFactory(): factory.SearchViewFactory = factory.SearchViewFactory()

    /** CpdSearchResultActivity's view models (its default factory, where Hilt's was). */
    fun cpdSearchViewModelFactory(): ViewModelProvider.Factory = results.CpdSearchResultViewModel.Factory(cpdModuleRepository())

    /** The deep-link navigator, as AppComponent.provideSyncService builds it. */
    fun eventSender(): bridge.EventSender =
        com.normezo.interfaces.NormeZoNavigatorImpl(activity, appCache(), cloudRepository(), urlOpener())

    /**
     * Both an ActivityModule and a ServiceLocator must be set. The setters reject null at once
     * through checkNotNull.
     */
    class Builder {
        // Holds the last module given through any of the four module setters.
        private var activityModule: ActivityModule? = null
        // Holds the last locator given through appComponent or componentModule.
        private var appComponent: ServiceLocator? = null

        // Throws NullPointerException when passed null, before anything is stored.
        fun activityModule(activityModule: ActivityModule) = apply { this.activityModule = Preconditions.checkNotNull(activityModule) }

        // Wraps the holder's activity in a new ActivityModule. This replaces any module set
        // earlier; the last call wins.
        fun appModule(appModule: ActivityHolder) = activityModule(ActivityModule(appModule.activity))

        // Same as appModule.
        fun activityHolder(activityHolder: ActivityHolder) = appModule(activityHolder)

        // Same as activityModule.
        fun topicModule(topicModule: ActivityModule) = activityModule(topicModule)

        // Throws NullPointerException when passed null, before anything is stored.
        fun appComponent(appComponent: ServiceLocator) = apply { this.appComponent = Preconditions.checkNotNull(appComponent) }

        // Same as appComponent.
        fun componentModule(componentModule: ServiceLocator) = appComponent(componentModule)

        // Checks that both parts are set before constructing the component.
        fun build(): DaggerActivityComponent {
            // Throws IllegalStateException naming ActivityModule if no module setter was called.
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule::class.java)
            // Throws IllegalStateException naming ServiceLocator if no locator was given.
            Preconditions.checkBuilderRequirement(appComponent, ServiceLocator::class.java)
            // After the two checks above, neither !! can fail.
            return DaggerActivityComponent(activityModule!!, appComponent!!)
        }
    }

    companion object {
        /**
         * Lets Java callers write DaggerActivityComponent.builder().
         */
        @JvmStatic
        fun builder() = Builder()
    }
}

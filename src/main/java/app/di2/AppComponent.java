/*
 * Builds and holds the app's object graph for one activity. A ServiceLocator supplies the APIs,
 * caches and reporters, and each provide or create method builds repositories from them on every
 * call, while initialize wires cached providers for the registration, profile, group and country
 * screens. ViewModel methods build a factory and ask ViewModelProvider for the instance held by
 * the activity or store owner, so repeated calls on one activity return the same ViewModel and the
 * newly built dependencies go unused. The builder fills in default modules, the constructor stores
 * them and runs initialize, and inject and plus hand the same graph to screens and fragments.
 */
package app.di2;

import android.content.Context;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.api.AuthService;
import app.api.ContentService;
import app.api.CpdModuleService;
import app.api.CpdService;
import app.api.DrugService;
import app.api.GroupService;
import app.api.InstallationService;
import app.api.JobService;
import app.api.LocationService;
import app.api.NetworkApi;
import app.api.NewsFeedApi;
import app.api.OrganizationApi;
import app.api.RoleApi;
import app.api.TopicApi;
import app.api.UserApi;
import app.api.VersionApi;

import app.countries.CountrySelectionViewModel;
import app.countries.GettingStartedViewModel;

import app.cpd.db.FeedDataSource;

import app.di.DispatcherProvider;

import app.di3.DeleteAccountViewModelProvider;
import app.di3.CountrySelectionViewModelProvider;
import app.di3.EditAboutViewModelProvider;
import app.di3.EditEducationViewModelProvider;
import app.di3.ActivityHolder;
import app.di3.ActivityViewModelFactory;
import app.di3.RegisterStep4ActivityViewModelFactory;
import app.di3.AppCacheRepositoryFactory;
import app.di3.ChatRepositoryFactory;
import app.di3.ChecklistViewModelFactory;
import app.di3.CloudRepositoryFactory;
import app.di3.CloudSyncFactory;
import app.di3.ActivityHolderProvider;
import app.di3.ContextRepositoryFactory;
import app.di3.CloudRepositoryProvider;
import app.di3.GroupContextFactory;
import app.di3.GroupPresenterFactory;
import app.di3.GroupRepositoryFactory;
import app.di3.InstallationOrOrganizationFactory;
import app.di3.ListViewModelFactory;
import app.di3.LocationOrServiceFactory;
import app.di3.RegisterStep2ViewModelFactoryProvider;
import app.di3.NewsFeedRepositoryFactory;
import app.di3.OrganizationRepositoryFactory;
import app.di3.RegisterStep3ViewModelFactoryProvider;
import app.di3.OrganizationUseCaseFactory;
import app.di3.ActivityProvider;
import app.di3.NetworkApiOrRootBeerProvider;
import app.di3.RegisterStep1ViewModelFactoryProvider;
import app.di3.RoleSettingsFactory;
import app.di3.ScreenViewModelFactory;
import app.di3.SessionViewModelFactory;
import app.di3.SettingsViewModelFactory;
import app.di3.TopicRepositoryFactory;
import app.di3.RegisterStep4ViewModelFactoryProvider;
import app.di3.UserConfigRepositoryFactory;
import app.di3.UserRepositoryFactory;
import app.di3.Utils;
import app.di3.ViewBinderFactory;
import app.di3.ViewHelperFactory;
import app.di3.RegisterStep2ActivityViewModelFactory;
import app.di3.RegisterStep3ActivityViewModelFactory;
import app.di3.FeedItemFactoryProvider;
import app.di3.WorkerRepositoryFactory;

import app.errors.ErrorReporter;

import app.feed.FeedConfig;
import app.feed.listeners.FeedItemFactory;
import app.feed.listeners.NewsFeedViewModel;
import app.feed.postmenu.GroupsViewModel;
import app.feed.reaction.ReactionViewModel;

import app.groups3.GroupListViewModel;

import app.listeners3.DeleteAccountViewModel;

import app.login.LoginViewModel;

import app.main.CountryConfigViewModel;
import app.main.MainViewModel;

import app.media.MediaFileCleaner;

import app.mention2.MentionSuggestionViewModel;

import app.misc.UseCaseModule;
import app.misc.CoroutineLauncher;

import app.newsfeed4.OrganizationListAdapter;

import app.notification.NotificationViewModel;

import password.ForgotPasswordViewModel;

import app.prefs.StringProvider;

import app.profile.edit.EditAboutViewModel;
import app.profile.edit.EditEducationViewModel;
import app.profile.edit.EditProfileViewModel;
import app.profile.edit.LocationViewModel;

import app.register.RegisterStep1ViewModel;
import app.register.RegisterStep2ViewModel;
import app.register.RegisterStep3ViewModel;
import app.register.RegisterStep4ViewModel;

import app.repository.AppCache;
import app.repository.CloudRepository;
import app.repository.CpdModuleRepository;
import app.repository.DrugRepository;
import app.repository.GroupRepository;
import app.repository.InstallationRepository;
import app.repository.JobRepository;
import app.repository.LocationRepository;
import app.repository.NewsFeedRepository;
import app.repository.OrganizationRepository;
import app.repository.SocialNetworkRepository;
import app.repository.TopicRepository;
import app.repository.UserRepository;
import app.repository.VersionRepository;


import app.update.CheckUpdates;

import app.usecase.UrlOpener;
import app.usecase.UserUseCase;

import app.validation.WebLauncher;

import com.normezo.view.activity.BaseActivity;

import com.normezo.interfaces.NormeZoNavigatorImpl;
import com.normezo.v5.screens.main.cpd.CpdsViewModel;

import components.ComponentHolder;

import io.reactivex.disposables.CompositeDisposable;

import common.AppModule;

import validator.UrlValidator;

import modules.ActivityModule;

import remoteconfig.RemoteConfigReader;

import rootcheck.RootCheckModule;

import com.scottyab.rootbeer.RootBeer;

import app.selfassessment2.SelfAssessmentQuestionnaireViewModel;

import updates.UpdatesViewModel;

import views.ViewUtils;

/**
 * Implements ActivityComponent and acts as both the activity's graph and, through plus, every
 * fragment's graph. Fields set in initialize are written once during construction and only read
 * after that.
 */
public final class AppComponent implements ActivityComponent {
  public final AppComponent selfRef = this;

  /**
   * The ServiceLocator. Every per-call method reads its services, AppCache, ErrorReporter and
   * other objects from it, and null-checks each read before use.
   */
  public final ServiceLocator appModule;

  /**
   * The ComponentHolder the builder received as networkModule. It goes first into the static
   * create helpers that build the user, group, cloud, feed and topic repositories.
   */
  public final ComponentHolder sdkModule;

  public final CoroutineLauncher networkModule;

  public final UseCaseModule configModule;

  public final ViewUtils storageModule;

  public final ActivityModule activityModule;

  public final app.ui.util.AppComponent cacheModule;

  public final Utils uiModule;

  public final UrlValidator localeModule;

  /**
   * Cached by DoubleCheck in initialize. The first get() asks ActivityHolderProvider for the
   * Context, and every later get() returns that same object for the component's lifetime.
   */
  public javax.inject.Provider<Context> contextProvider;

  /**
   * Also cached by DoubleCheck, so every activity-scoped ViewModel of this component lands in the
   * ViewModelStore of the first BaseActivity this provider returned.
   */
  public javax.inject.Provider<BaseActivity> activityProvider;

  /**
   * Uncached supplier of the ServiceLocator's AppCache, shared by many factories built in
   * initialize. Each get() reads getLogger() again.
   */
  public NavigatorProvider navigatorProvider;

  public SessionProvider sessionProvider;

  /**
   * Uncached supplier of the ServiceLocator's ErrorReporter. It is passed to both the user and the
   * group repository factories.
   */
  public TokenStoreProvider tokenStoreProvider;

  public UserRepositoryFactory userRepositoryFactory;

  public ViewHelperFactory viewHelperFactory;

  /**
   * Cached by DoubleCheck. The first get() builds the RegisterStep1ViewModel through
   * ChecklistViewModelFactory and the cached activity, and later get() calls return that one
   * instance.
   */
  public javax.inject.Provider<RegisterStep1ViewModel> cpdProvider;

  /**
   * Cached the same way, built through RegisterStep2ActivityViewModelFactory.
   */
  public javax.inject.Provider<RegisterStep2ViewModel> paymentProvider;

  public InstallationOrOrganizationFactory installationOrOrganizationFactory;

  /**
   * Cached RegisterStep3ViewModel, whose factory chain includes the shared
   * InstallationOrOrganizationFactory.
   */
  public javax.inject.Provider<RegisterStep3ViewModel> sharedViewModelProvider;

  /**
   * Cached RegisterStep4ViewModel, built from the user repository factory and the AppCache
   * supplier only.
   */
  public javax.inject.Provider<RegisterStep4ViewModel> navViewModelProvider;

  /**
   * Holds the GroupRepositoryFactory. initialize reads this field when it builds
   * RoleSettingsFactory, so the field is assigned before that step.
   */
  public GroupRepositoryFactory sessionModule;

  public javax.inject.Provider<GroupListViewModel> authProvider;

  /**
   * Cached apart from activityProvider through its own ActivityProvider. createStoreViewModel,
   * createOwnerViewModel and createWalletViewModel scope their ViewModels to the owner it returns.
   */
  public javax.inject.Provider<ViewModelStoreOwner> storeOwnerProvider;

  /**
   * Cached RootBeer built by NetworkApiOrRootBeerProvider from the RootCheckModule and the cached
   * activity.
   */
  public javax.inject.Provider<RootBeer> userProvider;

  /**
   * Cached FeedItemFactory from FeedItemFactoryProvider. getNewsfeedViewItemMapperProvider hands
   * this provider out unchanged.
   */
  public javax.inject.Provider<FeedItemFactory> cpdViewModelProvider;

  public javax.inject.Provider<EditProfileViewModel> settingsProvider;

  public javax.inject.Provider<EditEducationViewModel> searchProvider;

  public javax.inject.Provider<ForgotPasswordViewModel> profileProvider;

  /**
   * CloudRepositoryProvider instance over the ContentService and AppCache suppliers.
   * CloudSyncFactory and CloudRepositoryFactory take it, while provideFgDataSource uses the
   * class's static createRepository instead.
   */
  public CloudRepositoryProvider firebaseRepositoryFactory;

  public javax.inject.Provider<GettingStartedViewModel> orderProvider;

  public javax.inject.Provider<CountrySelectionViewModel> cartProvider;

  public javax.inject.Provider<LoginViewModel> feedProvider;

  public javax.inject.Provider<EditAboutViewModel> notifyProvider;

  public javax.inject.Provider<DeleteAccountViewModel> helpProvider;

  /**
   * Built at the end of initialize from the NewsFeedApi and AppCache suppliers; nothing else built
   * in initialize depends on it.
   */
  public ChatRepositoryFactory chatRepositoryFactory;

  public WorkerRepositoryFactory workerRepositoryFactory;

  /**
   * Stores nine of the twelve modules in fields and hands all twelve to initialize. The
   * ActivityHolder, AppModule and RootCheckModule are not kept in fields; only the providers made
   * in initialize hold them.
   */
  public AppComponent(ActivityHolder appModuleParam, UseCaseModule sdkModuleParam,
      ComponentHolder networkModuleParam, ActivityModule configModuleParam,
      app.ui.util.AppComponent storageModuleParam, UrlValidator localeModuleParam, Utils uiModuleParam,
      AppModule navigationModuleParam, RootCheckModule sessionModuleParam,
      ViewUtils trackingModuleParam, CoroutineLauncher mediaModuleParam,
      ServiceLocator componentModuleParam) {
    this.appModule = componentModuleParam;
    this.sdkModule = networkModuleParam;
    this.networkModule = mediaModuleParam;
    this.configModule = sdkModuleParam;
    this.storageModule = trackingModuleParam;
    this.activityModule = configModuleParam;
    this.cacheModule = storageModuleParam;
    this.uiModule = uiModuleParam;
    this.localeModule = localeModuleParam;
    // initialize reads the parameters and the fields it assigns itself (activityProvider,
    // contextProvider, sessionModule), not the fields set above.
    initialize(appModuleParam, sdkModuleParam, networkModuleParam, configModuleParam, storageModuleParam, localeModuleParam, uiModuleParam, navigationModuleParam, sessionModuleParam, trackingModuleParam, mediaModuleParam, componentModuleParam);
  }

  /**
   * UpdatesViewModel (the shared update check) is scoped to the activity from activityProvider. Callers on the same activity
   * share one instance, and CheckUpdates is only consumed on first creation.
   */
  public final UpdatesViewModel sharedViewModel() {
    BaseActivity activity = activityProvider.get();
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    // A new VersionRepository and CheckUpdates are built on every call, before ViewModelProvider
    // decides whether the factory is used at all.
    VersionRepository versionRepository = provideAccountRepo();
    CheckUpdates checkUpdates = new CheckUpdates(versionRepository, appCache);
    UpdatesViewModel.Factory factory = new UpdatesViewModel.Factory(checkUpdates);
    // ViewModelProvider.get returns the UpdatesViewModel already in the activity's store under
    // this class's key. Only when none exists does it call factory.create and store the result.
    UpdatesViewModel viewModel = new ViewModelProvider(activity, factory).get(UpdatesViewModel.class);
    // Throws NullPointerException if the lookup yielded null, so callers never receive null here.
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }

  /** Sets the target's @Inject fields from this component's members, then those of the screen's DaggerActivityComponent and the ServiceLocator (ActivityComponent's). */
  @Override
  public void inject(Object target) {
    // Each call builds a new DaggerActivityComponent around an ActivityModule for the cached
    // activity, so objects scoped to that component are fresh on every inject call. The
    // ServiceLocator is passed both as its app component and as the last argument.
    ActivityComponent.Companion.injectMembers(target, this, di.DaggerActivityComponent.builder().activityModule(new ActivityModule(activityProvider.get())).appComponent(appModule).build(), appModule);
  }

  /** A fragment's component is this one (ActivityComponent's plus, whose Kotlin default Java does not inherit). */
  @Override
  public ActivityComponent plus(modules.FragmentModule fragmentModule) {
    // The FragmentModule argument is not read, so ViewModels a fragment gets through these methods
    // come from the activity's store.
    return this;
  }

  /**
   * Entry point for construction; AppComponentBuilder.build decides which modules are required.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public final AppCache getAppCache() {
    // Read again from the ServiceLocator on every call; checkNotNull throws NullPointerException
    // instead of returning null.
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    return appCache;
  }

  public final RemoteConfigReader getRemoteConfigReader() {
    // Same per-call read for the RemoteConfigReader, which provideMediaHelper and
    // createProfileViewModel also fetch directly.
    RemoteConfigReader remoteConfigReader = appModule.getTracker();
    dagger.internal.Preconditions.checkNotNull(remoteConfigReader);
    return remoteConfigReader;
  }

  /**
   * Builds a new UserUseCase on each call from a new UserRepository (provideAuthManager) and the
   * AppCache. No ViewModelProvider is involved, so the UserUseCase itself is not cached.
   */
  public final UserUseCase createNavigatorViewModel() {
    UserRepository userRepository = provideAuthManager();
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    return new UserUseCase(appCache, userRepository);
  }

  /**
   * Wraps the ServiceLocator's FeedDataSource in a new MediaFileCleaner on each call;
   * getLocalPersistence returns the result of this method.
   */
  public final MediaFileCleaner providePjRepository() {
    FeedDataSource feedDataSource = appModule.getMediaStore();
    dagger.internal.Preconditions.checkNotNull(feedDataSource);
    return new MediaFileCleaner(feedDataSource);
  }

  /**
   * Both CPD services and the AppCache are fetched per call, so CpdsViewModel and
   * SelfAssessmentQuestionnaireViewModel each get their own CpdModuleRepository.
   */
  public final CpdModuleRepository provideCoreService() {
    // Lookups run in this order: CpdService, then CpdModuleService, then AppCache. The first null
    // among them is the one that throws.
    CpdService cpdService = appModule.getCardRepository();
    dagger.internal.Preconditions.checkNotNull(cpdService);
    CpdModuleService cpdModuleService = appModule.getEventRepository();
    dagger.internal.Preconditions.checkNotNull(cpdModuleService);
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    return new CpdModuleRepository(cpdService, cpdModuleService, appCache);
  }

  /**
   * On the first call for an activity, the factory wraps the new CpdModuleRepository into
   * CpdsViewModel. On a second call the stored CpdsViewModel comes back and the repository built
   * here is dropped.
   */
  public final CpdsViewModel createCpdViewModel() {
    BaseActivity activity = activityProvider.get();
    CpdModuleRepository cpdModuleRepository = provideCoreService();
    CpdsViewModel.Factory factory = new CpdsViewModel.Factory(cpdModuleRepository);
    CpdsViewModel viewModel = new ViewModelProvider(activity, factory).get(CpdsViewModel.class);
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }

  /**
   * New DrugRepository per call over the ServiceLocator's DrugService; no AppCache is needed.
   */
  public final DrugRepository provideTokenStore() {
    DrugService drugService = appModule.getReactionRepository();
    dagger.internal.Preconditions.checkNotNull(drugService);
    return new DrugRepository(drugService);
  }

  /**
   * Each call reads ContentService and AppCache again and passes them with the ComponentHolder to
   * the static createRepository. createActivityViewModel and provideSyncService both call this
   * method.
   */
  public final CloudRepository provideFgDataSource() {
    ContentService contentService = appModule.getLocationRepository();
    dagger.internal.Preconditions.checkNotNull(contentService);
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    return CloudRepositoryProvider.createRepository(sdkModule, contentService, appCache);
  }

  /**
   * Gets its UserRepository through provideAuthManager, which also pulls a TopicRepository. One
   * call therefore reads the AppCache twice and the ErrorReporter twice from the ServiceLocator.
   */
  public final GroupRepository provideOrderService() {
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    UserRepository userRepository = provideAuthManager();
    GroupService groupService = appModule.getUserRepository();
    dagger.internal.Preconditions.checkNotNull(groupService);
    ErrorReporter errorReporter = appModule.getStorage();
    dagger.internal.Preconditions.checkNotNull(errorReporter);
    return GroupRepositoryFactory.create(sdkModule, appCache, userRepository, groupService, errorReporter);
  }

  /**
   * New InstallationRepository per call over the service the ServiceLocator returns from
   * getConfig.
   */
  public final InstallationRepository provideSessionStore() {
    InstallationService installationService = appModule.getConfig();
    dagger.internal.Preconditions.checkNotNull(installationService);
    return new InstallationRepository(installationService);
  }

  /**
   * New JobRepository per call over the JobService and the AppCache.
   */
  public final JobRepository provideNavigator() {
    JobService jobService = appModule.getPostRepository();
    dagger.internal.Preconditions.checkNotNull(jobService);
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    return new JobRepository(jobService, appCache);
  }

  /**
   * Passes the NewsFeedApi and AppCache to ChatRepositoryFactory.create. createGalleryViewModel
   * calls this twice per run and createAuthViewModel once.
   */
  public final NewsFeedRepository provideConfigStore() {
    NewsFeedApi newsFeedApi = appModule.getThemeProvider();
    dagger.internal.Preconditions.checkNotNull(newsFeedApi);
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    return ChatRepositoryFactory.create(sdkModule, newsFeedApi, appCache);
  }

  /**
   * New OrganizationRepository per call. getDeviceInfo is the same getter SyncServiceProvider
   * reads for the cached factories.
   */
  public final OrganizationRepository provideStoreFactory() {
    OrganizationApi organizationApi = appModule.getDeviceInfo();
    dagger.internal.Preconditions.checkNotNull(organizationApi);
    return new OrganizationRepository(organizationApi);
  }

  /**
   * New SocialNetworkRepository per call over the NetworkApi and AppCache.
   */
  public final SocialNetworkRepository provideCartStore() {
    NetworkApi networkApi = appModule.getAccountRepository();
    dagger.internal.Preconditions.checkNotNull(networkApi);
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    return new SocialNetworkRepository(networkApi, appCache);
  }

  /**
   * Called by createNavigatorViewModel, provideOrderService, createStoreViewModel,
   * createSearchViewModel and createWalletViewModel. Every call reads AuthService, UserApi and
   * AppCache, builds a TopicRepository, then reads the ErrorReporter, in that order.
   */
  public final UserRepository provideAuthManager() {
    AuthService authService = appModule.getAlertRepository();
    dagger.internal.Preconditions.checkNotNull(authService);
    UserApi userApi = appModule.getSettingsRepository();
    dagger.internal.Preconditions.checkNotNull(userApi);
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    TopicRepository topicRepository = createNotifyViewModel();
    ErrorReporter errorReporter = appModule.getStorage();
    dagger.internal.Preconditions.checkNotNull(errorReporter);
    // Passes the same argument order that UserRepositoryFactory's constructor receives as
    // suppliers in initialize.
    return UserRepositoryFactory.create(sdkModule, authService, userApi, appCache, topicRepository, errorReporter);
  }

  /**
   * Gives sharedViewModel the VersionRepository that CheckUpdates wraps.
   */
  public final VersionRepository provideAccountRepo() {
    VersionApi versionApi = appModule.getSession();
    dagger.internal.Preconditions.checkNotNull(versionApi);
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    return new VersionRepository(versionApi, appCache);
  }

  /**
   * Scoped to storeOwnerProvider's owner rather than the activity. The factory gets the AppCache,
   * a GroupRepository and a separate UserRepository.
   */
  public final GroupsViewModel createStoreViewModel() {
    ViewModelStoreOwner storeOwner = storeOwnerProvider.get();
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    GroupRepository groupRepository = provideOrderService();
    // Second provideAuthManager call in this method, because provideOrderService above already
    // made one. One createStoreViewModel call therefore builds two UserRepositories and two
    // TopicRepositories.
    UserRepository userRepository = provideAuthManager();
    GroupsViewModel.ViewModelFactory factory = new GroupsViewModel.ViewModelFactory(appCache, groupRepository, userRepository);
    GroupsViewModel viewModel = new ViewModelProvider(storeOwner, factory).get(GroupsViewModel.class);
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }

  /**
   * The LocationRepository is built inline here rather than through a provide method, and the
   * LocationViewModel lives in the activity's store.
   */
  public final LocationViewModel createActivityViewModel() {
    BaseActivity activity = activityProvider.get();
    CloudRepository cloudRepository = provideFgDataSource();
    LocationService locationService = appModule.getDispatcher();
    dagger.internal.Preconditions.checkNotNull(locationService);
    LocationRepository locationRepository = new LocationRepository(locationService);
    LocationViewModel.Factory factory = new LocationViewModel.Factory(cloudRepository, locationRepository);
    LocationViewModel viewModel = new ViewModelProvider(activity, factory).get(LocationViewModel.class);
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }

  /**
   * No dependencies are passed in: the owner's default factory, or NewInstanceFactory, creates
   * MainViewModel.
   */
  public final MainViewModel createOwnerViewModel() {
    ViewModelStoreOwner storeOwner = storeOwnerProvider.get();
    ViewModelStore store = storeOwner.getViewModelStore();
    // ComponentActivity and Fragment implement HasDefaultViewModelProviderFactory, so for those
    // owners the owner's own factory is used.
    boolean hasDefaults = storeOwner instanceof HasDefaultViewModelProviderFactory;
    ViewModelProvider.Factory factory;
    if (hasDefaults) {
      factory = ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory();
    } else {
      // Owner has no default factory: fall back to a NewInstanceFactory (lifecycle 2.3 has no
      // creation extras, so the store and factory are all the provider takes)
      factory = new ViewModelProvider.NewInstanceFactory();
    }
    // With NewInstanceFactory, creation goes through MainViewModel's no-argument constructor and
    // fails with a RuntimeException if it has none. An instance already in the store is returned
    // without calling either factory.
    MainViewModel viewModel = new ViewModelProvider(store, factory).get(MainViewModel.class);
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }

  /**
   * Activity-scoped. Its factory gets the AppCache and a new UserRepository, and uses them only if
   * no instance exists yet.
   */
  public final MentionSuggestionViewModel createSearchViewModel() {
    BaseActivity activity = activityProvider.get();
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    UserRepository userRepository = provideAuthManager();
    MentionSuggestionViewModel.Factory factory = new MentionSuggestionViewModel.Factory(appCache, userRepository);
    MentionSuggestionViewModel viewModel = new ViewModelProvider(activity, factory).get(MentionSuggestionViewModel.class);
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }

  /**
   * Not cached. Each call builds a NormeZoNavigatorImpl with a new CloudRepository and a new
   * UrlOpener, plus the Context from the cached contextProvider.
   */
  public final NormeZoNavigatorImpl provideSyncService() {
    Context context = contextProvider.get();
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    return new NormeZoNavigatorImpl(context, appCache, provideFgDataSource(), provideMediaHelper());
  }

  /**
   * Reads the AppCache twice and calls provideConfigStore twice. The first pair goes to
   * NewsFeedViewModel.Factory, and the second to FeedConfig.Factory, which becomes that factory's
   * third argument.
   */
  public final NewsFeedViewModel createGalleryViewModel() {
    BaseActivity activity = activityProvider.get();
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    NewsFeedRepository newsFeedRepository = provideConfigStore();
    AppCache feedAppCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(feedAppCache);
    NewsFeedRepository feedRepository = provideConfigStore();
    FeedConfig.Factory feedConfigFactory = new FeedConfig.Factory(feedAppCache, feedRepository);
    NewsFeedViewModel.Factory factory = new NewsFeedViewModel.Factory(appCache, newsFeedRepository, feedConfigFactory);
    NewsFeedViewModel viewModel = new ViewModelProvider(activity, factory).get(NewsFeedViewModel.class);
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }

  /**
   * Scoped to the store owner, not the activity; only a UserRepository is needed.
   */
  public final NotificationViewModel createWalletViewModel() {
    ViewModelStoreOwner storeOwner = storeOwnerProvider.get();
    UserRepository userRepository = provideAuthManager();
    NotificationViewModel.Factory factory = new NotificationViewModel.Factory(userRepository);
    NotificationViewModel viewModel = new ViewModelProvider(storeOwner, factory).get(NotificationViewModel.class);
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }

  /**
   * A new WebLauncher and a new UrlValidator are created on each call. Only the RemoteConfigReader
   * and AppCache come from appModule.
   */
  public final UrlOpener provideMediaHelper() {
    RemoteConfigReader remoteConfigReader = appModule.getTracker();
    dagger.internal.Preconditions.checkNotNull(remoteConfigReader);
    // The Context comes from the cached contextProvider, so every WebLauncher built here gets the
    // same Context.
    Context context = contextProvider.get();
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    WebLauncher webLauncher = new WebLauncher(context, appCache);
    UrlValidator locale = new UrlValidator();
    return new UrlOpener(remoteConfigReader, webLauncher, locale);
  }

  /**
   * New OrganizationListAdapter per call, bound to the cached activity.
   */
  public final OrganizationListAdapter provideUiHelper() {
    BaseActivity activity = activityProvider.get();
    return new OrganizationListAdapter(activity);
  }

  public final ReactionViewModel createAuthViewModel() {
    BaseActivity activity = activityProvider.get();
    // A new DispatcherProvider is constructed on each call instead of being read from the
    // ServiceLocator. Like the repository, it is used only if the activity has no
    // ReactionViewModel yet.
    DispatcherProvider dispatcherProvider = new DispatcherProvider();
    NewsFeedRepository newsFeedRepository = provideConfigStore();
    ReactionViewModel.Factory factory = new ReactionViewModel.Factory(dispatcherProvider, newsFeedRepository);
    ReactionViewModel viewModel = new ViewModelProvider(activity, factory).get(ReactionViewModel.class);
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }

  /**
   * Activity-scoped; needs only the AppCache and the RemoteConfigReader.
   */
  public final CountryConfigViewModel createProfileViewModel() {
    BaseActivity activity = activityProvider.get();
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    RemoteConfigReader remoteConfigReader = appModule.getTracker();
    dagger.internal.Preconditions.checkNotNull(remoteConfigReader);
    CountryConfigViewModel.CountryConfigViewModelFactory factory = new CountryConfigViewModel.CountryConfigViewModelFactory(appCache, remoteConfigReader);
    CountryConfigViewModel viewModel = new ViewModelProvider(activity, factory).get(CountryConfigViewModel.class);
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }

  public final SelfAssessmentQuestionnaireViewModel createFeedViewModel() {
    BaseActivity activity = activityProvider.get();
    // This AppCache goes to the factory directly, and provideCoreService reads its own AppCache
    // for the repository; the two are separate reads.
    AppCache appCache = appModule.getLogger();
    dagger.internal.Preconditions.checkNotNull(appCache);
    CpdModuleRepository cpdModuleRepository = provideCoreService();
    SelfAssessmentQuestionnaireViewModel.ViewModelFactory factory = new SelfAssessmentQuestionnaireViewModel.ViewModelFactory(appCache, cpdModuleRepository);
    SelfAssessmentQuestionnaireViewModel viewModel = new ViewModelProvider(activity, factory).get(SelfAssessmentQuestionnaireViewModel.class);
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }

  /**
   * Passes the ComponentHolder and TopicApi to the static
   * NewsFeedRepositoryFactory.newsFeedRepository. provideAuthManager calls this method on every
   * run.
   */
  public final TopicRepository createNotifyViewModel() {
    TopicApi topicApi = appModule.getFeedRepository();
    dagger.internal.Preconditions.checkNotNull(topicApi);
    return NewsFeedRepositoryFactory.newsFeedRepository(sdkModule, topicApi);
  }

  /**
   * Wires the providers in dependency order: each Provider or factory is constructed after the
   * ones it takes. Screen-level entries are wrapped in DoubleCheck so each resolves once, while
   * ServiceLocator suppliers and repository factories are left unwrapped. Moving a step above a
   * field it reads would hand a null to that factory.
   */
  private void initialize(final ActivityHolder appModuleParam,
      final UseCaseModule sdkModuleParam, final ComponentHolder networkModuleParam,
      final ActivityModule configModuleParam, final app.ui.util.AppComponent storageModuleParam,
      final UrlValidator localeModuleParam, final Utils uiModuleParam,
      final AppModule navigationModuleParam, final RootCheckModule sessionModuleParam,
      final ViewUtils trackingModuleParam, final CoroutineLauncher mediaModuleParam,
      final ServiceLocator componentModuleParam) {
    // The raw cast lets the DoubleCheck result be stored as a Provider of Context; DoubleCheck
    // keeps the first value it gets.
    this.contextProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(new ActivityHolderProvider(appModuleParam));
    // Assigned early because every screen ViewModel factory below takes this field.
    this.activityProvider = dagger.internal.DoubleCheck.provider(new ActivityProvider(appModuleParam));
    NavigatorProvider navigatorProvider = new NavigatorProvider(componentModuleParam);
    this.navigatorProvider = navigatorProvider;
    SessionProvider sessionProvider = new SessionProvider(componentModuleParam);
    this.sessionProvider = sessionProvider;
    ConfigStoreProvider configStoreProvider = new ConfigStoreProvider(componentModuleParam);
    SettingsProvider settingsProvider = new SettingsProvider(componentModuleParam);
    AccountProvider accountProvider = new AccountProvider(componentModuleParam);
    // Built from the TopicApi supplier; it is the topic-repository input to UserRepositoryFactory
    // below.
    NewsFeedRepositoryFactory newsFeedRepositoryFactory = new NewsFeedRepositoryFactory(networkModuleParam, accountProvider, 1);
    TokenStoreProvider tokenStoreProvider = new TokenStoreProvider(componentModuleParam);
    this.tokenStoreProvider = tokenStoreProvider;
    // Takes the AuthService, UserApi, AppCache, topic-repository and ErrorReporter suppliers, in
    // the same order provideAuthManager passes the objects to UserRepositoryFactory.create.
    UserRepositoryFactory userRepositoryFactory = new UserRepositoryFactory(networkModuleParam, configStoreProvider, settingsProvider, navigatorProvider, newsFeedRepositoryFactory, tokenStoreProvider);
    this.userRepositoryFactory = userRepositoryFactory;
    ViewBinderFactory viewBinderFactory = new ViewBinderFactory(trackingModuleParam);
    ViewHelperFactory viewHelperFactory = new ViewHelperFactory(trackingModuleParam);
    this.viewHelperFactory = viewHelperFactory;
    RegisterStep1ViewModelFactoryProvider registerFormFactory = new RegisterStep1ViewModelFactoryProvider(storageModuleParam, navigatorProvider, sessionProvider, userRepositoryFactory, viewBinderFactory, viewHelperFactory);
    // Each register step follows one pattern: a factory provider over the modules and suppliers,
    // then a DoubleCheck-wrapped ViewModel factory that combines the ActivityModule, the cached
    // activity and that provider.
    this.cpdProvider = dagger.internal.DoubleCheck.provider(new ChecklistViewModelFactory(configModuleParam, activityProvider, registerFormFactory));
    RegisterStep2ViewModelFactoryProvider mobileValidationFactory = new RegisterStep2ViewModelFactoryProvider(storageModuleParam, navigatorProvider, userRepositoryFactory, viewHelperFactory);
    this.paymentProvider = dagger.internal.DoubleCheck.provider(new RegisterStep2ActivityViewModelFactory(configModuleParam, activityProvider, mobileValidationFactory));
    SyncServiceProvider syncServiceProvider = new SyncServiceProvider(componentModuleParam);
    // Built over the OrganizationApi supplier. The register step 3, organization use-case and
    // organization repository factories all share this one instance.
    InstallationOrOrganizationFactory installationOrOrganizationFactory = new InstallationOrOrganizationFactory(networkModuleParam, syncServiceProvider, 1);
    this.installationOrOrganizationFactory = installationOrOrganizationFactory;
    RegisterStep3ViewModelFactoryProvider organizationSuggestionFactory = new RegisterStep3ViewModelFactoryProvider(storageModuleParam, installationOrOrganizationFactory, navigatorProvider);
    this.sharedViewModelProvider = dagger.internal.DoubleCheck.provider(new RegisterStep3ActivityViewModelFactory(configModuleParam, activityProvider, organizationSuggestionFactory));
    RegisterStep4ViewModelFactoryProvider userAuthFactory = new RegisterStep4ViewModelFactoryProvider(storageModuleParam, navigatorProvider, userRepositoryFactory);
    this.navViewModelProvider = dagger.internal.DoubleCheck.provider(new RegisterStep4ActivityViewModelFactory(configModuleParam, activityProvider, userAuthFactory));
    CartStoreProvider cartStoreProvider = new CartStoreProvider(componentModuleParam);
    // Its suppliers follow the argument order that provideOrderService passes to
    // GroupRepositoryFactory.create: AppCache, user repository, GroupService, ErrorReporter.
    GroupRepositoryFactory groupRepositoryFactory = new GroupRepositoryFactory(networkModuleParam, navigatorProvider, userRepositoryFactory, cartStoreProvider, tokenStoreProvider);
    // Stored in a field because RoleSettingsFactory reads it further down.
    this.sessionModule = groupRepositoryFactory;
    GroupPresenterFactory groupPresenterFactory = new GroupPresenterFactory(sdkModuleParam, groupRepositoryFactory, userRepositoryFactory);
    GroupContextFactory groupContextFactory = new GroupContextFactory(storageModuleParam, contextProvider, navigatorProvider, groupRepositoryFactory, groupPresenterFactory);
    this.authProvider = dagger.internal.DoubleCheck.provider(new ScreenViewModelFactory(configModuleParam, activityProvider, groupContextFactory));
    // A second DoubleCheck over a new ActivityProvider, so it keeps its own first result apart
    // from activityProvider. The raw cast stores it as a ViewModelStoreOwner provider.
    this.storeOwnerProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(new ActivityProvider(appModuleParam));
    this.userProvider = dagger.internal.DoubleCheck.provider(new NetworkApiOrRootBeerProvider(sessionModuleParam, activityProvider, 1));
    // FeedItemFactory is built from the AppModule and the AppCache supplier, and cached.
    this.cpdViewModelProvider = dagger.internal.DoubleCheck.provider(new FeedItemFactoryProvider(navigationModuleParam, navigatorProvider));
    SessionStoreProvider sessionStoreProvider = new SessionStoreProvider(componentModuleParam);
    // Takes the StringProvider supplier, the AppCache supplier and the shared
    // InstallationOrOrganizationFactory.
    OrganizationUseCaseFactory organizationUseCaseFactory = new OrganizationUseCaseFactory(storageModuleParam, sessionStoreProvider, navigatorProvider, installationOrOrganizationFactory);
    this.settingsProvider = dagger.internal.DoubleCheck.provider(new ActivityViewModelFactory(configModuleParam, activityProvider, organizationUseCaseFactory));
    OrganizationRepositoryFactory organizationRepositoryFactory = new OrganizationRepositoryFactory(storageModuleParam, contextProvider, navigatorProvider, installationOrOrganizationFactory);
    this.searchProvider = dagger.internal.DoubleCheck.provider(new EditEducationViewModelProvider(configModuleParam, activityProvider, organizationRepositoryFactory));
    UserConfigRepositoryFactory userConfigRepositoryFactory = new UserConfigRepositoryFactory(storageModuleParam, navigatorProvider, userRepositoryFactory, sessionProvider);
    this.profileProvider = dagger.internal.DoubleCheck.provider(new SettingsViewModelFactory(configModuleParam, activityProvider, userConfigRepositoryFactory));
    OrderServiceProvider orderServiceProvider = new OrderServiceProvider(componentModuleParam);
    // Its suppliers follow the argument order of the static createRepository call in
    // provideFgDataSource: ComponentHolder, ContentService, AppCache.
    CloudRepositoryProvider firebaseRepositoryFactory = new CloudRepositoryProvider(networkModuleParam, orderServiceProvider, navigatorProvider);
    this.firebaseRepositoryFactory = firebaseRepositoryFactory;
    ViewModelOwnerProvider viewModelOwnerProvider = new ViewModelOwnerProvider(componentModuleParam);
    // CloudSyncFactory also takes the CompositeDisposable supplier alongside the cloud repository
    // factory.
    CloudSyncFactory cloudSyncFactory = new CloudSyncFactory(storageModuleParam, firebaseRepositoryFactory, viewModelOwnerProvider);
    this.orderProvider = dagger.internal.DoubleCheck.provider(new SessionViewModelFactory(configModuleParam, activityProvider, cloudSyncFactory));
    CloudRepositoryFactory cloudRepositoryFactory = new CloudRepositoryFactory(storageModuleParam, navigatorProvider, firebaseRepositoryFactory);
    this.cartProvider = dagger.internal.DoubleCheck.provider(new CountrySelectionViewModelProvider(configModuleParam, activityProvider, cloudRepositoryFactory));
    AuthProvider authProvider = new AuthProvider(componentModuleParam);
    LocationOrServiceFactory locationOrServiceFactory = new LocationOrServiceFactory(networkModuleParam, authProvider, 1);
    // sessionModule here is the field set above to groupRepositoryFactory, not the RootCheckModule
    // parameter.
    RoleSettingsFactory roleSettingsFactory = new RoleSettingsFactory(storageModuleParam, userRepositoryFactory, locationOrServiceFactory, navigatorProvider, sessionProvider, sessionModule);
    this.feedProvider = dagger.internal.DoubleCheck.provider(new ListViewModelFactory(configModuleParam, activityProvider, roleSettingsFactory));
    ContextRepositoryFactory contextRepositoryFactory = new ContextRepositoryFactory(storageModuleParam, contextProvider, navigatorProvider, userRepositoryFactory);
    this.notifyProvider = dagger.internal.DoubleCheck.provider(new EditAboutViewModelProvider(configModuleParam, activityProvider, contextRepositoryFactory));
    TopicRepositoryFactory topicRepositoryFactory = new TopicRepositoryFactory(storageModuleParam, userRepositoryFactory, navigatorProvider);
    this.helpProvider = dagger.internal.DoubleCheck.provider(new DeleteAccountViewModelProvider(configModuleParam, activityProvider, topicRepositoryFactory));
    FgDataProvider fgDataProvider = new FgDataProvider(componentModuleParam);
    // Its suppliers follow the argument order of ChatRepositoryFactory.create in
    // provideConfigStore: NewsFeedApi, then AppCache.
    this.chatRepositoryFactory = new ChatRepositoryFactory(networkModuleParam, fgDataProvider, navigatorProvider);
    SharedViewModelProvider sharedViewModelProvider = new SharedViewModelProvider(componentModuleParam);
    // Same shape over the NetworkApi supplier. It is the last step, and nothing earlier depends on
    // it.
    this.workerRepositoryFactory = new WorkerRepositoryFactory(networkModuleParam, sharedViewModelProvider, navigatorProvider);
  }

  /**
   * Collects the twelve modules. Only appModule and componentModule have setter methods, each
   * rejecting null with NullPointerException. The other ten are public fields that build fills
   * with defaults when they are null.
   */
  public static final class AppComponentBuilder {
    public ActivityHolder appModule;

    public UseCaseModule sdkModule;

    public ComponentHolder networkModule;

    public ActivityModule configModule;

    public app.ui.util.AppComponent storageModule;

    public UrlValidator localeModule;

    public Utils uiModule;

    public AppModule navigationModule;

    public RootCheckModule sessionModule;

    public ViewUtils trackingModule;

    public CoroutineLauncher mediaModule;

    public ServiceLocator componentModule;

    public final AppComponentBuilder appModule(ActivityHolder appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    public final AppComponentBuilder componentModule(ServiceLocator componentModule) {
      this.componentModule = dagger.internal.Preconditions.checkNotNull(componentModule);
      return this;
    }

    public final AppComponent build() {
      // ActivityHolder has no default, so build throws IllegalStateException when appModule was
      // never set.
      dagger.internal.Preconditions.checkBuilderRequirement(appModule, ActivityHolder.class);
      // Each remaining module left null gets a new instance from its no-argument constructor.
      if (sdkModule == null) {
        this.sdkModule = new UseCaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new ComponentHolder();
      }
      if (configModule == null) {
        this.configModule = new ActivityModule();
      }
      if (storageModule == null) {
        this.storageModule = new app.ui.util.AppComponent();
      }
      if (localeModule == null) {
        this.localeModule = new UrlValidator();
      }
      if (uiModule == null) {
        this.uiModule = new Utils();
      }
      if (navigationModule == null) {
        this.navigationModule = new AppModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new RootCheckModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new ViewUtils();
      }
      if (mediaModule == null) {
        this.mediaModule = new CoroutineLauncher();
      }
      // Checked after the defaults are filled in, so a missing ServiceLocator still throws
      // IllegalStateException even though the other modules are now set.
      dagger.internal.Preconditions.checkBuilderRequirement(componentModule, ServiceLocator.class);
      // The argument order matches the constructor, which stores them under other field names; for
      // example, componentModule becomes the component's appModule field.
      return new AppComponent(appModule, sdkModule, networkModule, configModule, storageModule, localeModule, uiModule, navigationModule, sessionModule, trackingModule, mediaModule, componentModule);
    }
  }

  /**
   * Every nested Provider below holds the ServiceLocator, calls one of its getters on each get()
   * with no caching, and throws NullPointerException on null. This one supplies the NetworkApi
   * from getAccountRepository to WorkerRepositoryFactory.
   */
  public static final class SharedViewModelProvider implements javax.inject.Provider<NetworkApi> {
    public final ServiceLocator module;

    public SharedViewModelProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final NetworkApi get() {
      NetworkApi instance = module.getAccountRepository();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  /**
   * Supplies the NewsFeedApi from getThemeProvider to ChatRepositoryFactory; provideConfigStore
   * reads the same getter.
   */
  public static final class FgDataProvider implements javax.inject.Provider<NewsFeedApi> {
    public final ServiceLocator module;

    public FgDataProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final NewsFeedApi get() {
      NewsFeedApi instance = module.getThemeProvider();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  /**
   * Supplies the RoleApi from getAuthRepository to LocationOrServiceFactory.
   */
  public static final class AuthProvider implements javax.inject.Provider<RoleApi> {
    public final ServiceLocator module;

    public AuthProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final RoleApi get() {
      RoleApi instance = module.getAuthRepository();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  /**
   * Yields the CompositeDisposable from getChatRepository on each get().
   */
  public static final class ViewModelOwnerProvider implements javax.inject.Provider<CompositeDisposable> {
    public final ServiceLocator module;

    public ViewModelOwnerProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final CompositeDisposable get() {
      CompositeDisposable instance = module.getChatRepository();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  /**
   * Supplies the ContentService from getLocationRepository to CloudRepositoryProvider;
   * provideFgDataSource reads the same getter.
   */
  public static final class OrderServiceProvider implements javax.inject.Provider<ContentService> {
    public final ServiceLocator module;

    public OrderServiceProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final ContentService get() {
      ContentService instance = module.getLocationRepository();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  /**
   * Supplies the StringProvider from getImageLoader to OrganizationUseCaseFactory.
   */
  public static final class SessionStoreProvider implements javax.inject.Provider<StringProvider> {
    public final ServiceLocator module;

    public SessionStoreProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final StringProvider get() {
      StringProvider instance = module.getImageLoader();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  /**
   * Supplies the GroupService from getUserRepository to GroupRepositoryFactory.
   */
  public static final class CartStoreProvider implements javax.inject.Provider<GroupService> {
    public final ServiceLocator module;

    public CartStoreProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final GroupService get() {
      GroupService instance = module.getUserRepository();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  /**
   * Supplies the OrganizationApi from getDeviceInfo to InstallationOrOrganizationFactory;
   * provideStoreFactory reads the same getter.
   */
  public static final class SyncServiceProvider implements javax.inject.Provider<OrganizationApi> {
    public final ServiceLocator module;

    public SyncServiceProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final OrganizationApi get() {
      OrganizationApi instance = module.getDeviceInfo();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  /**
   * Supplies the ErrorReporter from getStorage, shared by the user and group repository factories.
   */
  public static final class TokenStoreProvider implements javax.inject.Provider<ErrorReporter> {
    public final ServiceLocator module;

    public TokenStoreProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final ErrorReporter get() {
      ErrorReporter instance = module.getStorage();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  /**
   * Supplies the TopicApi from getFeedRepository to NewsFeedRepositoryFactory;
   * createNotifyViewModel reads the same getter.
   */
  public static final class AccountProvider implements javax.inject.Provider<TopicApi> {
    public final ServiceLocator module;

    public AccountProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final TopicApi get() {
      TopicApi instance = module.getFeedRepository();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  /**
   * Supplies the UserApi from getSettingsRepository to UserRepositoryFactory.
   */
  public static final class SettingsProvider implements javax.inject.Provider<UserApi> {
    public final ServiceLocator module;

    public SettingsProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final UserApi get() {
      UserApi instance = module.getSettingsRepository();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  /**
   * Supplies the AuthService from getAlertRepository to UserRepositoryFactory.
   */
  public static final class ConfigStoreProvider implements javax.inject.Provider<AuthService> {
    public final ServiceLocator module;

    public ConfigStoreProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final AuthService get() {
      AuthService instance = module.getAlertRepository();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  /**
   * Supplies the RemoteConfigReader from getTracker to the register step 1, user config and role
   * settings factories.
   */
  public static final class SessionProvider implements javax.inject.Provider<RemoteConfigReader> {
    public final ServiceLocator module;

    public SessionProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final RemoteConfigReader get() {
      RemoteConfigReader instance = module.getTracker();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  /**
   * Supplies the AppCache from getLogger; many factories built in initialize share this one
   * instance.
   */
  public static final class NavigatorProvider implements javax.inject.Provider<AppCache> {
    public final ServiceLocator module;

    public NavigatorProvider(ServiceLocator module) {
      this.module = module;
    }

    @Override
    public final AppCache get() {
      AppCache instance = module.getLogger();
      dagger.internal.Preconditions.checkNotNull(instance);
      return instance;
    }
  }

  // The names the group feed screen (app.feed.postmenu.GroupRecentPostsFragment) reads these
  // members under (the generated fragment code it was written against).

  public final MainViewModel mainActivityViewModel() {
    return createOwnerViewModel();
  }

  /**
   * Activity-scoped NewsFeedViewModel through createGalleryViewModel.
   */
  public final NewsFeedViewModel newsfeedViewModel() {
    return createGalleryViewModel();
  }

  /**
   * Returns the cached provider itself, so every caller's get() yields one FeedItemFactory.
   */
  public final javax.inject.Provider<FeedItemFactory> getNewsfeedViewItemMapperProvider() {
    return cpdViewModelProvider;
  }

  public final app.prefs.LocalStore preferences() {
    // Read from the ServiceLocator on each call; a null LocalStore throws NullPointerException.
    app.prefs.LocalStore preferences = appModule.getPreferences();
    dagger.internal.Preconditions.checkNotNull(preferences);
    return preferences;
  }

  public final UserUseCase userUseCase() {
    // New UserUseCase on each call, as createNavigatorViewModel builds it.
    return createNavigatorViewModel();
  }

  /** The analytics tracker is the app-wide app.analytics.Analytics object. */
  public final javax.inject.Provider<app.analytics.Analytics> getAnalyticsTrackerProvider() {
    // A new lambda provider is returned on each call, but every get() yields the same INSTANCE.
    return () -> app.analytics.Analytics.INSTANCE;
  }

  public final NormeZoNavigatorImpl deepLinkHandler() {
    // New NormeZoNavigatorImpl on each call, with its own CloudRepository and UrlOpener.
    return provideSyncService();
  }

  /** The AppCache of the component's service locator (the screens' name for getAppCache()). */
  public final AppCache appCache() {
    return getAppCache();
  }

  /** A new list adapter for a screen's rows (the app's EducationPresenter). */
  public final app.education.EducationPresenter provideEducate() {
    // Built with its no-argument constructor; nothing from the graph is passed in.
    return new app.education.EducationPresenter();
  }

  /**
   * The CPD downloads' local store (the saved modules and their files), as DownloadedCpdActivity
   * names it: the same MediaFileCleaner as providePjRepository().
   */
  public final MediaFileCleaner getLocalPersistence() {
    return providePjRepository();
  }
}

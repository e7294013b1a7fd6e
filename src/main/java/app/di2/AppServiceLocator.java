/*
 * App-wide ServiceLocator built once from a set of module objects. The constructor keeps three of
 * them for getters and hands the rest to initialize. initialize wires factory objects into a graph
 * and stores the entry points in fields. Most providers are wrapped in DoubleCheck, so the first
 * get builds the object and later gets return the same one; a few factories stay unwrapped. Most
 * getters just call get on one field. getChatRepository makes a new CompositeDisposable each time,
 * and getMediaStore lazily builds one Room database under this object's lock.
 */
package app.di2;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import javax.inject.Provider;

import app.api.AuthService;
import app.api.ChatService;
import app.di3.BindingModule;
import common.AppModule;
import app.api.ContentService;
import app.api.CpdModuleService;
import app.api.CpdService;
import app.api.DrugService;
import app.api.EventService;
import app.api.FeedbackService;
import app.api.GroupService;
import app.api.HomeService;
import app.api.InstallationService;
import app.api.JobService;
import app.api.LocationService;
import app.api.NetworkApi;
import app.api.NewsFeedApi;
import app.api.OrganizationApi;
import app.api.QuestionApi;
import app.api.RoleApi;
import app.api.TopicApi;
import app.api.UploadService;
import app.api.UserApi;
import app.api.VersionApi;

import app.cpd.db.FeedDataSource;

import app.errors.ErrorReporter;

import app.prefs.LocalStore;
import app.prefs.PrefsProvider;
import app.prefs.StringProvider;

import app.repository.AppCache;

import app.ui.util.AppComponent;
import app.ui.util.NetworkUtils;

import auth.AuthTokenAuthenticator;

import retrofit2.Retrofit;

import com.normezo.v5.db.AppDatabase;

import common.NumberFormatter;

import converters.PointsConverter;

import app.di3.ApiServiceFactory;
import app.di3.ApplicationInstanceProvider;
import app.di3.ApplicationHolder;
import app.di3.BaseUrlFactory;
import app.di3.AuthServiceProvider;
import app.di3.ChatServiceFactory;
import app.di3.AppCacheRepositoryFactory;
import app.di3.ComponentFactory;
import app.di3.RemoteConfigReaderProvider;
import app.di3.CloudConfigRetrofitFactory;
import app.di3.ApplicationProvider;
import app.di3.CpdServiceFactory;
import app.di3.RetrofitProvider;
import app.di3.CustomerSupportServiceFactory;
import app.di3.PreferencesSessionStoreProvider;
import app.di3.LoggingInterceptorProvider;
import app.di3.PelteMexServiceFactory;
import app.di3.ErrorAwareRepositoryFactory;
import app.di3.EventsServiceFactory;
import app.di3.FirebaseServiceFactory;
import app.di3.MoshiConverterFactoryProvider;
import app.di3.GroupServiceFactory;
import app.di3.GsonFactory;
import app.di3.HomeScreenServiceFactory;
import app.di3.InstallationOrOrganizationFactory;
import app.di3.AuthClientProvider;
import app.di3.JobServiceFactory;
import app.di3.MoshiProvider;
import app.di3.DefaultSessionStoreProvider;
import app.di3.LocationOrServiceFactory;
import app.di3.OkHttpClientProvider;
import app.di3.MainRetrofitFactory;
import app.di3.MixedServiceFactory;
import app.di3.ModuleServiceFactory;
import app.di3.NewsFeedRepositoryFactory;
import app.di3.OrganizationServiceFactory;
import app.di3.ActivityOrErrorReporterProvider;
import app.di3.QuestionAnswerServiceFactory;
import app.di3.VersionApiProvider;
import app.di3.OkHttpClientWithAuthProvider;
import app.di3.RetrofitWithAuthProvider;
import app.di3.RoleApiProvider;
import app.di3.SelectorProvider;
import app.di3.NetworkApiOrRootBeerProvider;
import app.di3.SingletonFactory;
import app.di3.TopicApiProvider;
import app.di3.UserApiProvider;
import app.di3.Utils;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

import listeners.TagsAccordionListener;

import network.HttpModule;

import kotlin.jvm.internal.Intrinsics;

import remoteconfig.RemoteConfigReader;
import remoteconfig.RemoteConfigSource;

import app.di3.GsonModule;

/**
 * App-wide ServiceLocator. initialize() sets up every provider once, and each getter then goes
 * through its provider.
 */
public final class AppServiceLocator implements ServiceLocator {

    /**
     * Cached context. getMediaStore reads it for the Room builder, so every call sees the same
     * Context.
     */
    public Provider<Context> contextProvider;
    /**
     * Cached Gson from the GsonModule, returned by getResourceResolver.
     */
    public Provider<Gson> apiClientProvider;
    /**
     * One cached AppCache. The same instance feeds the client cache, the authenticator factory and
     * the CPD Retrofit, and getLogger returns it.
     */
    public Provider<AppCache> realmInteractorProvider;
    public Provider<VersionApi> versionServiceProvider;
    /**
     * Not wrapped in a cache. The auth client factory and the upload client factory each ask it
     * for an interceptor.
     */
    public LoggingInterceptorProvider dataStore;
    /**
     * Unwrapped, like the two fields below, so each consumer's get goes back to the factory.
     */
    public OkHttpClientWithAuthProvider clientFactory;
    public MoshiConverterFactoryProvider decoderFactory;
    public AuthClientProvider interactorFactory;
    /**
     * Cached. getAnalytics returns it, and it is also the source the config reader is built from.
     */
    public Provider<RemoteConfigSource> remoteConfigServiceProvider;
    public Provider<RemoteConfigReader> appConfigRepositoryProvider;
    public Provider<InstallationService> sessionServiceProvider;
    public Provider<ErrorReporter> errorReportingServiceProvider;
    public Provider<EventService> repositoryProvider;
    /**
     * Cached authenticator. The same provider is passed to the shared Retrofit factory and read by
     * getNetworkClient.
     */
    public Provider<AuthTokenAuthenticator> exoFullscreenHelperProvider;
    public Provider<OrganizationApi> organizationsApiProvider;
    public Provider<FeedbackService> orchestratorProvider;
    public Provider<UserApi> apiServiceProvider;
    /**
     * Cached shared Retrofit. Most service providers in initialize are built from it.
     */
    public Provider<Retrofit> retrofitProvider;
    public Provider<GroupService> jobServiceProvider;
    public Provider<JobService> editJobServiceProvider;
    public Provider<NewsFeedApi> calendarServiceProvider;
    public Provider<NetworkApi> messageRepositoryProvider;
    public Provider<ChatService> reportServiceProvider;
    public Provider<AuthService> inviteRepositoryProvider;
    public Provider<QuestionApi> questionApiProvider;
    public Provider<TopicApi> topicServiceProvider;
    public Provider<LocationService> useCaseProvider;
    public Provider<ContentService> locationServiceProvider;
    public Provider<CpdService> cpdServiceProvider;
    public Provider<CpdModuleService> reportRepositoryProvider;
    public Provider<LocalStore> sharedPrefProvider;
    public Provider<DrugService> preferencesManagerProvider;
    public Provider<HomeService> preferencesProvider;
    public Provider<RoleApi> springServiceProvider;

    public Provider<StringProvider> prefsProvider;
    /**
     * Calling getClass on this field in getMediaStore fails fast with NullPointerException if the
     * module is null.
     */
    public final NumberFormatter appModule2;
    public final TagsAccordionListener dbModule2;
    public final PointsConverter scopeModule2;

    /**
     * Built from its own Retrofit rather than from retrofitProvider.
     */
    public Provider<UploadService> uploadServiceProvider;

    /**
     * Created lazily by getMediaStore and guarded by this object's lock; null until the first
     * call.
     */
    private AppDatabase feedDatabase;

    public AppServiceLocator(ApplicationHolder appModule, AppModule viewModelModule, BindingModule dbModule, HttpModule scopeModule, BindingModule viewBindingModule, GsonModule gsonModule, PointsConverter featureFlagModule, AppComponent scopeModuleFactory, NetworkUtils getServiceModule, Utils networkModule, AppModule clientHolderProvider, AppComponent contextModule, NumberFormatter app, TagsAccordionListener tagsAccordionListener) {
        // These fields are final, so only a constructor can set them; initialize never reads them.
        this.scopeModule2 = featureFlagModule;
        this.appModule2 = app;
        this.dbModule2 = tagsAccordionListener;
        // initialize's parameter order differs from this constructor's, so each argument is placed
        // by name. dbModule and viewBindingModule are both BindingModule, so swapping them would
        // still compile.
        initialize(appModule,viewModelModule,scopeModuleFactory,viewBindingModule,contextModule,getServiceModule,networkModule, clientHolderProvider, dbModule, scopeModule, gsonModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationHolder appModule, final AppModule viewModelModule, final AppComponent scopeModuleFactory, final BindingModule viewBindingModule, final AppComponent contextModule, final NetworkUtils getServiceModule, final Utils networkModule, final AppModule clientHolderProvider, final BindingModule dbModule, final HttpModule scopeModule, final GsonModule gsonModule){

        // DoubleCheck builds on the first get and then returns the same instance. It locks, so
        // concurrent first calls still build only once.
        Provider<Context> contextProvider = DoubleCheck.provider(new ApplicationProvider(appModule));

        this.contextProvider = contextProvider;

        Provider<Gson> apiClientProvider = DoubleCheck.provider(new GsonFactory(gsonModule));

        this.apiClientProvider = apiClientProvider;

        // Left unwrapped, so the auth client factory and the upload client factory each get the
        // interceptor through their own call.
        dataStore = new LoggingInterceptorProvider(networkModule);

        // The AuthServiceProvider result is cached and used only to build the session store
        // provider below.
        var cacheProvider = DoubleCheck.provider(new AuthServiceProvider(viewModelModule));


        PreferencesSessionStoreProvider realmProvider = new PreferencesSessionStoreProvider(viewModelModule, cacheProvider);

        // This one cached instance backs both getLogger() and the client cache below, so the two
        // share a single AppCache.
        var interactorProvider = DoubleCheck.provider(realmProvider);

        this.realmInteractorProvider = interactorProvider;

        // Takes the cached AppCache. Its own result is cached in turn and given to the OkHttp
        // client factory.
        AppCacheRepositoryFactory cacheFactory = new AppCacheRepositoryFactory(clientHolderProvider, interactorProvider);
        var cacheFactoryProvider = DoubleCheck.provider(cacheFactory);
        // clientFactory, decoderFactory and interactorFactory stay unwrapped factories, so each
        // use of them can build a new object.
        OkHttpClientWithAuthProvider clientFactory = new OkHttpClientWithAuthProvider(networkModule, dataStore, cacheFactoryProvider);

        var clientFactoryProvider = clientFactory;

        this.clientFactory = clientFactoryProvider;

        BaseUrlFactory factory = new BaseUrlFactory(networkModule);

        // The same SelectorProvider class is built again later with 1 and scopeModule. Here it
        // takes 0 and networkModule and feeds only the Moshi provider.
        SelectorProvider selectorFactory = new SelectorProvider(0,networkModule);

        MoshiProvider factory2 = new MoshiProvider(networkModule, selectorFactory);

        // The converter factory wraps the Moshi provider. Both stay unwrapped, and every Retrofit
        // factory below reuses this converter factory.
        MoshiConverterFactoryProvider factory3 = new MoshiConverterFactoryProvider(networkModule, factory2);

        this.decoderFactory = factory3;

        // Combines the OkHttp client factory, base URL and converter. It stays unwrapped, but its
        // two consumers, ApiServiceFactory and ErrorAwareRepositoryFactory, are both cached.
        AuthClientProvider factory4 = new AuthClientProvider(getServiceModule, clientFactoryProvider, factory, factory3);

        var interactorFactoryProvider = factory4;

        this.interactorFactory = factory4;

        ApiServiceFactory factory5 = new ApiServiceFactory(getServiceModule, interactorFactoryProvider);

        var clientProvider = DoubleCheck.provider(factory5);

        // Cached AuthService, returned by getAlertRepository.
        inviteRepositoryProvider = clientProvider;

        // The second SelectorProvider, with 1 and scopeModule. Its cached result is the
        // RemoteConfigSource held in remoteConfigServiceProvider.
        var sharedProvider = DoubleCheck.provider(new SelectorProvider(1,scopeModule));

        remoteConfigServiceProvider = sharedProvider;

        // These two cached providers are not stored or passed on, so nothing built here ever reads
        // them.
        DoubleCheck.provider(new ComponentFactory(dbModule));
        DoubleCheck.provider(new SingletonFactory(dbModule));

        RemoteConfigReaderProvider configProvider = new RemoteConfigReaderProvider(scopeModule, sharedProvider);

        // The reader depends on the cached source above, so getTracker and getAnalytics share one
        // source.
        var configProvider2 = DoubleCheck.provider(configProvider);

        appConfigRepositoryProvider = configProvider2;

        // A Retrofit built from the converter factory and cached. Only the ContentService provider
        // on the next line consumes it.
        var configServiceProvider = DoubleCheck.provider(new CloudConfigRetrofitFactory(networkModule, this.decoderFactory));

        locationServiceProvider = DoubleCheck.provider(new FirebaseServiceFactory(getServiceModule, configServiceProvider));

        ActivityOrErrorReporterProvider ownerFactory = new ActivityOrErrorReporterProvider(1,viewBindingModule);

        // Cached, so getStorage, the authenticator factory and the CPD Retrofit factory all share
        // one ErrorReporter.
        var ownerFactoryProvider = DoubleCheck.provider(ownerFactory);

        errorReportingServiceProvider = ownerFactoryProvider;

        // Takes the AppComponent, the cached AppCache, the auth client factory and the cached
        // error reporter.
        ErrorAwareRepositoryFactory factory6 = new ErrorAwareRepositoryFactory(scopeModuleFactory,interactorProvider,interactorFactoryProvider,ownerFactoryProvider);

        var factory6Provider = DoubleCheck.provider(factory6);

        exoFullscreenHelperProvider = factory6Provider;

        // Every Retrofit-backed service below shares this one cached Retrofit instance.
        RetrofitWithAuthProvider retrofitProvider = new RetrofitWithAuthProvider(networkModule,factory3,clientFactoryProvider,factory6Provider);



        var retrofitProvider2 = DoubleCheck.provider(retrofitProvider);

        this.retrofitProvider = retrofitProvider2;

        // Each service from here on follows one pattern: a factory given the service module and
        // the cached shared Retrofit, wrapped in DoubleCheck and stored in the field its getter
        // reads. The field a getter reads is the one assigned here, whatever its name. For
        // instance, getUserRepository reads jobServiceProvider, which holds the GroupService.
        var organizationProvider = DoubleCheck.provider(new OrganizationServiceFactory(getServiceModule, retrofitProvider2));

        organizationsApiProvider = organizationProvider;

        var postProvider = DoubleCheck.provider(new GroupServiceFactory(getServiceModule, retrofitProvider2));

        jobServiceProvider = postProvider;

        var sessionProvider2 = DoubleCheck.provider(new InstallationOrOrganizationFactory(getServiceModule, retrofitProvider2,0));

        sessionServiceProvider = sessionProvider2;

        var membersRepositoryProvider = DoubleCheck.provider(new UserApiProvider(getServiceModule, retrofitProvider2));

        apiServiceProvider = membersRepositoryProvider;

        var editJobProvider = DoubleCheck.provider(new JobServiceFactory(getServiceModule, retrofitProvider2));

        editJobServiceProvider = editJobProvider;

        var calendarProvider = DoubleCheck.provider(new NewsFeedRepositoryFactory(getServiceModule, retrofitProvider2,0));

        calendarServiceProvider = calendarProvider;

        var messageRepositoryProvider2 = DoubleCheck.provider(new NetworkApiOrRootBeerProvider(getServiceModule, retrofitProvider2,0));

        messageRepositoryProvider = messageRepositoryProvider2;

        // The CpdModuleService goes into reportRepositoryProvider, which getEventRepository reads.
        var versionProvider = DoubleCheck.provider(new MixedServiceFactory(getServiceModule, retrofitProvider2,0));

        reportRepositoryProvider = versionProvider;

        // The VersionApi goes into versionServiceProvider, which getSession reads.
        var inviteRepositoryProvider2 = DoubleCheck.provider(new VersionApiProvider(getServiceModule, retrofitProvider2));

        versionServiceProvider = inviteRepositoryProvider2;

        var cpdProvider = DoubleCheck.provider(new EventsServiceFactory(getServiceModule, retrofitProvider2));

        repositoryProvider = cpdProvider;

        var questionApiProvider2 = DoubleCheck.provider(new QuestionAnswerServiceFactory(getServiceModule, retrofitProvider2));

        questionApiProvider = questionApiProvider2;

        var useCaseProvider2 = DoubleCheck.provider(new LocationOrServiceFactory(getServiceModule, retrofitProvider2,0));

        useCaseProvider = useCaseProvider2;

        var orchestratorProvider2 = DoubleCheck.provider(new ChatServiceFactory(getServiceModule, retrofitProvider2));

        reportServiceProvider = orchestratorProvider2;

        var saferxProvider = DoubleCheck.provider(new PelteMexServiceFactory(getServiceModule, retrofitProvider2));

        preferencesManagerProvider = saferxProvider;

        var pubmedProvider = DoubleCheck.provider(new CustomerSupportServiceFactory(getServiceModule, retrofitProvider2));

        orchestratorProvider = pubmedProvider;

        // Upload service gets its own Retrofit built with a logging client, separate from the
        // shared instance.
        var firebaseServiceProvider = DoubleCheck.provider(new RetrofitProvider(networkModule, factory3,new OkHttpClientProvider(networkModule, dataStore)));

        // This Retrofit is built without the authenticator and the AppCache-backed client factory
        // that the shared Retrofit takes.
        var sessionServiceProvider2 = DoubleCheck.provider(new ModuleServiceFactory(getServiceModule, firebaseServiceProvider));

        uploadServiceProvider = sessionServiceProvider2;

        var topicProvider = DoubleCheck.provider(new TopicApiProvider(getServiceModule, retrofitProvider2));

        topicServiceProvider = topicProvider;

        var organizationsApiProvider2 = DoubleCheck.provider(new RoleApiProvider(getServiceModule, retrofitProvider2));

        springServiceProvider = organizationsApiProvider2;

        // CPD service runs on yet another Retrofit, which also takes the AppCache and the error
        // owner.
        var useCaseProvider3 = DoubleCheck.provider(new MainRetrofitFactory(networkModule, factory3,realmInteractorProvider,clientFactoryProvider,ownerFactoryProvider));

        // The only consumer of the CPD Retrofit. getCardRepository returns its result.
        var useCaseProvider4 = DoubleCheck.provider(new CpdServiceFactory(getServiceModule, useCaseProvider3));

        cpdServiceProvider = useCaseProvider4;

        // Session store from contextModule, cached and returned by getPreferences.
        var preferencesManagerProvider2 = DoubleCheck.provider(new DefaultSessionStoreProvider(contextModule));

        sharedPrefProvider = preferencesManagerProvider2;

        // Cached, and used only by PrefsProvider.
        var application = DoubleCheck.provider(new ApplicationInstanceProvider(appModule));

        // The raw Provider types here are why initialize suppresses unchecked warnings.
        Provider storeProvider = new PrefsProvider(application);

        // Memoize the provider unless it already caches its instance.
        Provider contextProvider3 = storeProvider;

        // Wrapping a provider that already caches would add a second, pointless layer. SingleCheck
        // caches lazily but does not lock, unlike DoubleCheck.
        if (!(storeProvider instanceof SingleCheck) && !(storeProvider instanceof DoubleCheck)) {
            contextProvider3 = SingleCheck.provider(storeProvider);
        }

        // SingleCheck builds the StringProvider on the first get. Without a lock, two threads
        // racing on that first get may both build one.
        prefsProvider = contextProvider3;

        // Assigned last; after it, every field the getters read is set.
        var preferencesProvider2 = DoubleCheck.provider(new HomeScreenServiceFactory(getServiceModule, retrofitProvider2));

        preferencesProvider = preferencesProvider2;
    }

    @Override
    public final NetworkApi getAccountRepository() {
        return messageRepositoryProvider.get();
    }

    /**
     * Not cached: each call returns a new CompositeDisposable.
     */
    @Override
    public final CompositeDisposable getChatRepository() {
        // getClass throws NullPointerException when the module is null, so the call fails before
        // any disposable is made.
        scopeModule2.getClass();
        // Nothing here keeps a reference to it, so disposing it is up to the caller.
        return new CompositeDisposable();
    }

    @Override
    public final CpdService getCardRepository() {
        // Comes from the CPD Retrofit, not the shared one.
        return cpdServiceProvider.get();
    }

    @Override
    public final LocalStore getPreferences() {
        return sharedPrefProvider.get();
    }

    @Override
    public final InstallationService getConfig() {
        return sessionServiceProvider.get();
    }
    @Override
    public final VersionApi getSession() {
        return versionServiceProvider.get();
    }

    @Override
    public final RoleApi getAuthRepository() {
        return springServiceProvider.get();
    }

    @Override
    public final JobService getPostRepository() {
        return editJobServiceProvider.get();
    }

    @Override
    public final AuthTokenAuthenticator getNetworkClient() {
        // The same cached authenticator that the shared Retrofit factory received.
        return exoFullscreenHelperProvider.get();
    }

    @Override
    public final StringProvider getImageLoader() {
        // SingleCheck builds it on the first call and returns that instance afterwards.
        return prefsProvider.get();
    }

    @Override
    public final UploadService getTagRepository() {
        // Backed by the separate Retrofit built with the logging client.
        return uploadServiceProvider.get();
    }


    @Override
    public final NewsFeedApi getThemeProvider() {
        return calendarServiceProvider.get();
    }

    @Override
    public final RemoteConfigSource getAnalytics() {
        // The same cached source the config reader from getTracker was built on.
        return remoteConfigServiceProvider.get();
    }

    /**
     * The first call opens a Room builder for the "normezo-db" database, with the migrations
     * applied; every call returns the feed data source of that one database.
     */
    @Override
    public final FeedDataSource getMediaStore() {
        // Read before the lock; the cached provider needs no extra locking.
        Context context = contextProvider.get();
        this.appModule2.getClass();
        // Throws NullPointerException naming context if the provider returned null.
        Intrinsics.checkNotNullParameter(context, "context");
        AppDatabase database;
        // The lock makes the null check and the build one step, so two threads calling at once
        // still create only one database.
        synchronized (this) {
            if (feedDatabase == null) {
                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "normezo-db");
                // Room otherwise throws when a query runs on the main thread; this lifts that
                // check for every DAO of this database.
                builder.allowMainThreadQueries();
                // This is the only migration registered on the builder.
                builder.addMigrations(AppDatabase.Companion.getMIGRATION_1_2());
                feedDatabase = builder.build();
            }
            // Copied to a local inside the lock, so the DAO call below runs outside it.
            database = feedDatabase;
        }
        this.dbModule2.getClass();
        // The database is shared, but getCpdDao is called again on every request; nothing here
        // caches the DAO.
        FeedDataSource feedDataSource = database.getCpdDao();
        // Throws NullPointerException if the DAO is null, rather than returning null to the
        // caller.
        Preconditions.checkNotNullFromProvides(feedDataSource);
        return feedDataSource;
    }

    @Override
    public final FeedbackService getGroupRepository() {
        return orchestratorProvider.get();
    }

    @Override
    public final AuthService getAlertRepository() {
        // Cached AuthService from the ApiServiceFactory.
        return inviteRepositoryProvider.get();
    }

    @Override
    public final QuestionApi getSearchRepository() {
        return questionApiProvider.get();
    }

    /**
     * jobServiceProvider holds the GroupService built from the shared Retrofit.
     */
    @Override
    public final GroupService getUserRepository() {
        return jobServiceProvider.get();
    }

    @Override
    public final TopicApi getFeedRepository() {
        return topicServiceProvider.get();
    }

    @Override
    public final AppCache getLogger() {
        // The same AppCache instance that the client cache, the authenticator and the CPD Retrofit
        // were built with.
        return realmInteractorProvider.get();
    }

    @Override
    public final CpdModuleService getEventRepository() {
        return reportRepositoryProvider.get();
    }
    @Override
    public final HomeService getNotificationRepository() {
        return preferencesProvider.get();
    }

    @Override
    public final ErrorReporter getStorage() {
        // The same instance that was handed to the authenticator factory and the CPD Retrofit
        // factory.
        return errorReportingServiceProvider.get();
    }

    @Override
    public final UserApi getSettingsRepository() {
        return apiServiceProvider.get();
    }

    @Override
    public final RemoteConfigReader getTracker() {
        // Built on the same cached source that getAnalytics returns.
        return appConfigRepositoryProvider.get();
    }

    @Override
    public final Gson getResourceResolver() {
        return apiClientProvider.get();
    }

    @Override
    public final LocationService getDispatcher() {
        return useCaseProvider.get();
    }

    @Override
    public final ContentService getLocationRepository() {
        // Uses the Retrofit from CloudConfigRetrofitFactory, not the shared one.
        return locationServiceProvider.get();
    }

    @Override
    public final OrganizationApi getDeviceInfo() {
        return organizationsApiProvider.get();
    }

    @Override
    public final ChatService getFollowRepository() {
        return reportServiceProvider.get();
    }


    @Override
    public final EventService getCommentRepository() {
        return repositoryProvider.get();
    }

    @Override
    public final DrugService getReactionRepository() {
        // preferencesManagerProvider holds the DrugService from PelteMexServiceFactory.
        return preferencesManagerProvider.get();
    }
}

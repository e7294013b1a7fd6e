/*
 * Builds the objects one fragment needs from a fragment holder, optional modules and the app-wide
 * service locator: notification and country-config view models, user, group, cloud and news feed
 * repositories, and a navigator. Each factory method pulls its inputs from the locator on every
 * call, null-checks them and constructs new objects. Nothing is cached here, so calling a method
 * twice yields two repositories. View models go through ViewModelProvider scoped to the fragment,
 * so the fragment's store decides whether the factory is used at all. Instances come from the
 * nested Builder, which requires the fragment holder and the locator and defaults every other
 * module.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.main.CountryConfigViewModel;

import app.misc.UseCaseModule;
import app.misc.CoroutineLauncher;

import app.notification.NotificationViewModel;

import app.repository.CloudRepository;
import app.repository.GroupRepository;
import app.repository.NewsFeedRepository;
import app.repository.UserRepository;

import app.ui.util.AppComponent;

import app.usecase.UrlOpener;

import app.validation.WebLauncher;

import com.normezo.interfaces.NormeZoNavigatorImpl;

import validator.UrlValidator;

import components.ComponentHolder;

import app.di3.ChatRepositoryFactory;
import app.di3.CloudRepositoryProvider;
import app.di3.FragmentHolder;
import app.di3.GroupRepositoryFactory;
import app.di3.NewsFeedRepositoryFactory;
import app.di3.UserRepositoryFactory;
import app.di3.Utils;

import dagger.internal.Preconditions;

import views.ViewUtils;

public final class FragmentDependencies  {
    public final Utils serviceModule;
    public final ServiceLocator parent;
    public final app.di3.BindingModule bindingModule;
    /**
     * Source of the fragment used as view-model owner and for requireActivity(); its fragment
     * field must be non-null when the view-model methods run.
     */
    public final FragmentHolder fragmentHost;
    public final AppComponent viewModelOwner;
    /**
     * Passed as the first argument to every repository factory below.
     */
    public final ComponentHolder coreModule;
    public final ViewUtils resourceModule;
    public final UseCaseModule cacheModule;
    public final CoroutineLauncher sharedModule;
    public final ViewUtils appModule;
    public final UrlValidator dispatcherModule;

    /**
     * Stores the modules exactly as given, with no null checks; Builder.build() is what fills
     * defaults and enforces the two required inputs.
     */
    public FragmentDependencies(app.di3.BindingModule bindingModule,
         AppComponent viewModelOwner,ViewUtils resourceModule,
         FragmentHolder fragmentHost, UseCaseModule cacheModule,
         ComponentHolder coreModule,
         UrlValidator dispatcherModule, Utils serviceModule,
                                 ViewUtils appModule, CoroutineLauncher sharedModule, ServiceLocator parent) {


        this.serviceModule = serviceModule;
        this.parent = parent;
        this.bindingModule = bindingModule;
        this.fragmentHost = fragmentHost;
        this.viewModelOwner = viewModelOwner;
        this.coreModule = coreModule;
        this.resourceModule = resourceModule;
        this.cacheModule = cacheModule;
        this.sharedModule = sharedModule;
        this.appModule = appModule;
        this.dispatcherModule = dispatcherModule;

    }

    public final NotificationViewModel createViewModel() {
        app.di3.BindingModule bindingModule = this.bindingModule;
        Fragment fragment = fragmentHost.fragment;
        // Throws NullPointerException if the holder's fragment is not yet set, before any
        // repository is built.
        Preconditions.checkNotNullFromProvides(fragment);
        // A fresh UserRepository, with a news feed repository inside it, is built on every call,
        // even when the fragment already holds a NotificationViewModel and the factory goes
        // unused.
        var repository = createRepositoryPolicy();
        // The getClass() result is discarded; the call only makes a null module fail fast with
        // NullPointerException.
        this.viewModelOwner.getClass();
        var factory = new NotificationViewModel.Factory(repository);
        bindingModule.getClass();
        // ViewModelProvider returns the instance already stored for this fragment if one exists
        // and calls the factory only on first request, so the view model lives as long as the
        // fragment's store.
        var viewModel = new ViewModelProvider(fragment, factory).get(NotificationViewModel.class);
        Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }

    public final CountryConfigViewModel createStateModel() {

        app.di3.BindingModule bindingModule = this.bindingModule;
        Fragment fragment = fragmentHost.fragment;
        Preconditions.checkNotNullFromProvides(fragment);
        AppComponent factoryModule = this.viewModelOwner;
        var cache = parent.getLogger();
        Preconditions.checkNotNull(cache);
        var storage = parent.getTracker();
        Preconditions.checkNotNull(storage);
        factoryModule.getClass();
        CountryConfigViewModel.CountryConfigViewModelFactory stateProvider = new CountryConfigViewModel.CountryConfigViewModelFactory(cache,storage);
        bindingModule.getClass();
        var viewModel = new ViewModelProvider(fragment, stateProvider).get(CountryConfigViewModel.class);
        Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }

    /**
     * Assembles the user repository from four locator services plus a news feed repository built
     * here from the feed repository; the same core module reference is passed to both factories.
     */
    public final UserRepository createRepositoryPolicy() {
        var clientHolder = coreModule;
        var store = parent.getAlertRepository();
        Preconditions.checkNotNull(store);
        var sessionApi  = parent.getSettingsRepository();
        Preconditions.checkNotNull(sessionApi);
        var appCache = parent.getLogger();
        Preconditions.checkNotNull(appCache);
        var clientHolder2 = coreModule;
        var topicService = parent.getFeedRepository();
        Preconditions.checkNotNull(topicService);
        var topicRepository = NewsFeedRepositoryFactory.newsFeedRepository(clientHolder2,topicService);
        var userStore = parent.getStorage();
        Preconditions.checkNotNull(userStore);
        return UserRepositoryFactory.create(clientHolder,store,sessionApi,appCache,topicRepository,userStore);
    }

    /**
     * Depends on a new user repository from createRepositoryPolicy(), so each call also builds a
     * user repository and a news feed repository.
     */
    public final GroupRepository createController() {
        var clientHolder = coreModule;
        var cache = parent.getLogger();
        Preconditions.checkNotNull(cache);
        var rep = createRepositoryPolicy();
        var api = parent.getUserRepository();
        Preconditions.checkNotNull(api);
        var store = parent.getStorage();
        Preconditions.checkNotNull(store);
        return GroupRepositoryFactory.create(clientHolder,cache,rep,api,store);

    }

    public final CloudRepository createUseCase() {
        var clientHolder = coreModule;
        var store = parent.getLocationRepository();
        Preconditions.checkNotNull(store);
        var cache = parent.getLogger();
        Preconditions.checkNotNull(cache);
        return CloudRepositoryProvider.createRepository(clientHolder, store, cache);
    }

    /**
     * Builds the NewsFeedRepository through ChatRepositoryFactory from the theme provider result
     * and the logger; unlike createRepositoryPolicy() it does not read getFeedRepository().
     */
    public final NewsFeedRepository createPresenter() {
        var clientHolder = coreModule;
        var userApi = parent.getThemeProvider();
        Preconditions.checkNotNull(userApi);
        var cache = parent.getLogger();
        Preconditions.checkNotNull(cache);
        return ChatRepositoryFactory.create(clientHolder,userApi, cache);

    }



    /**
     * requireActivity() on the fragment is called twice, for the navigator and for WebLauncher. Only
     * fragmentHost.fragment is touched; its shape is not checked here.
     */
    public final NormeZoNavigatorImpl createNavigator() {
        var sharedModule = this.sharedModule;
        // requireActivity() throws IllegalStateException when the fragment is not attached, so the
        // navigator can only be built while it is.
        var activity = fragmentHost.fragment.requireActivity();
        var cache = parent.getLogger();
        Preconditions.checkNotNull(cache);
        var useCase = createUseCase();
        var config = parent.getTracker();
        Preconditions.checkNotNull(config);
        var appModule = this.appModule;
        var context2 = fragmentHost.fragment.requireActivity();
        var cache2 = parent.getLogger();
        Preconditions.checkNotNull(cache2);
        appModule.getClass();
        var webHelper = new WebLauncher(context2,cache2);
        var dispatcherModule = this.appModule;
        dispatcherModule.getClass();
        // A new UrlValidator is created here, and the dispatcherModule field is not used.
        var dispatcherHandler = new UrlValidator();
        this.cacheModule.getClass();
        // The opener combines the tracker, the web launcher and the fresh validator; the navigator
        // then gets the activity, logger, a new cloud repository from createUseCase() and this
        // opener.
        var opener = new UrlOpener(config,webHelper,dispatcherHandler);
        return new NormeZoNavigatorImpl(activity, cache, useCase, opener);
    }

    // The graph's parts under the names HomeFragmentV2 reads them by.
    public final FragmentHolder getFragmentModule() {
        return fragmentHost;
    }

    public final ServiceLocator getAppComponent() {
        return parent;
    }

    /**
     * Each accessor below delegates to its factory method; repositories and the navigator are
     * rebuilt per call, while view models come back from the fragment's store.
     */
    public final CountryConfigViewModel remoteConfigViewModel() {
        return createStateModel();
    }

    public final NotificationViewModel notificationViewModel() {
        return createViewModel();
    }

    public final NewsFeedRepository newsFeedRepository() {
        return createPresenter();
    }

    public final UserRepository userRepository() {
        return createRepositoryPolicy();
    }

    public final NormeZoNavigatorImpl navigator() {
        return createNavigator();
    }

    /**
     * Only the fragment holder and the locator have checked setters; the other modules are public
     * fields that build() fills with new instances when left null.
     */
    public static final class Builder {
        public FragmentHolder networkModule;
        public AppComponent viewModelModule;
        public app.di3.BindingModule bindingModule;
        public ViewUtils resourceModule;
        public UseCaseModule cacheModule;
        public ComponentHolder coreModule;
        public Utils serviceModule;
        public UrlValidator dispatcherModule;
        public ViewUtils appModule;
        public CoroutineLauncher sharedModule;
        public ServiceLocator parent;

        public final Builder networkModule(FragmentHolder networkModule) {
            // Rejects null at once with NullPointerException, not later at build().
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public final Builder parent(ServiceLocator parent) {
            this.parent = Preconditions.checkNotNull(parent);
            return this;
        }

        public final FragmentDependencies build() {

            // Defaults are written back into the builder, so a second build() reuses these same
            // module instances instead of making new ones.
            if (bindingModule == null) {
                this.bindingModule = new app.di3.BindingModule();
            }

            if (viewModelModule == null) {
                this.viewModelModule = new AppComponent();
            }

            if (resourceModule == null) {
                this.resourceModule = new ViewUtils();
            }

            // Throws IllegalStateException if networkModule was never set; it is checked amid the
            // defaults, so earlier defaults are already stored even when this fails.
            Preconditions.checkBuilderRequirement(networkModule,FragmentHolder.class);

            if (cacheModule == null) {
                this.cacheModule = new UseCaseModule();
            }

            if (coreModule == null) {
                this.coreModule = new ComponentHolder();
            }

            if (dispatcherModule == null) {
                this.dispatcherModule = new UrlValidator();
            }

            if (this.serviceModule == null) {
                this.serviceModule = new Utils();
            }

            if (this.appModule == null) {
                this.appModule = new ViewUtils();
            }
            if (this.sharedModule == null) {
                this.sharedModule = new CoroutineLauncher();
            }
            Preconditions.checkBuilderRequirement(parent,ServiceLocator.class);

            // networkModule becomes fragmentHost and viewModelModule becomes viewModelOwner;
            // resourceModule and appModule share the type ViewUtils, so the compiler will not
            // catch those two swapped.
            return new FragmentDependencies(bindingModule, viewModelModule, resourceModule, networkModule, cacheModule, coreModule, dispatcherModule, serviceModule, appModule, sharedModule,parent);
        }

        // The fragment module and the app's component under the names HomeFragmentV2 sets them by.
        public final FragmentHolder getFragmentModule() {
            return networkModule;
        }

        /**
         * Goes through networkModule(), so the same null check applies.
         */
        public final void setFragmentModule(FragmentHolder fragmentModule) {
            networkModule(fragmentModule);
        }

        public final ServiceLocator getAppComponent() {
            return parent;
        }

        /**
         * Goes through parent(), so a null locator is rejected immediately.
         */
        public final void setAppComponent(ServiceLocator appComponent) {
            parent(appComponent);
        }

    }


}

/*
 * Assembles the factory for the first registration step's view model from five providers: an app
 * cache, a remote config reader, a user repository, an email validator and a phone number
 * validator. The constructor takes concrete provider classes and stores them in typed Provider
 * fields. get() then pulls one instance from each and passes them to the factory, creating a new
 * factory on every call.
 */
package app.di3;

import javax.inject.Provider;
import app.register.RegisterStep1ViewModel;
import app.repository.AppCache;
import app.repository.UserRepository;
import app.ui.util.AppComponent;
import remoteconfig.RemoteConfigReader;
import app.validation.EmailValidator;
import app.validation.PhoneNumberValidator;

public final class RegisterStep1ViewModelFactoryProvider implements
        Provider<RegisterStep1ViewModel.RegisterStep1ViewModelFactory> {
    public final AppComponent module;
    public final Provider<AppCache> appCacheRepositoryProvider;
    public final Provider<RemoteConfigReader> remoteConfigProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<EmailValidator> emailValidatorProvider;
    public final Provider<PhoneNumberValidator> mobileNumberValidatorProvider;

    /**
     * Each parameter is a specific provider class, and each must implement Provider of its field's
     * type or the assignments below would not compile.
     */
    public RegisterStep1ViewModelFactoryProvider(AppComponent module,
            app.di2.AppComponent.NavigatorProvider appCacheRepositoryProvider,
            app.di2.AppComponent.SessionProvider remoteConfigProvider,
            UserRepositoryFactory userRepositoryProvider,
            ViewBinderFactory emailValidatorProvider,
            ViewHelperFactory mobileNumberValidatorProvider) {
        this.module = module;
        this.appCacheRepositoryProvider = appCacheRepositoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.emailValidatorProvider = emailValidatorProvider;
        this.mobileNumberValidatorProvider = mobileNumberValidatorProvider;
    }

    @Override
    public final RegisterStep1ViewModel.RegisterStep1ViewModelFactory get() {
        // The five providers are all called on each get(), so a failure in any one of them aborts
        // the whole factory build.
        AppCache appCacheRepository = this.appCacheRepositoryProvider.get();
        RemoteConfigReader remoteConfigReader = this.remoteConfigProvider.get();
        UserRepository userRepository = this.userRepositoryProvider.get();
        EmailValidator emailValidator = this.emailValidatorProvider.get();
        PhoneNumberValidator phoneNumberValidator =
                this.mobileNumberValidatorProvider.get();
        // The factory expects the user repository before the remote config reader, the reverse of
        // the fetch order above, so keep the constructor's argument order when editing this call.
        RegisterStep1ViewModel.RegisterStep1ViewModelFactory
                registerStep1ViewModelFactory =
                new RegisterStep1ViewModel.RegisterStep1ViewModelFactory(appCacheRepository,
                        userRepository, remoteConfigReader, emailValidator, phoneNumberValidator);

        return registerStep1ViewModelFactory;
    }

}

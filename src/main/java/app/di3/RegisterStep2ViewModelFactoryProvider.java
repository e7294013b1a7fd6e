/*
 * Assembles the second registration step's view model factory from an app cache, a user repository
 * and a phone number validator. Each is fetched from its provider in the constructor's argument
 * order, and every get() call returns a new factory.
 */
package app.di3;

import javax.inject.Provider;
import app.register.RegisterStep2ViewModel;
import app.repository.AppCache;
import app.repository.UserRepository;
import app.ui.util.AppComponent;
import app.validation.PhoneNumberValidator;

public final class RegisterStep2ViewModelFactoryProvider implements
        Provider<RegisterStep2ViewModel.RegisterStep2ViewModelFactory> {
    public final AppComponent module;
    public final Provider<AppCache> appCacheRepositoryProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<PhoneNumberValidator> mobileNumberValidatorProvider;

    public RegisterStep2ViewModelFactoryProvider(AppComponent module,
            Provider<AppCache> appCacheRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PhoneNumberValidator> mobileNumberValidatorProvider) {
        this.module = module;
        this.appCacheRepositoryProvider = appCacheRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.mobileNumberValidatorProvider = mobileNumberValidatorProvider;
    }

    @Override
    public final RegisterStep2ViewModel.RegisterStep2ViewModelFactory get() {
        // Each get() runs all three providers again. The factory therefore receives whatever those
        // providers return at that moment, fresh or shared instances depending on their scoping.
        AppCache appCacheRepository = this.appCacheRepositoryProvider.get();
        UserRepository userRepository = this.userRepositoryProvider.get();
        PhoneNumberValidator phoneNumberValidator =
                this.mobileNumberValidatorProvider.get();
        // Arguments go to the factory in the same order they were fetched: cache, repository,
        // validator.
        RegisterStep2ViewModel.RegisterStep2ViewModelFactory
                registerStep2ViewModelFactory =
                new RegisterStep2ViewModel.RegisterStep2ViewModelFactory(appCacheRepository,
                        userRepository, phoneNumberValidator);

        return registerStep2ViewModelFactory;
    }

}

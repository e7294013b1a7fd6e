/*
 * Returns one of two objects, chosen by a selector set at construction, and both are built from
 * the wrapped provider. A selector of 0 treats the provider's result as a Retrofit and creates the
 * NetworkApi service. Any other value treats the result as an activity and wraps it in a RootBeer
 * checker.
 */
package app.di3;

import javax.inject.Provider;
import app.api.NetworkApi;
import app.ui.util.NetworkUtils;
import retrofit2.Retrofit;
import com.normezo.view.activity.BaseActivity;
import com.scottyab.rootbeer.RootBeer;

public final class NetworkApiOrRootBeerProvider implements Provider {
    public final Object owner;
    public final Provider provider;
    public final int selector;

    public NetworkApiOrRootBeerProvider(Object owner, Provider provider, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.selector) {
            case 0:
                // Creates the Retrofit service for the social network endpoints
                NetworkApi networkService = ((Retrofit) this.provider.get()).create(NetworkApi.class);
                return networkService;
            default:
                // If the provider does not yield a BaseActivity for this selector, this cast
                // throws ClassCastException.
                BaseActivity activity = (BaseActivity) this.provider.get();
                RootBeer rootBeer = new RootBeer(activity);
                return rootBeer;
        }
    }


}

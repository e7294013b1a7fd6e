package app.di3;

import an.a_2;
import androidx.recyclerview.widget.n_2;
import app.api.NetworkApi;
import app.ui.util.NetworkUtils;
import bs.Retrofit;
import f.BaseActivity;
import wh.RootBeer;

/**
 * Selector 0 builds the social network service from a Retrofit provider; any other selector builds
 * a root check from an activity provider.
 */
public final class NetworkApiOrRootBeerProvider implements a_2 {
    public final Object owner;
    public final a_2 provider;
    public final int selector;

    public NetworkApiOrRootBeerProvider(Object owner, a_2 provider, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.selector) {
            case 0:
                // Creates the Retrofit service for the social network endpoints
                NetworkApi networkService = (NetworkApi) n_2.d((NetworkUtils) this.owner,
                        (Retrofit) this.provider.get(), "retrofit", NetworkApi.class,
                        "retrofit.create(SocialNetworkService::class.java)");
                return networkService;
            default:
                // For other selectors the provider must yield a BaseActivity.
                BaseActivity activity = (BaseActivity) this.provider.get();
                RootBeer rootBeer = new RootBeer(activity);
                return rootBeer;
        }
    }


}

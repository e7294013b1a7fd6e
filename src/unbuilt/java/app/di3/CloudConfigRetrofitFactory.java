package app.di3;

/**
 * Builds a REST client for the cloud config host with only a JSON converter.
 */
public final class CloudConfigRetrofitFactory implements inject.Supplier {
    public final Utils module;

    public final inject.Supplier<converter.MoshiConverter> moshiConverterFactoryProvider;

    public CloudConfigRetrofitFactory(Utils instance,
                                      inject.Supplier<converter.MoshiConverter> moshiConverterFactoryProvider) {

        this.module = instance;
        this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
    }

    @Override
    public Object get() {
        converter.MoshiConverter moshiConverterFactory = this.moshiConverterFactoryProvider.get();
        // No client is set, so no authenticator is attached and no token refresh happens for these
        // calls.
        rest.ApiClient.Builder builder = new rest.ApiClient.Builder();
        builder.addConverterFactory(moshiConverterFactory);
        builder.baseUrl("https://cloud-config.example/v3/");
        return builder.build();
    }
}

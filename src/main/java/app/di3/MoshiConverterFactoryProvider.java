/*
 * Wraps the Moshi instance from MoshiProvider in a Retrofit converter factory. JSON bodies are
 * then read and written with that Moshi's adapters, including the polymorphic home-screen module
 * adapter.
 */
package app.di3;

import com.squareup.moshi.Moshi;
import javax.inject.Provider;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class MoshiConverterFactoryProvider implements Provider<MoshiConverterFactory> {
    public final Utils module;
    public final Provider<Moshi> moshiProvider;

    public MoshiConverterFactoryProvider(Utils module, MoshiProvider moshiProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public final MoshiConverterFactory get() {
        Moshi moshi = moshiProvider.get();
        MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);
        return converterFactory;
    }

}

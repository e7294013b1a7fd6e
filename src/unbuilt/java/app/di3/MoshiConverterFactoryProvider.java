package app.di3;

import an.a_2;
import ci.Moshi;
import cs.MoshiConverterFactory;

/**
 * Wraps the injected Moshi instance in a Retrofit converter factory.
 */
public final class MoshiConverterFactoryProvider implements a_2<MoshiConverterFactory> {
    public final Utils module;
    public final a_2<Moshi> moshiProvider;

    public MoshiConverterFactoryProvider(Utils module, MoshiProvider moshiProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public final MoshiConverterFactory get() {
        // A new converter is built per call around whatever Moshi the provider yields.
        Moshi moshi = moshiProvider.get();
        MoshiConverterFactory converterFactory = new MoshiConverterFactory(moshi);
        return converterFactory;
    }

}

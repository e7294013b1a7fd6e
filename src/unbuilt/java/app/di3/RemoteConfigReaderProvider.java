package app.di3;

import an.a_2;
import ha.mz;
import remoteconfig.RemoteConfigReader;
import remoteconfig.RemoteConfigSource;

/**
 * Wraps the remote config source from the injected provider in a reader.
 */
public final class RemoteConfigReaderProvider implements a_2<RemoteConfigReader> {


    public final mz module;
    public final a_2<RemoteConfigSource> configProvider;

    public RemoteConfigReaderProvider(mz module, a_2<RemoteConfigSource> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }


    @Override
    public final RemoteConfigReader get() {
        // A new reader is built per call; caching depends on the provider's scope.
        RemoteConfigSource config = this.configProvider.get();
        RemoteConfigReader remoteConfigReader = new RemoteConfigReader(config);

        return remoteConfigReader;
    }

}

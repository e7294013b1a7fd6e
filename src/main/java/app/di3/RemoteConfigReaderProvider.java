/*
 * Wraps the RemoteConfigSource from its provider in a new RemoteConfigReader on each get() call.
 * Readers share a source only if that provider returns a shared one.
 */
package app.di3;

import javax.inject.Provider;
import network.HttpModule;
import remoteconfig.RemoteConfigReader;
import remoteconfig.RemoteConfigSource;

public final class RemoteConfigReaderProvider implements Provider<RemoteConfigReader> {


    public final HttpModule module;
    public final Provider<RemoteConfigSource> configProvider;

    public RemoteConfigReaderProvider(HttpModule module, Provider<RemoteConfigSource> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }


    @Override
    public final RemoteConfigReader get() {
        RemoteConfigSource config = this.configProvider.get();
        RemoteConfigReader remoteConfigReader = new RemoteConfigReader(config);

        return remoteConfigReader;
    }

}

package network

/**
 * The remote-config module of the app-wide component: SelectorProvider builds the
 * RemoteConfigImpl and RemoteConfigReaderProvider the RemoteConfigReader from it.
 */
class HttpModule

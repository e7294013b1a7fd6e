package app.di3

/**
 * The network module of the app-wide component: OkHttpClientProvider, LoggingInterceptorProvider,
 * MoshiProvider, MoshiConverterFactoryProvider, BaseUrlFactory and the Retrofit providers take it.
 * Its provider bodies stand in those factories, so it holds no state.
 */
class Utils

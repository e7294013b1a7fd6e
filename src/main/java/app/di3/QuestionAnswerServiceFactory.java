/*
 * Supplies the QuestionApi implementation by calling Retrofit's create() on the instance from the
 * provider. The provider is asked again on each get(), so the result follows whatever Retrofit
 * binding it resolves to at that moment.
 */
package app.di3;

public final class QuestionAnswerServiceFactory implements javax.inject.Provider {
    public final app.ui.util.NetworkUtils module;

    public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public QuestionAnswerServiceFactory(app.ui.util.NetworkUtils instance,
                                        javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {

        this.module = instance;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        // Creates the question answer service on the helper's Retrofit.
        return this.retrofitProvider.get().create(app.api.QuestionApi.class);
    }
}

/*
 * Supplies the DefaultReactionViewModel that belongs to a fragment. get() takes the fragment and
 * the reaction view model factory from their providers and asks an androidx ViewModelProvider for
 * the model. Repeated calls for the same fragment therefore return the instance already held in
 * that fragment's ViewModelStore, and the factory runs only when none exists yet.
 */
package app.di3;

import androidx.fragment.app.Fragment;

public final class FragmentCacheViewModelFactory implements javax.inject.Provider {
    public final converters.PointsConverter module;

    public final javax.inject.Provider<Fragment> fragmentProvider;

    public final javax.inject.Provider<app.feed.reaction.DefaultReactionViewModel.Factory> factoryProvider;

    public FragmentCacheViewModelFactory(converters.PointsConverter fragmentReactionModule,
                                         javax.inject.Provider fragmentProvider,
                                         ReactionFactoryProvider factoryProvider) {

        this.module = fragmentReactionModule;
        this.fragmentProvider = fragmentProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        Fragment fragment = this.fragmentProvider.get();
        app.feed.reaction.DefaultReactionViewModel.Factory factory = this.factoryProvider.get();
        app.feed.reaction.DefaultReactionViewModel viewModel =
                new androidx.lifecycle.ViewModelProvider(fragment, factory)
                        .get(app.feed.reaction.DefaultReactionViewModel.class);
        // Dagger's check throws a NullPointerException when the lookup yields null, so this
        // provider never hands out null.
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }
}

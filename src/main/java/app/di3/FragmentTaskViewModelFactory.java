/*
 * Supplies the ReactionTabViewModel scoped to a Fragment. get() resolves the fragment and a
 * ReactionTabViewModel.ViewModelFactory, null-checks the converter and both values, and requests
 * ReactionTabViewModel from a ViewModelProvider over the fragment. An existing instance in that
 * fragment's store is returned; otherwise the factory creates one.
 */
package app.di3;

import javax.inject.Provider;
import app.reaction.ReactionTabViewModel;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import converters.PointsConverter;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentTaskViewModelFactory implements Provider {
    public final PointsConverter pointsConverter;
    public final Provider<Fragment> fragmentProvider;
    public final Provider<ReactionTabViewModel.ViewModelFactory> factoryProvider;

    /**
     * SocialFeedFactory fills the ReactionTabViewModel.ViewModelFactory slot, and the raw fragment
     * provider's result is cast to Fragment at get().
     */
    public FragmentTaskViewModelFactory(PointsConverter pointsConverter, Provider fragmentProvider, SocialFeedFactory factoryProvider) {
        this.pointsConverter = pointsConverter;
        this.fragmentProvider = fragmentProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        Fragment fragment = this.fragmentProvider.get();
        ReactionTabViewModel.ViewModelFactory factory = this.factoryProvider.get();
        this.pointsConverter.getClass();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(factory, "factory");
        ReactionTabViewModel viewModel = new ViewModelProvider(fragment, factory).get(ReactionTabViewModel.class);
        Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }
}

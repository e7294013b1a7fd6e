package app.di3;

import an.a_2;
import app.reaction.ReactionTabViewModel;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import points.PointsConverter;
import he.b_2;
import on.i_2;

/**
 * Supplies the ReactionTabViewModel scoped to the fragment.
 */
public final class FragmentTaskViewModelFactory implements a_2 {
    public final PointsConverter pointsConverter;
    public final a_2<Fragment> fragmentProvider;
    public final a_2<ReactionTabViewModel.ViewModelFactory> factoryProvider;

    public FragmentTaskViewModelFactory(PointsConverter pointsConverter, a_2 fragmentProvider, SocialFeedFactory factoryProvider) {
        this.pointsConverter = pointsConverter;
        this.fragmentProvider = fragmentProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        PointsConverter pointsConverter = this.pointsConverter;
        Fragment fragment = this.fragmentProvider.get();
        ReactionTabViewModel.ViewModelFactory factory = this.factoryProvider.get();
        pointsConverter.getClass();
        i_2.f(fragment, "fragment");
        i_2.f(factory, "factory");
        // Each fragment has its own instance, which is reused across that fragment's configuration
        // changes.
        ReactionTabViewModel viewModel = new ViewModelProvider(fragment, factory).get(ReactionTabViewModel.class);
        b_2.d(viewModel);
        return viewModel;
    }
}

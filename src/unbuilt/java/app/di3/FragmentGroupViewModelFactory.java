package app.di3;

import an.a_2;
import app.feed.postmenu.PostMenuViewModel;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import points.PointsConverter;
import he.b_2;
import on.i_2;

/**
 * Supplies the PostMenuViewModel scoped to the fragment, not the activity.
 */
public final class FragmentGroupViewModelFactory implements a_2 {
    public final PointsConverter pointsConverter;
    public final a_2<Fragment> fragmentProvider;
    public final a_2<PostMenuViewModel.PostMenuViewModelFactory> factoryProvider;

    public FragmentGroupViewModelFactory(PointsConverter pointsConverter, a_2 fragmentProvider, GroupsUseCaseFactory factoryProvider) {
        this.pointsConverter = pointsConverter;
        this.fragmentProvider = fragmentProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        PointsConverter pointsConverter = this.pointsConverter;
        Fragment fragment = this.fragmentProvider.get();
        PostMenuViewModel.PostMenuViewModelFactory factory = this.factoryProvider.get();
        pointsConverter.getClass();
        i_2.f(fragment, "fragment");
        i_2.f(factory, "factory");
        // Because the fragment is the owner, the ViewModel is cleared with the fragment and is not
        // shared with sibling fragments.
        PostMenuViewModel viewModel = new ViewModelProvider(fragment, factory).get(PostMenuViewModel.class);
        b_2.d(viewModel);
        return viewModel;
    }
}

/*
 * Resolves the Fragment and a GroupsViewModel.ViewModelFactory, null-checks the converter and both
 * values, and asks a ViewModelProvider over the fragment for GroupsViewModel. The factory is used
 * only when the fragment's ViewModelStore lacks a GroupsViewModel. Repeated get() calls for one
 * fragment therefore return the same instance, while another fragment gets its own.
 */
package app.di3;

import javax.inject.Provider;
import app.feed.postmenu.GroupsViewModel;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import converters.PointsConverter;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the post menu GroupsViewModel scoped to the fragment, not the activity.
 */
public final class FragmentGroupViewModelFactory implements Provider {
    public final PointsConverter pointsConverter;
    public final Provider<Fragment> fragmentProvider;
    public final Provider<GroupsViewModel.ViewModelFactory> factoryProvider;

    /**
     * GroupsUseCaseFactory fills the GroupsViewModel.ViewModelFactory slot; the raw fragment
     * provider's result is cast to Fragment in get().
     */
    public FragmentGroupViewModelFactory(PointsConverter pointsConverter, Provider fragmentProvider, GroupsUseCaseFactory factoryProvider) {
        this.pointsConverter = pointsConverter;
        this.fragmentProvider = fragmentProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        Fragment fragment = this.fragmentProvider.get();
        GroupsViewModel.ViewModelFactory factory = this.factoryProvider.get();
        // A null pointsConverter throws NullPointerException here, after both providers have run.
        this.pointsConverter.getClass();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(factory, "factory");
        GroupsViewModel viewModel = new ViewModelProvider(fragment, factory).get(GroupsViewModel.class);
        Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }
}

package app.di3;

import javax.inject.Provider;
import androidx.fragment.app.Fragment;
import app.di3.FragmentHolder;
import dagger.internal.Preconditions;

/**
 * Returns the Fragment held by the holder; null is rejected by the check that follows.
 */
public final class FragmentProviderFactory implements Provider {
    public final FragmentHolder fragmentHolder;

    public FragmentProviderFactory(FragmentHolder fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public final Object get() {
        Fragment fragment = this.fragmentHolder.fragment;
        Preconditions.checkNotNullFromProvides(fragment);
        return fragment;
    }
}

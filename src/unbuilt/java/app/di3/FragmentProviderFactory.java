package app.di3;

import an.a_2;
import androidx.fragment.app.Fragment;
import fragments.FragmentHolder;
import he.b_2;

/**
 * Returns the Fragment held by the holder. The cast fails if the holder holds something else, and
 * null is rejected by the check that follows.
 */
public final class FragmentProviderFactory implements a_2 {
    public final FragmentHolder fragmentHolder;

    public FragmentProviderFactory(FragmentHolder fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public final Object get() {
        FragmentHolder fragmentHolder = this.fragmentHolder;
        Fragment fragment = (Fragment) fragmentHolder.fragment;
        b_2.d(fragment);
        return fragment;
    }
}

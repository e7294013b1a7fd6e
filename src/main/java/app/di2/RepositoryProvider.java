/*
 * Hands out the service locator's comment repository, fetched again on every get() with no
 * caching; a null result throws NullPointerException rather than reaching the caller.
 */
package app.di2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryProvider implements Provider {

    public final ServiceLocator parent;

    public RepositoryProvider(ServiceLocator serviceLocator) {
        this.parent = serviceLocator;
    }

    @Override
    public final Object get() {
        var commentRepository = parent.getCommentRepository();
        Preconditions.checkNotNull(commentRepository);
        return commentRepository;
    }
}

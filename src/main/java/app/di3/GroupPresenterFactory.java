/*
 * Creates a new GroupUseCase from a GroupRepository and a UserRepository on every get(). Both
 * repositories are pulled from their providers before the module is dereferenced. Each is then
 * null-checked and passed to the use case in the same order.
 */
package app.di3;

import javax.inject.Provider;
import app.misc.UseCaseModule;
import app.repository.GroupRepository;
import app.repository.UserRepository;
import app.usecase.GroupUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class GroupPresenterFactory implements Provider {
    public final UseCaseModule module;
    public final Provider<GroupRepository> groupRepositoryProvider;
    public final Provider<UserRepository> userRepositoryProvider;

    /**
     * GroupRepositoryFactory serves as the GroupRepository provider, so each get() here also
     * builds a fresh GroupRepository through that factory's create.
     */
    public GroupPresenterFactory(UseCaseModule module, GroupRepositoryFactory groupRepositoryFactory, Provider userRepositoryProvider) {
        this.module = module;
        this.groupRepositoryProvider = groupRepositoryFactory;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public final Object get() {
        GroupRepository groupRepository = this.groupRepositoryProvider.get();
        UserRepository userRepository = this.userRepositoryProvider.get();
        this.module.getClass();
        Intrinsics.checkNotNullParameter(groupRepository, "groupRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        return new GroupUseCase(groupRepository, userRepository);
    }
}

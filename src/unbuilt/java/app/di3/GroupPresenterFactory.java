package app.di3;

import an.a_2;
import app.misc.UseCaseModule;
import app.repository.GroupRepository;
import app.repository.UserRepository;
import app.usecase.GroupUseCase;
import on.i_2;

/**
 * Builds a new GroupUseCase from a group repository and a user repository on every get().
 */
public final class GroupPresenterFactory implements a_2 {
    public final UseCaseModule module;
    public final a_2<GroupRepository> groupRepositoryProvider;
    public final a_2<UserRepository> userRepositoryProvider;

    public GroupPresenterFactory(UseCaseModule module, GroupRepositoryFactory groupRepositoryFactory, a_2 userRepositoryProvider) {
        this.module = module;
        this.groupRepositoryProvider = groupRepositoryFactory;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public final Object get() {
        UseCaseModule useCaseModule = this.module;
        GroupRepository groupRepository = this.groupRepositoryProvider.get();
        UserRepository userRepository = this.userRepositoryProvider.get();
        useCaseModule.getClass();
        i_2.f(groupRepository, "groupRepository");
        i_2.f(userRepository, "userRepository");
        return new GroupUseCase(groupRepository, userRepository);
    }
}

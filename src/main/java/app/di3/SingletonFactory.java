/*
 * Returns the process-wide SocialManager and creates it on first use. The unlocked null check
 * skips synchronization once the instance exists. The final read throws an uninitialized-property
 * exception if the instance is still null.
 */
package app.di3;

import javax.inject.Provider;
import app.social.SocialManager;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SingletonFactory implements Provider {
    public final app.di3.BindingModule module;

    public SingletonFactory(app.di3.BindingModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        // The SocialManager.Companion object is the lock shared by all calls to this get().
        SocialManager.Companion lock = SocialManager.Companion;
        if (SocialManager.instance == null) {
            // The null check is repeated inside the lock, so only one thread assigns the
            // instance.
            synchronized (lock) {
                if (SocialManager.instance == null) {
                    SocialManager.instance = new SocialManager();
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        SocialManager instance = SocialManager.instance;
        if (instance != null) {
            return instance;
        }
        // Reached only when instance is still null after the block. This call always throws
        // UninitializedPropertyAccessException, so the next statement does not run.
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }
}

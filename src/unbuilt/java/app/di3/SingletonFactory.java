package app.di3;

import an.a_2;
import app.social.SocialManager;
import bn.m_2;
import on.i_2;

/**
 * Returns the process-wide SocialManager and creates it lazily on first call.
 */
public final class SingletonFactory implements a_2 {
    public final androidx.databinding.a_2 module;

    public SingletonFactory(androidx.databinding.a_2 module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        SocialManager.Companion lock = SocialManager.Companion;
        if (SocialManager.instance == null) {
            // The null check is not repeated inside the lock, so two threads can each assign a new
            // instance.
            synchronized (lock) {
                SocialManager.instance = new SocialManager();
                m_2 unit = m_2.a;
            }
        }
        SocialManager instance = SocialManager.instance;
        if (instance != null) {
            return instance;
        }
        // This is reached only if the instance is null after creation and throws with the field
        // name.
        i_2.m("instance");
        throw null;
    }
}

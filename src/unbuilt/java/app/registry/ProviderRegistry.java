/*
 * Registers four Callable providers with ProviderFactory from a static initializer, in the order
 * First, Primary, Second, Third, and keeps the Instance returned for Primary and Second in static
 * fields. Each provider's call() returns a singleton from its own nested holder class, so each
 * implementation object is built only when that holder is first accessed, and every later call
 * returns the same object. VersionInfo is initialized between the Second and Third registrations.
 */
package app.registry;

import core.Instance;

import factory.ProviderFactory;

import impl.FirstImpl;
import impl.PrimaryImpl;
import impl.SecondImpl;
import impl.ThirdImpl;
import impl.VersionInfo;

import java.util.concurrent.Callable;

public final class ProviderRegistry {
    public static final Instance primaryInstance;
    public static final Instance secondInstance;

    public static final class FirstProvider implements Callable {
        @Override
        public final Object call() throws Exception {

            return FirstInstance.instance;
        }
    }

    /**
     * The JVM initializes this holder, and so constructs FirstImpl, once and thread-safely on
     * first access.
     */
    public static final class FirstInstance {
        public static final FirstImpl instance = new FirstImpl();
    }

    public static final class PrimaryProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return PrimaryInstance.instance;
        }
    }

    public static final class PrimaryInstance {

        public static final PrimaryImpl instance = new PrimaryImpl();
    }

    public static final class SecondProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return SecondInstance.instance;
        }
    }

    public static final class SecondInstance {

        public static final SecondImpl instance = new SecondImpl();
    }

    public static final class ThirdProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return ThirdInstance.instance;
        }
    }

    public static final class ThirdInstance {

        public static final ThirdImpl instance = new ThirdImpl();
    }

    static {
        // The Instance returned for First is not kept.
        ProviderFactory.register(new FirstProvider());

        primaryInstance = ProviderFactory.register(new PrimaryProvider());

        secondInstance = ProviderFactory.register(new SecondProvider());

        // Reading the field makes sure its class is initialized
        int version2 = VersionInfo.version;

        ProviderFactory.register(new ThirdProvider());
    }
}

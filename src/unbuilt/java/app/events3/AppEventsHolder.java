package app.events3;

import android.os.Handler;
import android.os.Looper;

import listener.Listener;

import service.ServiceBase;

import session.Session;

public final class AppEventsHolder extends ServiceBase {
    public Handler mainHandler;
    public Listener listener;
    public Session session;

    public AppEventsHolder(Listener listener) {
        this.listener = listener;
        // Bound to the main looper, so work posted here runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());  //rus: Handler : Thread'ler arasında mesaj işleme kolaylığı sağlamak için kullanılır. (Thread : Bir uygulama içinde aynı anda birden fazla şeyi yapmak için kullanılan hafif işlem parçacıkları)
    }

    /**
     * Creates the session lazily on first call. This is unsynchronized, so concurrent first calls
     * may build two.
     */
    public final Session getSession() {
        if (session == null) {
            session = new Session();
        }
        return session;
    }
}

/*
 * Declares a Binder callback that receives arrays of names, along with a client-side Proxy that
 * sends them to another process. The Proxy writes the interface token and then the string array
 * into a pooled Parcel. It then issues a one-way transaction with code 1, so the receiver must
 * read the token and array in that same order.
 */
package app.screens.callbacks2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Binder interface that receives invalidation notifications.
 */
public interface InvalidationCallback extends IInterface {
    /**
     * Delivers the invalidated names.
     *
     * @param tables The array of invalidated names.
     */
    void onInvalidated(String[] tables) throws android.os.RemoteException;

    abstract class Stub extends Binder implements InvalidationCallback {

        public static final int NO_FLAGS;

        static {
            NO_FLAGS = 0;
        }

        public static final class Proxy implements InvalidationCallback {

            /**
             * Binder of the receiving side; every onInvalidated call is sent through it.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onInvalidated(String[] tables) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // FLAG_ONEWAY makes transact return without waiting for the receiver, which is
                    // why no reply Parcel is passed.
                    if (!remote.transact(1, data, null, IBinder.FLAG_ONEWAY)) {
                        int flags = Stub.NO_FLAGS;
                    }
                } finally {
                    // Returns the Parcel to the pool even when writing or transact throws.
                    data.recycle();
                }
            }
        }
    }

}

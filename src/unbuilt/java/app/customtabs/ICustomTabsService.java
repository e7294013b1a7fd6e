/*
 * Declares a Binder interface for a custom tabs service and a client-side Proxy that turns each
 * call into a Parcel transaction on a remote IBinder. Each Proxy method obtains a data and a reply
 * Parcel, writes the shared descriptor token first, then its arguments, and transacts with a fixed
 * code. It then rethrows any remote exception through readException and decodes the next int in
 * the reply, where nonzero means true. Both Parcels are recycled in a finally block, so they are
 * released even when the transaction or the reply parsing throws.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import android.support.customtabs.ICustomTabsCallback;

/**
 * Every method returns a boolean and can throw RemoteException when the binder call fails.
 */
public interface ICustomTabsService extends IInterface {
    boolean mayLaunchUrl(ICustomTabsSession session, Uri uri, Bundle bundle) throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    boolean warmup() throws RemoteException;

    /**
     * DESCRIPTOR is the token that each Proxy call writes first into its data Parcel.
     */
    abstract class Stub extends Binder implements ICustomTabsService {
        public static final int NO_CODE = 0;
        private static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

        public static final class Proxy implements ICustomTabsService {
            /**
             * All transactions go through this binder, and asBinder hands it out unchanged.
             */
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public final boolean mayLaunchUrl(ICustomTabsSession session, Uri uri, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Starts at 1 and drops to 0 only when the reply int is 0, so any nonzero
                    // reply, such as 5, yields true.
                    int result = 1;
                    // The session must be null or an ICustomTabsSession.Stub; any other
                    // implementation fails the cast with ClassCastException.
                    data.writeStrongBinder(session != null ? (ICustomTabsSession.Stub) session : null);
                    // Each 1 marks a present parcelable ahead of its fields; uri and bundle must
                    // be non-null because writeToParcel is called on them directly.
                    data.writeInt(1);
                    uri.writeToParcel(data, 0);
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    data.writeTypedList(null);
                    // The transaction codes are 4 here and 3 and 2 in newSession and warmup, so
                    // they must match the numbering the receiving side dispatches on.
                    if (!mRemote.transact(4, data, reply, 0)) {
                        int unusedCode = Stub.NO_CODE;
                    }
                    // The exception header is read before the result int because it comes first in
                    // the reply layout.
                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = 0;
                    }
                    return result != 0;
                } finally {
                    // Runs on every exit path, so neither pooled Parcel is leaked when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is written as a null binder; otherwise its binder is passed
                    // across.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!mRemote.transact(3, data, reply, 0)) {
                        int unusedCode = Stub.NO_CODE;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean warmup() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(0);
                    if (!mRemote.transact(2, data, reply, 0)) {
                        int unusedCode = Stub.NO_CODE;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }
        }
    }
}

/*
 * Dispatches incoming Binder calls for the invalidation service, checking the interface token on
 * each one and handing the unpacked arguments to the concrete service class it casts itself to.
 * Code 1 registers a callback with a name and replies with an int. Code 2 unregisters a callback
 * by id. Code 3 forwards an int and a string array. The descriptor query replies with the
 * interface name.
 */
package app.screens.callbacks2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$b;

public abstract class InvalidationServiceStub extends Binder implements IInterface {
	public InvalidationServiceStub() {
		// Registering the descriptor lets same-process clients get this object from
		// queryLocalInterface instead of a proxy.
		attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		int result;
		InvalidationCallback callback = null;
		if (code != 1) {
			if (code != 2) {
				if (code != 3) {
					// 1598968902 asks for the interface descriptor
					if (code != 1598968902) {
						return super.onTransact(code, data, reply, flags);
					}
					reply.writeString("androidx.room.IMultiInstanceInvalidationService");
					return true;
				} else {
					data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
					((MultiInstanceInvalidationService$b) this).B(data.readInt(), data.createStringArray());
					// No reply is written for this code.
					return true;
				}
			} else {
				data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
				IBinder binder = data.readStrongBinder();
				// A null binder leaves callback null; an in-process callback is used directly and
				// a remote one is wrapped in a Proxy.
				if (binder != null) {
					IInterface queryLocalInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
					if (queryLocalInterface == null || !(queryLocalInterface instanceof InvalidationCallback)) {
						callback = new InvalidationCallback.Stub.Proxy(binder);
					} else {
						callback = (InvalidationCallback) queryLocalInterface;
					}
				}
				// Arguments are read in the order the client wrote them: the binder first, then
				// the id.
				int readInt = data.readInt();
				MultiInstanceInvalidationService$b service = (MultiInstanceInvalidationService$b) this;
				// Both removals happen while holding the lock on B, so other code locking B sees
				// them together.
				synchronized (service.this$0.B) {
					service.this$0.B.unregister(callback);
					service.this$0.A.remove(Integer.valueOf(readInt));
				}
				reply.writeNoException();
				return true;
			}
		} else {
			data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
			IBinder binder = data.readStrongBinder();
			if (binder != null) {
				IInterface queryLocalInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
				if (queryLocalInterface == null || !(queryLocalInterface instanceof InvalidationCallback)) {
					callback = new InvalidationCallback.Stub.Proxy(binder);
				} else {
					callback = (InvalidationCallback) queryLocalInterface;
				}
			}
			result = ((MultiInstanceInvalidationService$b) this).p0(callback, data.readString());
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
	}
}

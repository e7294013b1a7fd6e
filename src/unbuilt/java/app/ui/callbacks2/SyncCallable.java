/*
 * Under the owner's holder lock, it asks the owner whether the argument's items need an update
 * and, if so, refreshes the user profile, then returns null.
 */
package app.ui.callbacks2;

import java.util.concurrent.Callable;

public final class SyncCallable implements Callable {

	public final ConnectionsAdapter owner;
	public final CollectionUtils argument;

	public SyncCallable(ConnectionsAdapter owner, CollectionUtils obj) {
		this.owner = owner;
		this.argument = obj;
	}

	@Override
	public final Object call() throws Exception {
		synchronized (owner.holder.lock) {
			if (owner.needsUpdate(argument.items))
				owner.callbackRouter.refreshUserProfile();
			return null;
		}
	}
}

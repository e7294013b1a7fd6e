/*
 * Packs several small deferred actions into one Runnable, choosing the action by the integer kind
 * and casting the two untyped Object slots to whatever that action needs. Kind 0 fires a batch
 * success callback, kind 1 starts a SKU details query for a purchase manager, and kind 2 notifies
 * a click-tracker callback. Any other kind installs a value provider into a delegate provider,
 * which is allowed only once. Callers must pass objects of the matching types, because a mismatch
 * fails with ClassCastException only when run executes.
 */
package app.tasks;

import java.util.ArrayList;

import billing.PurchaseManager;
import components.DelegateProvider;
import inject.LazyValue;
import inject.ValueProvider;
import sdkinternal.ClickTracker;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; every value other than 0, 1 and 2 falls to the delegate-provider
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RequestBatch.BatchCallback callback = (RequestBatch.BatchCallback) this.first;
                BatchOwner owner = (BatchOwner) this.second;
                ((RequestBatch.SuccessCallback) callback).onSuccess();
                return;
            case 1:
                PurchaseManager manager = (PurchaseManager) this.first;
                Runnable queryPurchaseHistoryRunnable = (Runnable) this.second;
                PurchaseManager.Config config = PurchaseManager.config;
                // Copies the SKU collection into a fresh list, so the query gets its own list
                // rather than the manager's collection.
                ArrayList<String> skuList = new ArrayList<>(manager.skus);
                manager.querySkuDetails(skuList, queryPurchaseHistoryRunnable);
                return;
            case 2:
                ClickTracker clickTracker = ClickTracker.instance;
                ((ClickTracker.Callback) this.first).onReady();
                return;
            default:
                DelegateProvider delegateProvider = (DelegateProvider) this.first;
                ValueProvider provider = (ValueProvider) this.second;
                Object obj = DelegateProvider.UNSET;
                // Only a delegate still holding the UNSET marker may be set; a second call finds
                // the earlier provider there and throws.
                if (delegateProvider.delegate == obj) {
                    LazyValue.ProviderListener providerListener;
                    // The listener is read and cleared and the delegate is set under the
                    // provider's lock, so other threads see the swap as one step. The listener is
                    // then notified outside the lock.
                    synchronized (delegateProvider) {
                        providerListener = delegateProvider.listener;
                        delegateProvider.listener = null;
                        delegateProvider.delegate = provider;
                    }
                    providerListener.onProvided(provider);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
        }
    }
}

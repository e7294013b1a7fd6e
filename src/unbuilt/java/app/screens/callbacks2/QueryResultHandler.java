/*
 * An empty final class implementing QueryCallback, which DeferredActionRunnable casts its extra
 * to.
 */
package app.screens.callbacks2;

import app.database.QueryCallback;

public final class QueryResultHandler implements QueryCallback {
}

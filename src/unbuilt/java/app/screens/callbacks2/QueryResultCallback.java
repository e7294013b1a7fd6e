/*
 * An empty final class that implements the ResultListener interface.
 */
package app.screens.callbacks2;

import app.database.ResultListener;

public final class QueryResultCallback implements ResultListener {
}

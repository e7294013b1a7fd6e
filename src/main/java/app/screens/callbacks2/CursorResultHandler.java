/*
 * An empty final class that the taskType 0 branches of these runnables cast to.
 */
package app.screens.callbacks2;


public final class CursorResultHandler {
}

/*
 * Completion listener that ignores every result, for callers that must supply a listener but need
 * no reaction.
 */
package app.tasks;

public final class EmptyCompletionCallback implements ApiRequest.CompletionListener {
    @Override
    public final void onCompleted(GraphResult result) {
    }
}

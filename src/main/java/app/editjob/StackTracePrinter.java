/*
 * Error consumer for RxJava streams that prints the stack trace of each Throwable it receives,
 * whatever the kind; an argument that is not a Throwable throws ClassCastException.
 */
package app.editjob;

import io.reactivex.functions.Consumer;

public final class StackTracePrinter implements Consumer {
    public final int kind;

    public StackTracePrinter(int type) {
        kind = type;
    }

    @Override
    public final void accept(Object error) {
        switch (kind) {
            default:
                ((Throwable) error).printStackTrace();
                return;
        }
    }
}

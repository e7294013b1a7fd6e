/*
 * RxJava error consumer that prints the received Throwable's stack trace; every caseId value takes
 * the same single branch.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

public final class ErrorPrinter implements Consumer {
    public final int caseId;

    public ErrorPrinter(int caseId) {
        this.caseId = caseId;
    }

    @Override // callbacks.ActivityCallback
    public final void accept(Object obj) {
        switch (this.caseId) {
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }
}

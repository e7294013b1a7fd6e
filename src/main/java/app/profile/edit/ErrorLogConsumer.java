/*
 * RxJava error consumer that prints a Throwable's stack trace; the id is stored, but every id
 * takes the same default branch.
 */
package app.profile.edit;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {

    public final int id;

    public ErrorLogConsumer(int i) {
        this.id = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }
}

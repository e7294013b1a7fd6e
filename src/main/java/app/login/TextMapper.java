/*
 * Small RxJava helper that maps a CharSequence to its String in apply and prints a Throwable's
 * stack trace in accept; the id is stored, but every value reaches the same default branch.
 */
package app.login;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class TextMapper implements Consumer, Function {

    public final int id;

    public TextMapper(int i) {
        this.id = i;
    }

    @Override
    public final Object apply(Object obj) {
        CharSequence charSequence = (CharSequence) obj;
        return charSequence.toString();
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

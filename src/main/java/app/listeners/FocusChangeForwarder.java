/*
 * Adapts a Kotlin one-argument function to a focus listener: each focus change calls onChange with
 * the new focus state as a boxed Boolean, and the view is ignored.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class FocusChangeForwarder implements View.OnFocusChangeListener {
    public final Function1 onChange;

    public FocusChangeForwarder(Function1 onChange) {
        this.onChange = onChange;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        this.onChange.invoke(Boolean.valueOf(hasFocus));
    }
}

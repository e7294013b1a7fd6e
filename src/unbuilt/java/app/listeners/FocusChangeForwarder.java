package app.listeners;

import android.view.View;

import functions.FunctionWrapper;

/**
 * Forwards focus changes to a function wrapper as a boxed Boolean, ignoring which view changed.
 */
public final class FocusChangeForwarder implements View.OnFocusChangeListener {
    public final FunctionWrapper onChange;

    public FocusChangeForwarder(FunctionWrapper onChange) {
        this.onChange = onChange;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        this.onChange.invoke(Boolean.valueOf(hasFocus));
    }
}

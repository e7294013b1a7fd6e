package app.login;

import android.content.DialogInterface;

import app.callbacks.ChangeFunction;
import app.callbacks.StateObserver;
import app.callbacks.TextConsumer;
import app.screens.callbacks2.InputFunction;
import app.utils.BaseActivity;

import b1.c_2;

import com.google.android.material.textfield.TextInputEditText;
import com.normezo.v5.screens.login.LoginSignupActivity;

import ha.l71;

import java.util.concurrent.TimeUnit;

import rm.b_2;
import rm.g_2;

/**
 * Wires the login dialog's streams when it is shown; every subscription goes into the dialog's
 * disposables so it can be released together.
 */
public final class LoginDialogShowListener implements DialogInterface.OnShowListener {

    public final LoginDialog fragment;
    public final BaseActivity activity;

    public LoginDialogShowListener(LoginDialog loginDialog, LoginSignupActivity loginSignupActivity) {
        fragment = loginDialog;
        activity = loginSignupActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        LoginDialog loginDialog = fragment;
        BaseActivity baseActivity = activity;
        LoginViewModel access = loginDialog.viewModel;
        StateObserver stateObserver = new StateObserver(3, loginDialog);
        // The user observer is tied to the activity's lifecycle, not the dialog's.
        access.user.e(baseActivity, stateObserver);
        lm.a_2 disposableBag = loginDialog.disposables;
        TextInputEditText usernameField = loginDialog.binding.tietUsername;
        c_2 usernameChanges = new sf.a_2.a_3(new uf.a_2(usernameField));
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Keystrokes are debounced by 200 ms, so typing "abc" quickly emits once rather than three
        // times.
        b_2 usernameDebounced = usernameChanges.b(200L, unit);
        c_2 usernameStream = new g_2<>(
            usernameDebounced,
            new InputFunction(5)
        ).i(km.a_2.a()).u(km.a_2.a());
        com.google.firebase.crashlytics.internal.common.g_2 usernameConsumer =
            new com.google.firebase.crashlytics.internal.common.g_2(1, loginDialog);
        TextMapper errorPrinter = new TextMapper(0);
        qm.c_2 usernameObserver = new qm.c_2<>(usernameConsumer, errorPrinter);
        usernameStream.s(usernameObserver);
        // Adding the observer to the bag lets the dialog dispose it later.
        disposableBag.c(usernameObserver);
        lm.a_2 disposableBag2 = loginDialog.disposables;
        TextInputEditText passwordField = loginDialog.binding.tietPassword;
        b_2 passwordDebounced = new sf.a_2.a_3(new uf.a_2(passwordField)).b(200L, unit);
        c_2 passwordStream = new g_2<>(
            passwordDebounced,
            new ChangeFunction(2)
        ).i(km.a_2.a()).u(km.a_2.a());
        qm.c_2 passwordObserver = new qm.c_2<>(
            new TextConsumer(1, loginDialog),
            new l71()
        );
        passwordStream.s(passwordObserver);
        disposableBag2.c(passwordObserver);
        lm.a_2 disposableBag3 = loginDialog.disposables;
        c_2 errors = loginDialog.viewModel.errors;
        qm.c_2 errorObserver = new qm.c_2<>(
            new ProfileLoadHandler(loginDialog, baseActivity),
            new fm.p_2()
        );
        // Login errors are routed to ProfileLoadHandler, which re-enables the form and shows the
        // message.
        errors.s(errorObserver);
        disposableBag3.c(errorObserver);
        LoginDialog.Listener listener = loginDialog.listener;
        if (listener != null) {
            listener.onContactSupport(loginDialog);
        }
    }
}

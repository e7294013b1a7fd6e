package app.login;

import android.content.DialogInterface;

import app.callbacks.ChangeFunction;
import app.callbacks.StateObserver;
import app.callbacks.TextConsumer;
import app.screens.callbacks2.InputFunction;
import com.normezo.view.activity.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.jakewharton.rxbinding3.widget.RxTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.normezo.v5.screens.login.LoginSignupActivity;

import ha.l71;

import java.util.concurrent.TimeUnit;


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
        access.user.observe(baseActivity, stateObserver);
        CompositeDisposable disposableBag = loginDialog.disposables;
        TextInputEditText usernameField = loginDialog.binding.tietUsername;
        Observable usernameChanges = RxTextView.textChanges(usernameField).skipInitialValue();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Keystrokes are debounced by 200 ms, so typing "abc" quickly emits once rather than three
        // times.
        Observable usernameDebounced = usernameChanges.debounce(200L, unit);
        Observable usernameStream = usernameDebounced.map(
            new InputFunction(5)
        ).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
        com.google.firebase.crashlytics.internal.common.g_2 usernameConsumer =
            new com.google.firebase.crashlytics.internal.common.g_2(1, loginDialog);
        TextMapper errorPrinter = new TextMapper(0);
        Disposable usernameObserver = usernameStream.subscribe(usernameConsumer, errorPrinter);
        // Adding the observer to the bag lets the dialog dispose it later.
        disposableBag.add(usernameObserver);
        CompositeDisposable disposableBag2 = loginDialog.disposables;
        TextInputEditText passwordField = loginDialog.binding.tietPassword;
        Observable passwordDebounced = RxTextView.textChanges(passwordField).skipInitialValue().debounce(200L, unit);
        Observable passwordStream = passwordDebounced.map(
            new ChangeFunction(2)
        ).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
        Disposable passwordObserver = passwordStream.subscribe(
            new TextConsumer(1, loginDialog),
            new l71()
        );
        disposableBag2.add(passwordObserver);
        CompositeDisposable disposableBag3 = loginDialog.disposables;
        Observable errors = loginDialog.viewModel.errors;
        Disposable errorObserver = errors.subscribe(
            new ProfileLoadHandler(loginDialog, baseActivity),
            new fm.p_2()
        );
        // Login errors are routed to ProfileLoadHandler, which re-enables the form and shows the
        // message.
        disposableBag3.add(errorObserver);
        LoginDialog.Listener listener = loginDialog.listener;
        if (listener != null) {
            listener.onContactSupport(loginDialog);
        }
    }
}

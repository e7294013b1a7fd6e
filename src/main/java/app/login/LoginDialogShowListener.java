/*
 * Wires the login dialog each time it is shown: it observes the view model's user and error
 * streams with the host activity as lifecycle owner, and subscribes to debounced text changes of
 * the two input fields. A signed-in user goes to the dialog's listener, and an error goes through
 * showError, which unlocks the form and picks where the message appears. The text subscriptions go
 * into the dialog's disposable bag, so they last until that bag is cleared.
 */
package app.login;

import android.content.DialogInterface;

import android.view.View;

import com.normezo.R;
import com.normezo.view.activity.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.jakewharton.rxbinding3.widget.RxTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.normezo.v5.screens.login.LoginSignupActivity;

import app.model.AppError;
import app.utils.ErrorMessenger;

import java.util.concurrent.TimeUnit;


public final class LoginDialogShowListener implements DialogInterface.OnShowListener {

    public final LoginDialog fragment;
    public final BaseActivity activity;

    /**
     * Keeps the dialog and the activity that owns its observers.
     */
    public LoginDialogShowListener(LoginDialog loginDialog, LoginSignupActivity loginSignupActivity) {
        fragment = loginDialog;
        activity = loginSignupActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        LoginDialog loginDialog = fragment;
        BaseActivity baseActivity = activity;
        LoginViewModel access = loginDialog.getViewModel();
        // The user observer is tied to the activity's lifecycle, not the dialog's, so an earlier
        // dialog's observer is removed first. A signed-in user is handed to the listener.
        access.getUser().removeObservers(baseActivity);
        access.getUser().observe(baseActivity, user -> {
            LoginDialog.Listener listener = loginDialog.getListener();
            if (listener != null) {
                listener.onLoginSucceeded(loginDialog, user);
            }
        });
        CompositeDisposable disposableBag = loginDialog.getDisposables();
        TextInputEditText usernameField = loginDialog.getBinding().secondEditText;
        // skipInitialValue drops the field's current text, which textChanges emits on subscribe,
        // so nothing fires until the user edits. Debounce waits 200 ms after the last change:
        // typing a, b and c within 200 ms gives one emission, abc.
        Observable usernameChanges = RxTextView.textChanges(usernameField).skipInitialValue();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Observable usernameDebounced = usernameChanges.debounce(200L, unit);
        // debounce delivers on RxJava's computation scheduler, so observeOn moves results back to
        // the main thread before any view is touched; subscribeOn keeps the text watcher attached
        // on the main thread.
        Observable<String> usernameStream = usernameDebounced.map(
            text -> text.toString()
        ).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
        // The clear button shows while there is a user name, and only then can the form be sent.
        Disposable usernameObserver = usernameStream.subscribe(username -> {
            loginDialog.getBinding().firstButton.setVisibility(username.length() != 0 ? View.VISIBLE : View.GONE);
            loginDialog.getBinding().submitButton.setEnabled(username.length() > 0);
        }, Throwable::printStackTrace);
        disposableBag.add(usernameObserver);
        CompositeDisposable disposableBag2 = loginDialog.getDisposables();
        TextInputEditText passwordField = loginDialog.getBinding().firstEditText;
        // Same pipeline for the password field, with the same 200 ms debounce.
        Observable passwordDebounced = RxTextView.textChanges(passwordField).skipInitialValue().debounce(200L, unit);
        Observable<String> passwordStream = passwordDebounced.map(
            text -> text.toString()
        ).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
        // Typing a password clears its error mark.
        Disposable passwordObserver = passwordStream.subscribe(
            password -> loginDialog.getBinding().firstLayout.setError(null),
            Throwable::printStackTrace
        );
        disposableBag2.add(passwordObserver);
        // A failed sign-in re-enables the form and shows the message.
        loginDialog.getViewModel().getEvents().removeObservers(baseActivity);
        loginDialog.getViewModel().getEvents().observe(baseActivity, appError -> showError(loginDialog, baseActivity, appError));
        // On every show the listener, if set, also receives onContactSupport with this dialog.
        LoginDialog.Listener listener = loginDialog.getListener();
        if (listener != null) {
            listener.onContactSupport(loginDialog);
        }
    }

    /**
     * A failed sign-in: the listener is told, the form is unlocked, and the message of the error
     * shows in the dialog (or through the error messenger for the other errors).
     */
    static void showError(LoginDialog loginDialog, BaseActivity baseActivity, AppError appError) {
        LoginDialog.Listener listener = loginDialog.getListener();
        if (listener != null) {
            listener.onLoginFailed(loginDialog, appError);
        }
        loginDialog.getBinding().secondLabel.setVisibility(View.VISIBLE);
        loginDialog.getBinding().secondEditText.setEnabled(true);
        loginDialog.getBinding().firstEditText.setEnabled(true);
        loginDialog.getBinding().submitButton.setEnabled(true);
        loginDialog.getBinding().secondButton.setEnabled(true);
        loginDialog.getBinding().thirdLabel.setClickable(true);
        loginDialog.getBinding().containerLayout.setClickable(true);
        loginDialog.getBinding().submitButton.setText(R.string.btn_submit);
        // Every error unlocks the form and shows the label first, and the switch only chooses its
        // text. LoginError and NoCountrySelected keep the label's current text, two codes share a
        // generic message, and any other code goes to ErrorMessenger while the label still shows.
        switch (appError.getCode()) {
            case LoginError:
            case NoCountrySelected:
                return;
            case InvalidUserOrPassword:
                loginDialog.getBinding().secondLabel.setText(R.string.error_login_incorrect_credentials);
                return;
            case TooManyRequestsSent:
            case LoginAttempExceeded:
                loginDialog.getBinding().secondLabel.setText(R.string.error_an_error_occured);
                return;
            default:
                ErrorMessenger.showError(baseActivity, appError);
        }
    }
}

/*
 * Routes one click to one of five handlers chosen by the constructor index, casting the stored
 * target to the type that case expects. The login case does the most work. It locks the button,
 * clears old field errors and tells the dialog's listener. It then treats isSubmitting as a
 * running pass flag that each failed check clears, and only when it survives does it lock the form
 * and launch LoginCoroutine on the view model's scope and dispatcher. The other cases forward the
 * click to a listener held by their target, and some also change a view.
 */
package app.groups3;

import android.util.Patterns;
import android.view.View;
import android.widget.ImageButton;

import app.login.LoginCoroutine;
import app.login.LoginDialog;
import app.login.LoginViewModel;
import app.misc.CoroutineLauncher;
import app.newsfeed.PostUploadDialog;
import app.options.OptionsFragment;
import app.sheets.BottomSheetFragment;
import app.util.ViewUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.normezo.R;

// Click listener shared by several screens; caseIndex selects the handler and target is the screen.
public final class MultiClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public MultiClickListener(int index, Object value) {
        this.caseIndex = index;
        this.target = value;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // Index 0 joins a group, 1 submits the login form, 2 cancels an upload and 3 closes the
        // bottom sheet; any other value, including negatives, goes to the options fragment.
        switch (this.caseIndex) {
            case 0:
                GroupJoinDialog groupJoinDialog = (GroupJoinDialog) this.target;
                GroupJoinDialog.GroupJoinListener groupJoinListener = groupJoinDialog.listener;
                if (groupJoinListener != null) {
                    groupJoinListener.onJoinClicked();
                }
                groupJoinDialog.dismiss();
                break;
            case 1:
                LoginDialog loginDialog = (LoginDialog) this.target;
                final int defaultFlag = LoginDialog.DEFAULT_FLAG;
                // The button is disabled up front and re-enabled only when validation fails; after
                // a launch it stays disabled here.
                loginDialog.binding.loginButton.setEnabled(false);
                loginDialog.binding.usernameLayout.setError(null);
                loginDialog.binding.passwordLayout.setError(null);
                LoginDialog.Listener listener = loginDialog.listener;
                if (listener != null) {
                    listener.onDismissed(loginDialog);
                }
                // Starts as passing; every failing check below sets it back to false.
                loginDialog.isSubmitting = true;
                // In email-or-mobile mode the username may be an email or a phone number; both
                // tests run before the empty check, though only the non-empty path uses them.
                if (loginDialog.isEmailOrMobile) {
                    TextInputEditText textInputEditText = loginDialog.binding.usernameInput;
                    boolean isEmail = ViewUtils.isValidEmail(textInputEditText);
                    String username = String.valueOf(loginDialog.binding.usernameInput.getText());
                    boolean isPhone = Patterns.PHONE.matcher(username).matches();
                    TextInputEditText textInputEditText2 = loginDialog.binding.usernameInput;
                    if (ViewUtils.isEmpty(textInputEditText2)) {
                        loginDialog.isSubmitting = false;
                        loginDialog.binding.errorText.setText(R.string.error_login_username_empty);
                    } else if (!isEmail && !isPhone) {
                        loginDialog.isSubmitting = false;
                        loginDialog.binding.errorText.setText(R.string.error_login_incorrect_credentials);
                        // A one-space error puts the layout into its error state without a second
                        // message, since the text lives in errorText.
                        loginDialog.binding.usernameLayout.setError(" ");
                    }
                } else {
                    TextInputEditText textInputEditText3 = loginDialog.binding.usernameInput;
                    if (ViewUtils.isEmpty(textInputEditText3)) {
                        loginDialog.isSubmitting = false;
                        loginDialog.binding.errorText.setText(R.string.required_username_or_email);
                    } else {
                        TextInputEditText textInputEditText4 = loginDialog.binding.usernameInput;
                        if (!ViewUtils.isValidEmail(textInputEditText4)) {
                            loginDialog.isSubmitting = false;
                            loginDialog.binding.errorText.setText(R.string.error_login_incorrect_credentials);
                            loginDialog.binding.usernameLayout.setError(" ");
                        }
                    }
                }
                // The password checks always run after the username checks, so when both fail, the
                // password message overwrites the username one in errorText.
                TextInputEditText textInputEditText5 = loginDialog.binding.passwordInput;
                if (ViewUtils.isEmpty(textInputEditText5)) {
                    loginDialog.isSubmitting = false;
                    loginDialog.binding.errorText.setText(R.string.error_password_required);
                    loginDialog.binding.passwordLayout.setError(" ");
                } else if (String.valueOf(loginDialog.binding.passwordInput.getText()).length() < 8) {
                    loginDialog.isSubmitting = false;
                    loginDialog.binding.errorText.setText(R.string.error_login_incorrect_credentials);
                    loginDialog.binding.passwordLayout.setError(" ");
                }
                if (loginDialog.isSubmitting) {
                    // Text is read before the fields are disabled, and these values are what the
                    // coroutine receives.
                    String enteredUsername = String.valueOf(loginDialog.binding.usernameInput.getText());
                    String enteredPassword = String.valueOf(loginDialog.binding.passwordInput.getText());
                    loginDialog.binding.usernameInput.setEnabled(false);
                    loginDialog.binding.passwordInput.setEnabled(false);
                    loginDialog.binding.backButton.setEnabled(false);
                    loginDialog.binding.forgotButton.setClickable(false);
                    loginDialog.binding.registerButton.setClickable(false);
                    loginDialog.binding.loginButton.setText(R.string.load_loggingin);
                    LoginViewModel viewModel = loginDialog.viewModel;
                    viewModel.loading.j(Boolean.TRUE);
                    CoroutineLauncher.launch(viewModel.scope, viewModel.dispatcher, new LoginCoroutine(viewModel, enteredUsername, enteredPassword, null), 2);
                } else {
                    // errorText is shown only when a check failed.
                    loginDialog.binding.errorText.setVisibility(View.VISIBLE);
                    loginDialog.binding.loginButton.setEnabled(true);
                }
                break;
            case 2:
                PostUploadDialog postUploadDialog = (PostUploadDialog) this.target;
                final int initialValue = PostUploadDialog.INITIAL_VALUE;
                PostUploadDialog.UploadListener listener2 = postUploadDialog.listener;
                if (listener2 != null) {
                    // The listener gets the dialog's current upload state, and the close button is
                    // then hidden.
                    listener2.onCancelRequested(postUploadDialog.isUploadActive);
                }
                ImageButton imageButton = (ImageButton) postUploadDialog.findViewById(R.id.img_btn_close);
                imageButton.setVisibility(View.GONE);
                break;
            case 3:
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) this.target;
                final int sheetFlag = BottomSheetFragment.DEFAULT_FLAG;
                bottomSheetFragment.K0(false, false);
                // The listener is told after the call on the fragment above, and a null listener
                // is skipped.
                BottomSheetFragment.BottomSheetListener bottomSheetListener = bottomSheetFragment.listener;
                if (bottomSheetListener != null) {
                    bottomSheetListener.onClosed();
                }
                break;
            default:
                OptionsFragment optionsFragment = (OptionsFragment) this.target;
                final int optionsFlag = OptionsFragment.DEFAULT_FLAG;
                OptionsFragment.OptionsListener optionsListener = optionsFragment.listener;
                // The fragment passes itself so the listener knows which options screen was
                // clicked.
                if (optionsListener != null) {
                    optionsListener.onOptionClicked(optionsFragment);
                }
                break;
        }
    }
}

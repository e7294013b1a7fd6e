/*
 * Sign-in operation for email and password. The constructor rejects an empty email or password and
 * stores the credentials. dispatch registers a result task and then sends the credentials through
 * the callback. processResult maps the account info to a user, notifies the listener with the
 * token response and completes with a SignInResult.
 */
package tink.core;

import session.SessionUser;
import session.SignInResult;
import session.UserListener;
import tasks.TaskSource;
import validation.Checks;

public final class EmailPasswordSignInOperation extends SignInOperation {
    public final EmailCredentials credentials;

    public EmailPasswordSignInOperation(String email, String password, String tenantId) {
        super(2);
        Checks.requireNotEmpty("email cannot be null or empty", email);
        Checks.requireNotEmpty("password cannot be null or empty", password);
        this.credentials = new EmailCredentials(email, password, tenantId);
    }

    @Override
    public final void processResult() {
        SessionUser user = UserMapper.toUser(this.app, this.accountInfo);
        ((UserListener) this.listener).onSignedIn(this.tokenResponse, user);
        succeed(new SignInResult(user));
    }

    @Override
    public final void dispatch(TaskSource taskSource, Callback callback) {
        // resultCallback is set before the request goes out, so a reply that arrives through
        // callbackWrapper can find it.
        ResultTask resultTask = new ResultTask(this, taskSource);
        this.resultCallback = resultTask;
        callback.signInWithEmail(this.credentials, this.callbackWrapper);
    }

    @Override
    public final String getApiName() {
        return "signInWithEmailAndPassword";
    }
}

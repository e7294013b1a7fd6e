/*
 * Runnable that either hands a registration input to a view model or fetches a messaging token and
 * reports the outcome through a completion source. Kind 0 selects the view-model branch; any other
 * kind selects the messaging branch.
 */
package app.tasks;

import com.google.firebase.messaging.FirebaseMessaging;

import push.TokenProvider;
import tasks.CompletionSource;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredTask(int i, Object obj, CompletionSource completionSource) {
        this.kind = i;
        this.first = obj;
        this.second = completionSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RegisterStep2ViewModel viewModel = (RegisterStep2ViewModel) this.first;
                Registration.RegistrationInput registrationInput = (Registration.RegistrationInput) this.second;
                viewModel.handle(registrationInput);
                return;
            default:
                FirebaseMessaging messaging = (FirebaseMessaging) this.first;
                CompletionSource completionSource = (CompletionSource) this.second;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.n;
                // Any exception thrown while fetching the token or passing it on goes to the
                // completion source instead of propagating, so waiters get either a result or the
                // failure.
                try {
                    messaging.b.b(TokenProvider.fetch(messaging.a));
                    // Success carries no value; the completion source only signals that the step
                    // finished.
                    completionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
        }
    }
}

/*
 * Runnable that parses a response bundle for a request and reports the outcome to the
 * LoginHandler. On success it passes the bundle with a null error; on failure it passes a null
 * bundle with the exception.
 */
package app.social;

import android.os.Bundle;

import com.facebook.FacebookException;

import kotlin.jvm.internal.Intrinsics;

public final class RequestTask implements Runnable {
    public final LoginHandler loginHandler;
    public final GraphRequests.Request request;
    public final Bundle values;

    public RequestTask(LoginHandler loginHandler, GraphRequests.Request request, Bundle bundle) {
        this.loginHandler = loginHandler;
        this.request = request;
        this.values = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoginHandler loginHandler = this.loginHandler;
        GraphRequests.Request request = this.request;
        Bundle bundle = this.values;
        Intrinsics.checkNotNullParameter(loginHandler, "this$0");
        Intrinsics.checkNotNullParameter(request, "$request");
        Intrinsics.checkNotNullParameter(bundle, "$values");
        // completeRequest with the bundle runs only if parseResponse returns without throwing; a
        // FacebookException from either call lands in the catch.
        try {
            loginHandler.parseResponse(bundle, request);
            loginHandler.completeRequest(request, bundle, null);
        } catch (FacebookException e2) {
            loginHandler.completeRequest(request, null, e2);
        }
    }
}

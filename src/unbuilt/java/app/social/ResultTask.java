/*
 * Runnable that runs one of two completions, chosen by kind. Kind 0 parses a response bundle for a
 * RequestHandler and reports either success or an error. Any other kind hands a share result to a
 * ShareDialog.
 */
package app.social;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookServiceException;

import com.facebook.FacebookRequestError;

import kotlin.jvm.internal.Intrinsics;

import x7.ShareDialog;

public final class ResultTask implements Runnable {
    /**
     * The three slots are untyped and are cast according to kind when run.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * kind is passed last but fixes how the three objects are read.
     */
    public ResultTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RequestHandler requestHandler = (RequestHandler) this.first;
                GraphRequests.Request request = (GraphRequests.Request) this.second;
                Bundle bundle = (Bundle) this.third;
                Intrinsics.checkNotNullParameter(requestHandler, "this$0");
                Intrinsics.checkNotNullParameter(request, "$request");
                Intrinsics.checkNotNullParameter(bundle, "$extras");
                try {
                    requestHandler.parseResponse(bundle, request);
                    // handleSuccess runs only after parseResponse returns without throwing.
                    requestHandler.handleSuccess(bundle, request);
                    return;
                } catch (FacebookServiceException e2) {
                    FacebookRequestError facebookErrorInfo = e2.getRequestError();
                    requestHandler.handleError(request, facebookErrorInfo.getErrorCode(), facebookErrorInfo.getErrorMessage(), String.valueOf(facebookErrorInfo.getErrorType()));
                    return;
                } catch (FacebookException e3) {
                    // Other failures supply only the message, with null code and type.
                    requestHandler.handleError(request, null, e3.getMessage(), null);
                    return;
                }
            default:
                ShareDialog.ShareContent shareContent = (ShareDialog.ShareContent) this.first;
                ShareDialog shareDialog = (ShareDialog) this.second;
                ShareDialog.ShareResult shareResult = (ShareDialog.ShareResult) this.third;
                // The content's key and value are passed to notifyResult together with the result.
                shareDialog.notifyResult(shareContent.key, shareContent.value, shareResult);
                return;
        }
    }
}

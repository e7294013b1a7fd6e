/*
 * Receives the outcome of an ad load and reports it through the owning loader. Both paths compute
 * the elapsed time from the loader's clock and the stored start time. They then log the result,
 * report the outcome when reporting is enabled, and record latency. A failure is first mapped to a
 * numeric error type. It may also submit a signals payload when a flag is set, and its error is
 * converted before latency is recorded.
 */
package ads;

import client.ClientRegistry;
import client.ErrorInfo;
import com.google.android.gms.internal.ads.zzebh;
import com.google.android.gms.internal.ads.zzehg;
import com.google.android.gms.internal.ads.zzekd;
import com.google.android.gms.internal.ads.zzfek;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public final class AdLoadCallback implements ResultCallback {

    public final AdLoader loader;
    public final long startTime;
    public final String adUnitId;
    public final AdRequest request;
    public final AdResponse response;
    public final SignalsProvider signalsProvider;
    public final RequestSpec requestSpec;

    public AdLoadCallback(AdLoader loader, long startTime, String adUnitId, AdRequest request, AdResponse response, SignalsProvider signalsProvider, RequestSpec requestSpec) {
        this.loader = loader;
        this.startTime = startTime;
        this.adUnitId = adUnitId;
        this.request = request;
        this.response = response;
        this.signalsProvider = signalsProvider;
        this.requestSpec = requestSpec;
    }

    @Override // ads.ResultCallback
    public final void onSuccess(Object result) {
        // Elapsed time is the clock's current value minus startTime, so a start of 1000 and a
        // reading of 1250 give 250.
        long elapsed = this.loader.clock.now() - this.startTime;
        // Type 0 marks success, and no validation code is passed.
        AdLoader.logResult(this.loader, this.adUnitId, 0, elapsed, this.request.responseInfo, null);
        AdLoader adLoader = this.loader;
        if (adLoader.reportingEnabled) {
            adLoader.outcomeReporter.report(this.response, this.request, 0, null, elapsed);
        }
        this.loader.latencyTracker.record(this.request, elapsed, null, true);
    }

    @Override // ads.ResultCallback
    public final void onFailure(Throwable error) {
        int errorType;
        long elapsed = this.loader.clock.now() - this.startTime;
        Integer validationError = null;
        // The instanceof checks run in order and the first match picks the type, so a throwable
        // matching several branches gets the earliest one.
        if (error instanceof TimeoutException) {
            errorType = 2;
        } else if (error instanceof zzekd) {
            errorType = 3;
        } else if (error instanceof CancellationException) {
            errorType = 4;
        } else if (error instanceof zzfek) {
            errorType = 5;
        } else if (error instanceof zzebh) {
            // When the converted error code is 3, the type becomes 1, and any other code gives 6.
            errorType = ErrorConverter.convert(error).code != 3 ? 6 : 1;
            // A validation code is attached only when the errorCodeLogging flag is on, the error
            // is a zzehg and its info is non-null.
            if ((Boolean) ClientRegistry.instance.flagStore.getValue(Flags.errorCodeLogging) && (error instanceof zzehg)) {
                ErrorInfo errorInfo = ((zzehg) error).A;
                if (errorInfo != null) {
                    validationError = errorInfo.code;
                }
            }
        } else {
            // Any other throwable falls back to type 6.
            errorType = 6;
        }
        AdLoader.logResult(this.loader, this.adUnitId, errorType, elapsed, this.request.responseInfo, validationError);
        AdLoader adLoader = this.loader;
        if (adLoader.reportingEnabled) {
            adLoader.outcomeReporter.report(this.response, this.request, errorType, error instanceof zzehg ? (zzehg) error : null, elapsed);
        }
        if ((Boolean) ClientRegistry.instance.flagStore.getValue(Flags.signalsReporting)) {
            this.loader.signalsCollector.submit(this.signalsProvider.build(this.requestSpec, this.request, this.request.extras));
        }
        // The error is converted again for latency recording. When the code is 3 or 0 and a cause
        // is present that passes the message check, it is rewrapped as a zzehg with code 13 around
        // that cause.
        ErrorInfo converted = ErrorConverter.convert(error);
        if (converted.code == 3 || converted.code == 0) {
            ErrorInfo cause = converted.cause;
            if (cause != null && !cause.message.equals("")) {
                converted = ErrorConverter.convert(new zzehg(13, converted.cause));
            }
        }
        // false marks a failure, in contrast to the true passed from onSuccess.
        this.loader.latencyTracker.record(this.request, elapsed, converted, false);
    }
}

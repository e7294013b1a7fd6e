/*
 * Runs one of two deferred jobs, held as four untyped slots and chosen by kind. Kind 0 builds a
 * RequestSender and sends a callback holder. Any other kind passes a payload pair, with a request
 * and a result, to an EventDispatcher. The caller must fill the slots with the order and types
 * each kind casts to, or run throws ClassCastException.
 */
package app.dispatch;

import android.content.Context;

import callbacks.CallbackHolder;

import ads.EventDispatcher;
import ads.EventRequest;
import ads.EventResult;
import ads.PayloadPair;
import ads.RequestSender;

import config.ConfigValues;
import config.ContextConfig;

public final class DispatchTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public DispatchTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Context context = (Context) first;
                ContextConfig contextConfig = (ContextConfig) second;
                ConfigValues configValues = (ConfigValues) third;
                CallbackHolder callbackHolder = (CallbackHolder) fourth;
                RequestSender requestSender = new RequestSender(
                        context,
                        contextConfig,
                        configValues == null ? null : configValues.value);
                requestSender.send(callbackHolder);
                break;
            }
            default: {
                PayloadPair payloadPair = (PayloadPair) first;
                EventDispatcher eventDispatcher = (EventDispatcher) second;
                EventRequest eventRequest = (EventRequest) third;
                EventResult eventResult = (EventResult) fourth;
                // The pair is split into its two fields, which are passed first, ahead of the
                // request and the result.
                eventDispatcher.dispatch(payloadPair.first, payloadPair.second, eventRequest, eventResult);
                break;
            }
        }
    }
}

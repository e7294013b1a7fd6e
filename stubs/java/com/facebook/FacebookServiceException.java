/*
 * Stand-in for com.facebook.FacebookServiceException of the Facebook SDK: a failure that Facebook's
 * server reported, with its error.
 */
package com.facebook;

public class FacebookServiceException extends FacebookException {

    private final FacebookRequestError requestError;

    public FacebookServiceException(FacebookRequestError error, String errorMessage) {
        super(errorMessage);
        requestError = error;
    }

    public final FacebookRequestError getRequestError() {
        return requestError;
    }
}

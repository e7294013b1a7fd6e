/*
 * Stand-in for com.facebook.FacebookRequestError of the Facebook SDK: the error that Facebook's
 * server gave for a request.
 */
package com.facebook;

public final class FacebookRequestError {

    private final int errorCode;
    private final String errorType;
    private final String errorMessage;

    public FacebookRequestError(int errorCode, String errorType, String errorMessage) {
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

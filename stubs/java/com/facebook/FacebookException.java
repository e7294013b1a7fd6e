/*
 * Stand-in for com.facebook.FacebookException of the Facebook SDK: a failure of a Facebook
 * operation.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(Throwable throwable) {
        super(throwable);
    }
}

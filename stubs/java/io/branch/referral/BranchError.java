/*
 * Stand-in for io.branch.referral.BranchError of the Branch SDK: why a session failed.
 */
package io.branch.referral;

public class BranchError {

    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    /** The SDK's error code; the stand-in's one error (link data it cannot read) has none: -1. */
    public int getErrorCode() {
        return -1;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}

/*
 * Carries a billing response code and a label. Only code 0 counts as success, so every other code,
 * user cancellation (1) included, counts as failure.
 */
package com.obvaria.NeoInstagram.billing;

/**
 * Outcome of a billing call: the store's response code and a short text.
 */
public class OperationResult {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ERROR = 6;

    int response;
    String message;

    public OperationResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        // For example, message "Purchase" with code 1 gives "Purchase (response 1)".
        return message + " (response " + response + ")";
    }
}

// Stand-in for the store's in-app billing service (see BillingHelper): a response code and its message.
package de.zenveto.lib.wetterradar.billing;

public class BillingResult {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public boolean isCancelled() {
        return response == USER_CANCELED;
    }

    public boolean isBillingUnavailable() {
        return response == BILLING_UNAVAILABLE;
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (" + response + ")";
    }
}

/* Stand-in for com.androidnetworking.error.ANError: a failed request. See AndroidNetworking. */
package com.androidnetworking.error;

public class ANError extends Exception {

    /**
     * Only message and cause here; the library's ANError also carries an error code and body.
     */
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}

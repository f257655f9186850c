/*
 * A checked exception whose only content is the cause passed to it.
 */
package com.belvolin.app.data.aws;

public final class AuthFailureException extends Exception {
    public AuthFailureException(Throwable cause) {
        super(cause);
    }
}

/*
 * A checked exception that carries only the cause passed to it.
 */
package com.belvolin.app.data.aws;

public final class CloudFailureException extends Exception {
    public CloudFailureException(Throwable cause) {
        super(cause);
    }
}

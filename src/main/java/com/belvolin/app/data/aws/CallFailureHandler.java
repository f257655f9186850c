/*
 * A coroutine exception handler that logs an uncaught failure as a warning under the
 * AmplifyAuthService logger, then reports false to the given callback.
 */
package com.belvolin.app.data.aws;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;

import org.slf4j.LoggerFactory;

public final class CallFailureHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final AmplifyAuthService cloud;
    public final Function1 callback;

    public CallFailureHandler(AmplifyAuthService cloud, Function1 callback) {
        super(CoroutineExceptionHandler.Key);
        this.cloud = cloud;
        this.callback = callback;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable error) {
        LoggerFactory.getLogger(AmplifyAuthService.class).warn("Failed a call. ", error);
        // The callback gets false on every failure, so the caller learns that the call did not
        // succeed.
        this.callback.invoke(false);
    }
}

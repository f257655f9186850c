/*
 * Acts as the exception handler element of a coroutine context: it logs any uncaught failure as an
 * error through the AmplifyIntegration's logger and does nothing else with it.
 */
package com.belvolin.app.data.aws;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AmplifyExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final AmplifyIntegration service;

    public AmplifyExceptionHandler(AmplifyIntegration amplifyIntegration) {
        // Registering under CoroutineExceptionHandler.Key lets the context find this element as
        // its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.service = amplifyIntegration;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable error) {
        this.service.getLogger().error("Amplify failed: ", error);
    }
}

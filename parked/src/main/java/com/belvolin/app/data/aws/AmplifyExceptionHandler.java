package com.belvolin.app.data.aws;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Logs every error passed to n0 through the service logger. It never rethrows, so handling stops
 * here.
 */
public final class AmplifyExceptionHandler extends AbstractCoroutineContextElement implements sa.C_2 {
    public final AmplifyIntegration service;

    public AmplifyExceptionHandler(AmplifyIntegration amplifyIntegration) {
        super(sa.C_2.a_2.e);
        this.service = amplifyIntegration;
    }

    @Override
    public final void n0(Throwable error, CoroutineContext context) {
        AmplifyIntegration.getLogger(this.service).error("Amplify failed: ", error);
    }
}

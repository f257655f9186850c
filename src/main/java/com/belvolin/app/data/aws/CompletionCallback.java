/*
 * A callback that ignores its argument: it clears the plugin on the AmplifyIntegration's auth
 * state store, then completes the initializer's scope with Unit.
 */
package com.belvolin.app.data.aws;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionCallback implements Function1 {
    public final AmplifyIntegration.Initializer initializer;
    public final AmplifyIntegration service;

    public CompletionCallback(AmplifyIntegration amplifyIntegration, AmplifyIntegration.Initializer initializer) {
        this.service = amplifyIntegration;
        this.initializer = initializer;
    }

    @Override
    public final Object invoke(Object p1) {
        AmplifyIntegration amplifyIntegration = this.service;
        // Clear the stored state and release whoever waits on the initializer.
        amplifyIntegration.getAuthStateStore().setPlugin(null);
        // This runs after the plugin is cleared, so anything waiting on the scope resumes with the
        // store already cleared.
        this.initializer.getScope().complete(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}

/*
 * Holds a suspended AmplifyIntegration.Initializer.fetchAuth call and saves the Initializer, an
 * AmplifyCloudImpl and an untyped value between its steps.
 */
package com.belvolin.app.data.aws;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyIntegration.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.AmplifyIntegration$Initializer", f = "AmplifyIntegration.kt", l = {298, 329, 339}, m = "fetchAuth")
public final class FetchAuthContinuation extends ba.c_2 {
    public AmplifyIntegration.Initializer L$0;
    public AmplifyCloudImpl L$1;
    public Object L$2;
    public int label;
    public final AmplifyIntegration.Initializer outer;
    public Object result;

    public FetchAuthContinuation(AmplifyIntegration.Initializer $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // fetchAuth is reached through the static form that takes the Initializer as its first
        // argument; the middle argument is null and this object comes last.
        return AmplifyIntegration.Initializer.fetchAuth(this.outer, null, this);
    }
}

/*
 * Holds a suspended call to AmplifyIntegration.Initializer.initializeAws, keeping the Initializer,
 * the Android Context and the AWSConfiguration in L$0 to L$2 between steps. It re-enters
 * initializeAws when a result is delivered.
 */
package com.belvolin.app.data.aws;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyIntegration.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.AmplifyIntegration$Initializer", f = "AmplifyIntegration.kt", l = 229, m = "initAwsMobile")
public final class InitAwsMobileContinuation extends ba.c_2 {
    public AmplifyIntegration.Initializer L$0;
    public Context L$1;
    public AWSConfiguration L$2;
    public int label;
    public final AmplifyIntegration.Initializer outer;
    public Object result;

    public InitAwsMobileContinuation(AmplifyIntegration.Initializer $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The static initializeAws takes the Initializer first; the Context and configuration are
        // passed as null, and this object fills the last slot.
        return AmplifyIntegration.Initializer.initializeAws(this.outer, null, null, this);
    }
}

/*
 * Holds a suspended AmplifyCloudImpl.login call: an untyped L$0 and two strings survive each
 * suspension, and j re-enters login with null for both inputs.
 */
package com.belvolin.app.data.aws;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyCloudImpl.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.AmplifyCloudImpl", f = "AmplifyCloudImpl.kt", l = {316, 317, 346}, m = "login")
public final class CloudLoginContinuation extends ba.c_2 {
    public Object L$0;
    public String L$1;
    public String L$2;
    public int label;
    public final AmplifyCloudImpl outer;
    public Object result;

    public CloudLoginContinuation(AmplifyCloudImpl $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Whatever login returns for this re-entry is passed straight back to the caller of j.
        return this.outer.login(null, null, this);
    }
}

/*
 * Stores the pending state of AmplifyCloudImpl.register, which takes seven values; only the
 * instance and two strings are kept in L$ fields between steps.
 */
package com.belvolin.app.data.aws;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyCloudImpl.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.AmplifyCloudImpl", f = "AmplifyCloudImpl.kt", l = {244, 274}, m = "register")
public final class CloudRegisterContinuation extends ba.c_2 {
    public AmplifyCloudImpl L$0;
    public String L$1;
    public String L$2;
    public int label;
    public final AmplifyCloudImpl outer;
    public Object result;

    public CloudRegisterContinuation(AmplifyCloudImpl $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // All seven inputs are passed as null, and this object is the last argument.
        return this.outer.register(null, null, null, null, null, null, null, this);
    }
}

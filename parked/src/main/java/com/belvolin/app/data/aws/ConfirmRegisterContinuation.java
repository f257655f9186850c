/*
 * Resumes a suspended CloudDelegate.confirmRegister call and keeps its three string inputs in L$0
 * to L$2, so they survive the suspension.
 */
package com.belvolin.app.data.aws;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyIntegration.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.CloudDelegate", f = "AmplifyIntegration.kt", l = {519, 519}, m = "confirmRegister")
public final class ConfirmRegisterContinuation extends ba.c_2 {
    public String L$0;
    public String L$1;
    public String L$2;
    public int label;
    public final CloudDelegate outer;
    public Object result;

    public ConfirmRegisterContinuation(CloudDelegate $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        // The sign bit is set on top of the current step, e.g. 1 gives -2147483647, so the step
        // can still be read from the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.outer.confirmRegister(null, null, null, this);
    }
}

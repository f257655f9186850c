/*
 * Saves the state of a suspended AmplifyCloudImpl.confirmRegister call: the instance and two
 * strings in the L$ fields, the step reached in label, and the latest result. It then re-enters
 * that method with itself as its only non-null argument.
 */
package com.belvolin.app.data.aws;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyCloudImpl.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.AmplifyCloudImpl", f = "AmplifyCloudImpl.kt", l = {293, 307}, m = "confirmRegister")
public final class CloudConfirmRegisterContinuation extends ba.c_2 {
    public AmplifyCloudImpl L$0;
    public String L$1;
    public String L$2;
    public int label;
    public final AmplifyCloudImpl outer;
    public Object result;

    public CloudConfirmRegisterContinuation(AmplifyCloudImpl $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        // Only the sign bit is added here, so the step number is still in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.outer.confirmRegister(null, null, null, this);
    }
}

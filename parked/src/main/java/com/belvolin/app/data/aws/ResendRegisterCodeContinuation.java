/*
 * Resumes a suspended CloudDelegate.resendRegisterCode call and holds its single string input in
 * L$0.
 */
package com.belvolin.app.data.aws;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyIntegration.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.CloudDelegate", f = "AmplifyIntegration.kt", l = {515, 515}, m = "resendRegisterCode")
public final class ResendRegisterCodeContinuation extends ba.c_2 {
    public String L$0;
    public int label;
    public final CloudDelegate outer;
    public Object result;

    public ResendRegisterCodeContinuation(CloudDelegate $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        // The top bit is ORed in, so step 2 reads as -2147483646 while its low bits still give 2.
        this.label |= Integer.MIN_VALUE;
        return this.outer.resendRegisterCode(null, this);
    }
}

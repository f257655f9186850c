/*
 * Resumes a suspended CloudDelegate.login call and holds its two string inputs in L$0 and L$1
 * across the suspension.
 */
package com.belvolin.app.data.aws;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyIntegration.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.CloudDelegate", f = "AmplifyIntegration.kt", l = {523, 523}, m = "login")
public final class LoginContinuation extends ba.c_2 {
    public String L$0;
    public String L$1;
    public int label;
    public final CloudDelegate outer;
    public Object result;

    public LoginContinuation(CloudDelegate $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        // Setting the sign bit leaves the step in the low bits: label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.outer.login(null, null, this);
    }
}

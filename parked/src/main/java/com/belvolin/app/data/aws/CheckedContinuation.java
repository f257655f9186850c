/*
 * Keeps the state of one pending CloudDelegate.checked call and re-enters that method when a
 * result arrives, passing itself so the call continues from the step saved in label.
 */
package com.belvolin.app.data.aws;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyIntegration.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.CloudDelegate", f = "AmplifyIntegration.kt", l = 444, m = "checked")
public final class CheckedContinuation extends ba.c_2 {
    public CloudDelegate L$0;
    public int label;
    public final CloudDelegate outer;
    public Object result;

    public CheckedContinuation(CloudDelegate $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        // Sets the top bit, so label 1 becomes -2147483647; the sign bit then flags this re-entry
        // while the low bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.checked(this);
    }
}

/*
 * Resumes a suspended CloudDelegate.register call and keeps all seven string inputs in L$0 to L$6,
 * so none of them is lost across the suspension.
 */
package com.belvolin.app.data.aws;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyIntegration.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.CloudDelegate", f = "AmplifyIntegration.kt", l = {511, 511}, m = "register")
public final class RegisterContinuation extends ba.c_2 {
    public String L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public String L$6;
    public int label;
    public final CloudDelegate outer;
    public Object result;

    public RegisterContinuation(CloudDelegate $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // register is re-entered with seven nulls and this object; label already carries the sign
        // bit, e.g. step 1 becomes -2147483647.
        return this.outer.register(null, null, null, null, null, null, null, this);
    }
}

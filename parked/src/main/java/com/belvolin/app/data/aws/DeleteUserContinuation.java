/*
 * Resumes a suspended CloudDelegate.deleteUser call; it has no inputs to keep, so it carries only
 * the step in label and the delivered result.
 */
package com.belvolin.app.data.aws;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyIntegration.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.CloudDelegate", f = "AmplifyIntegration.kt", l = {535, 535}, m = "deleteUser")
public final class DeleteUserContinuation extends ba.c_2 {
    public int label;
    public final CloudDelegate outer;
    public Object result;

    public DeleteUserContinuation(CloudDelegate $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        // The result is stored first, so it is on this object when deleteUser runs again.
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.deleteUser(this);
    }
}

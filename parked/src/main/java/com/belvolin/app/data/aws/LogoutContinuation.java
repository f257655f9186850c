/*
 * Resumes a suspended CloudDelegate.logout call; only label and result are kept, because logout
 * takes no inputs.
 */
package com.belvolin.app.data.aws;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyIntegration.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.CloudDelegate", f = "AmplifyIntegration.kt", l = {531, 531}, m = "logout")
public final class LogoutContinuation extends ba.c_2 {
    public int label;
    public final CloudDelegate outer;
    public Object result;

    public LogoutContinuation(CloudDelegate $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // logout receives this object, so it sees the stored result and the flagged label.
        return this.outer.logout(this);
    }
}

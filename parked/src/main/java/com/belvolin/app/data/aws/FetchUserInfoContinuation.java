/*
 * Resumes a suspended CloudDelegate.fetchUserInformationAndUpdateLoginStatus call; it keeps no
 * locals, only label and the result.
 */
package com.belvolin.app.data.aws;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyIntegration.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.CloudDelegate", f = "AmplifyIntegration.kt", l = {479, 479}, m = "fetchUserInformationAndUpdateLoginStatus")
public final class FetchUserInfoContinuation extends ba.c_2 {
    public int label;
    public final CloudDelegate outer;
    public Object result;

    public FetchUserInfoContinuation(CloudDelegate $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        // With label 0, the OR gives -2147483648, which is exactly Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.outer.fetchUserInformationAndUpdateLoginStatus(this);
    }
}

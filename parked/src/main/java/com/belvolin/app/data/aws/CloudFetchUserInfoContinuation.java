/*
 * Carries a suspended AmplifyCloudImpl.fetchUserInformationAndUpdateLoginStatus call between its
 * steps, holding the instance and a List across each suspension.
 */
package com.belvolin.app.data.aws;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyCloudImpl.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.AmplifyCloudImpl", f = "AmplifyCloudImpl.kt", l = {42, 68, 85, 102}, m = "fetchUserInformationAndUpdateLoginStatus")
public final class CloudFetchUserInfoContinuation extends ba.c_2 {
    public AmplifyCloudImpl L$0;
    public List L$1;
    public int label;
    public final AmplifyCloudImpl outer;
    public Object result;

    public CloudFetchUserInfoContinuation(AmplifyCloudImpl $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        // ORing in Integer.MIN_VALUE turns label 3 into -2147483645, which sets the sign bit while
        // the step number stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.outer.fetchUserInformationAndUpdateLoginStatus(this);
    }
}

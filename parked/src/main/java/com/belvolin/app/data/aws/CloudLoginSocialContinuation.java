/*
 * Keeps a suspended AmplifyCloudImpl.loginWithSocialMedia call alive across suspensions by saving
 * the instance, the SocialMediaProvider and the Activity. It re-enters that method with itself
 * once a result is delivered.
 */
package com.belvolin.app.data.aws;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyCloudImpl.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.AmplifyCloudImpl", f = "AmplifyCloudImpl.kt", l = {354, 355, 373}, m = "loginWithSocialMedia")
public final class CloudLoginSocialContinuation extends ba.c_2 {
    public AmplifyCloudImpl L$0;
    public SocialMediaProvider L$1;
    public Activity L$2;
    public int label;
    public final AmplifyCloudImpl outer;
    public Object result;

    public CloudLoginSocialContinuation(AmplifyCloudImpl $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        // Label 2 becomes -2147483646 here, and only the sign bit changes.
        this.label |= Integer.MIN_VALUE;
        return this.outer.loginWithSocialMedia(null, null, this);
    }
}

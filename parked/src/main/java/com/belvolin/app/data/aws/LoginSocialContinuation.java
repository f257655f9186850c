/*
 * Carries a suspended CloudDelegate.loginWithSocialMedia call, keeping the SocialMediaProvider and
 * the Activity in L$0 and L$1 until the method is re-entered.
 */
package com.belvolin.app.data.aws;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/* compiled from: AmplifyIntegration.kt */
@ba.e_2(c = "com.belvolin.app.data.aws.CloudDelegate", f = "AmplifyIntegration.kt", l = {527, 527}, m = "loginWithSocialMedia")
public final class LoginSocialContinuation extends ba.c_2 {
    public SocialMediaProvider L$0;
    public Activity L$1;
    public int label;
    public final CloudDelegate outer;
    public Object result;

    public LoginSocialContinuation(CloudDelegate $outer, ba.c_2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object j(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Both inputs are passed as null; this object is the last argument, and what the method
        // returns is handed back unchanged.
        return this.outer.loginWithSocialMedia(null, null, this);
    }
}

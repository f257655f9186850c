package com.belvolin.app.data.aws

import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Success side of resending the sign-up code: resumes the waiting call with Unit. */
class ResendCodeConsumer(private val resumer: Continuation<Unit>) : Consumer<AuthCodeDeliveryDetails> {
    override fun accept(details: AuthCodeDeliveryDetails) {
        resumer.resume(Unit)
    }
}

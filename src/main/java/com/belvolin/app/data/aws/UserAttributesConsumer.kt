/*
 * Success callback that resumes the waiting coroutine with the attribute list exactly as received
 * from Amplify.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation

class UserAttributesConsumer(val continuation: Continuation<List<AuthUserAttribute>>) :
    Consumer<List<AuthUserAttribute>> {
    override fun accept(userAttributes: List<AuthUserAttribute>) {
        this.continuation.resumeWith(Result.success(userAttributes))
    }
}

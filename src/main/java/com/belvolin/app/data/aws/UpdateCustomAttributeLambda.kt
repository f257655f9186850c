/*
 * Waits for the delegate's implementation, then asks it to set a targeting attribute to the given
 * values, with onResult receiving the outcome. A TimeoutCancellationException from either call is
 * logged and reported as onComplete(false) instead of propagating.
 */
package com.belvolin.app.data.aws

import org.slf4j.LoggerFactory
import kotlinx.coroutines.TimeoutCancellationException

/**
 * State machine for [CloudDelegate.updateCustomAttribute].
 */
internal class UpdateCustomAttributeLambda(
    private val delegate: CloudDelegate,
    private val onComplete: (Boolean) -> Unit,
    private val attribute: CustomAttribute,
    private val values: List<String>,
    private val onResult: (Any?) -> Unit,
) {

    suspend operator fun invoke() {
        try {
            val impl = delegate.awaitImplementation()
            impl.updateTargetingAttribute(attribute, values, onResult)
        } catch (e: TimeoutCancellationException) {
            LoggerFactory.getLogger(CloudDelegate::class.java).warn("Operation timed out")
            onComplete(false)
        }
    }
}

/*
 * Suspends the caller until the given job completes by joining it.
 */
package com.belvolin.app.data.aws

import kotlinx.coroutines.Job

/**
 * State machine for [CloudDelegate.checked].
 */
private class CheckedCloudLambda(
    private val service: Job,
) {
    suspend operator fun invoke() {
        service.join()
    }
}

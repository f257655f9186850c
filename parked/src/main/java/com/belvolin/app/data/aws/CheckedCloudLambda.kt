package com.belvolin.app.data.aws

import sa.o0_2

/**
 * State machine for [CloudDelegate.checked].
 */
private class CheckedCloudLambda(
    private val service: o0_2,
) {
    /**
     * Suspends until S() returns; whatever it throws reaches the caller.
     */
    suspend operator fun invoke() {
        service.S()
    }
}

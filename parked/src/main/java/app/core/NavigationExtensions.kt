package app.core

import H1.L_2
import H1.o_2
import androidx.lifecycle.z_2

/**
 * Circuit breaking the navigation based on current destination
 */
fun o_2.navigateSafely(direction: L_2) {
    // Navigation runs only when both g() and f(direction.a()) are non-null; otherwise the
    // direction is silently dropped.
    g()?.f(direction.a())?.let {
        n(direction.a(), direction.getArguments(), null)
    }
}

fun <T> z_2<T>.setIfChanged(value: T) {
    // This calls j only when the value differs from d() by equals, so setting an equal value does
    // nothing.
    if (this.d() != value) j(value)
}

/*
 * Adds a suppressed exception to a throwable by calling addSuppressed through reflection, looked
 * up once when the holder object is first used; if no such method is found, the call does nothing.
 */
package app.compat

import java.lang.reflect.Method

internal open class ThrowableCompat {
  object SuppressedMethodHolder {
    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods.find {
      it.name == "addSuppressed" &&
          it.parameterTypes.size == 1 &&
          it.parameterTypes.first() == Throwable::class.java
    }

    init {
      // The result of this lookup is not used
      Throwable::class.java.methods.find { it.name == "getSuppressed" }
    }
  }

  open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
    SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
  }
}

package app.reflect

import guard.ReflectionGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Reflection helpers that return null instead of throwing.
 */
internal object ReflectionUtils {

    /** Safe class lookup — returns null if the class is missing. */
    fun findClass(className: String): Class<*>? {
        // When the guard disables this object, every helper returns null before touching
        // reflection.
        if (ReflectionGuard.isDisabled(ReflectionUtils::class.java)) return null
        return try {
            // Class.forName also initializes the class. A missing class returns null silently. Any
            // other failure, such as an initializer error, is reported first.
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            ReflectionGuard.report(ReflectionUtils::class.java, t)
            null
        }
    }

    /** Looks up a method declared directly on the class (includes non-public). */
    fun findDeclaredMethod(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>,
    ): Method? {
        if (ReflectionGuard.isDisabled(ReflectionUtils::class.java)) return null
        return try {
            // Searches only this class, not superclasses. Parameter types must match exactly.
            clazz.getDeclaredMethod(methodName, *args)
        } catch (e: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            ReflectionGuard.report(ReflectionUtils::class.java, t)
            null
        }
    }

    /** Searches for a public method (including inherited). */
    fun findPublicMethod(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>,
    ): Method? {
        if (ReflectionGuard.isDisabled(ReflectionUtils::class.java)) return null
        return try {
            // Finds public methods, including inherited ones. A non-public method returns null
            // even if it is declared here.
            clazz.getMethod(methodName, *args)
        } catch (e: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            ReflectionGuard.report(ReflectionUtils::class.java, t)
            null
        }
    }

    /** Invokes a method on the receiver after casting it to the given class. */
    fun invokeMethod(
        clazz: Class<*>,
        obj: Any?,
        method: Method,
        vararg args: Any?,
    ): Any? {
        if (ReflectionGuard.isDisabled(ReflectionUtils::class.java)) return null
        return try {
            // The receiver is cast to the class before dispatch
            val safeObj = if (obj != null) clazz.cast(obj) else obj
            // A null result may be a real null return or a swallowed access or target failure.
            method.invoke(safeObj, *args)
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            null
        } catch (t: Throwable) {
            ReflectionGuard.report(ReflectionUtils::class.java, t)
            null
        }
    }

    private const val DEFAULT_INDEX = 0
}

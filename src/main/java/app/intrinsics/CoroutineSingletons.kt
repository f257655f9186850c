package app.intrinsics

/**
 * This enum specifies intrinsics-related values.
 */
enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }

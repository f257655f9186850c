package ja

/** Keeps the failure of the last run, if it failed. */
open class ResultHolder {
    var error: Throwable? = null
}

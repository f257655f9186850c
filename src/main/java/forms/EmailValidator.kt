package forms

import kotlinx.coroutines.Job

/** Guards a running job (a request or a cool-down): while [job] is active the guarded action is blocked. */
class EmailValidator {
    var job: Job? = null

    fun isBusy(): Boolean = job?.isActive == true

    fun hasError(): Boolean = isBusy()
}

package app.ui2

import kotlinx.coroutines.Job

/** Holds the running task, if any; cleared once it ends. */
open class TaskHolder {
    var task: Job? = null
}

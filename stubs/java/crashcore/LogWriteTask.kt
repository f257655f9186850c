package crashcore

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Stand-in for the crash-reporting library's log controller: its lines, written on one worker thread. */
class LogController {
    val worker: ExecutorService = Executors.newSingleThreadExecutor()
    val lines = CopyOnWriteArrayList<String>()
}

/** Stand-in for the library's task that appends one line, stamped with ms since start, to the crash log. */
class LogWriteTask(val controller: LogController, val elapsed: Long, val message: String) : Runnable {
    override fun run() {
        controller.lines.add("$elapsed $message")
    }
}

package crashreport

import crashcore.LogController

/**
 * Stand-in for the crash-reporting library's object graph (the library's internals are not served
 * here): one graph per process, made on first use, whose router holds the start time and the
 * controller that keeps the crash report's log.
 */
class AppGraph private constructor() {
    class Router {
        val startTime = System.currentTimeMillis()
        val controller = LogController()
    }

    val router = Router()

    companion object {
        private val graph by lazy { AppGraph() }

        @JvmStatic
        fun instance(): AppGraph = graph
    }
}

/*
 * Packs three untyped arguments and a kind selector into one Runnable that performs one of two
 * deferred actions. Kind 0 calls a supplier and links the returned task's completion to a task
 * source on the given executor. Other kinds cast the arguments and pass selected fields to a
 * static call.
 */
package installation

import androidx.fragment.app.I_2
import androidx.fragment.app.S_2
import androidx.fragment.app.d_2
import java.util.concurrent.Executor
import listeners.CompletionForwarder
import tasks.PendingTask
import tasks.TaskSource
import work.TaskSupplier

class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Runs the supplied task and forwards its outcome to the source.
                val supplier = first as TaskSupplier
                val executor = second as Executor
                val source = third as TaskSource
                try {
                    (supplier.call() as PendingTask).addOnCompleteListener(executor, CompletionForwarder(source))
                } catch (e: Exception) {
                    // A throwing supplier, or a result that is not a PendingTask, fails the source
                    // here instead of leaving it unresolved.
                    source.setException(e)
                }
            }
            else -> {
                val effect = third as d_2.g_2
                I_2.a((first as S_2.c_2).c, (second as S_2.c_2).c, effect.o, effect.n)
            }
        }
    }
}

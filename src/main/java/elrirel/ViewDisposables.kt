/*
 * Disposes every disposable tagged on a view and on each of its descendants.
 */
@file:JvmName("ViewDisposables")

package elrirel

import android.view.View
import androidx.core.view.allViews
import com.belvolin.app.R

fun View.disposeTagged() {
    for (view in this.allViews) {
        // A view with no tag gets a new, empty one attached.
        val tag = view.getTag(R.id.dispose_on_detach) as ViewDisposableTag?
            ?: ViewDisposableTag().also { view.setTag(R.id.dispose_on_detach, it) }

        // Runs from last to first, so disposal goes in reverse list order.
        for (i in tag.disposables.lastIndex downTo 0) {
            tag.disposables[i].dispose()
        }
    }
}

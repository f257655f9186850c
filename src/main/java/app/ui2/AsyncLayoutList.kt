/*
 * Inflates initialCount copies of a layout in a main-thread coroutine started at construction,
 * yielding after each inflation so other main-thread work can run in between. When all are ready,
 * they go to the callback stored by setOnBind; later setOnBind calls get the list directly.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class AsyncLayoutList(
    val parent: ViewGroup,
    val initialCount: Int,
    @LayoutRes val layoutResId: Int
) {
    val inflatedViews = ArrayList<View>()
    var onBindCallback: ((MutableList<View>) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(parent.context)
        CoroutineScope(CoroutineName("AsyncInflater") + Dispatchers.Main).launch {
            val views = ArrayList<View>()
            repeat(initialCount) {
                val view = inflater.inflate(layoutResId, parent, false)
                views.add(view)
                yield()
            }
            // Views are collected locally first, so inflatedViews reaches initialCount only when
            // all exist, which is the condition setOnBind checks.
            inflatedViews.addAll(views)
            onBindCallback?.invoke(inflatedViews)
            onBindCallback = null
        }
    }

    fun setOnBind(onBind: (MutableList<View>) -> Unit) {
        // With initialCount 0 the check fails at once and onBind runs immediately; a second call
        // before completion replaces the stored callback.
        if (inflatedViews.size < initialCount) this.onBindCallback = onBind
        else onBind(inflatedViews)
    }
}

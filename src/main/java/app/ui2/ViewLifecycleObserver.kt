/*
 * Holds at most one LiveData subscription at a time. observe cancels the previous subscription
 * before registering a new one. unobserve removes the subscription and forgets both references,
 * and it does nothing when nothing is registered.
 */
package app.ui2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ViewLifecycleObserver<T> {
    private var liveData: LiveData<T>? = null
    private var observer: Observer<in T>? = null

    fun observe(liveData: LiveData<T>, viewLifecycleOwner: LifecycleOwner, observer: Observer<in T>) {
        unobserve()
        this.liveData = liveData
        this.observer = observer
        liveData.observe(viewLifecycleOwner, observer)
    }

    fun unobserve() {
        val liveData = this.liveData
        val observer = this.observer

        if (liveData == null || observer == null)
            return

        liveData.removeObserver(observer)
        this.liveData = null
        this.observer = null
    }
}

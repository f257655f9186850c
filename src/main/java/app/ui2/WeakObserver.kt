/*
 * Passes LiveData values to a SignInObserver held only weakly. Once the target has been collected,
 * the observer unregisters itself.
 */
package app.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.feature.signin.SignInObserver
import java.lang.ref.WeakReference

class WeakObserver<T : Any>(private val liveData: LiveData<T>, target: SignInObserver) : Observer<T> {
    private val targetRef = WeakReference(target)

    override fun onChanged(value: T) {
        // get() yields null after collection, so the elvis branch removes this observer from
        // liveData.
        targetRef.get()?.onChanged(value) ?: liveData.removeObserver(this)
    }
}

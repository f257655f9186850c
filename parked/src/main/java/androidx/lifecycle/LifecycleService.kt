package androidx.lifecycle

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Class that implements lifecycle for the service.
 */
open class LifecycleService : Service(), LifecycleOwner {

    private val registry: ServiceLifecycleDispatcher = ServiceLifecycleDispatcher(this)

    override val lifecycle: Lifecycle
        get() = registry.lifecycle

    override fun onStart(intent: Intent?, startId: Int) {
        // ON_START is posted before the superclass call, so observers get it on every start
        // request.
        registry.postDispatchRunnable(Lifecycle.Event.ON_START)
        super.onStart(intent, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        registry.postDispatchRunnable(Lifecycle.Event.ON_START)
        // Binding also counts as a start. This base class returns no binder; subclasses may
        // override this method, call super, and return their own.
        return null
    }

    override fun onCreate() {
        registry.postDispatchRunnable(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }

    override fun onDestroy() {
        registry.postDispatchRunnable(Lifecycle.Event.ON_STOP)
        // ON_STOP is posted ahead of ON_DESTROY, so observers pass through the stopped state
        // before destruction.
        registry.postDispatchRunnable(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }
}

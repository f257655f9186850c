package app.support

/**
 * Returns the shared instance.
 */
val ServiceRegistry.sharedInstance: SharedService
    get() = SharedService.getInstance()

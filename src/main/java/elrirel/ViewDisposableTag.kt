package elrirel

import kotlinx.coroutines.DisposableHandle

/**
 * Kept as a view tag under R.id.dispose_on_detach: the handles to dispose of when the view goes
 * (View.disposeTagged), in the order they were added.
 */
class ViewDisposableTag {
    val disposables: MutableList<DisposableHandle> = mutableListOf()
}

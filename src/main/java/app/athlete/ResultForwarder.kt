/*
 * Serves as the function inside FunctionObserver. Kind 0 copies a WrappedError, null included,
 * into a MediatorLiveData. Any other kind wraps a Throwable with the generic network error title
 * and posts it to the errors of a ContentCardsViewModel.
 */
package app.athlete

import androidx.lifecycle.MediatorLiveData
import com.belvolin.app.R
import app.cards.ContentCardsViewModel
import app.state.WrappedError

// forwards a value to the receiver chosen by kind
class ResultForwarder(val kind:Int, val receiver:Any): ((Any?) -> Unit) {

    override fun invoke(value: Any?) {
        when(kind){
            0->{
                (value as WrappedError?).let {
                    (receiver as MediatorLiveData<WrappedError>).value = it
                }
            }
           else -> {
               (value as Throwable).let {
                    (receiver as ContentCardsViewModel).errors.value = WrappedError(it, R.string.error_network_generic_title)
                }
            }
        }

    }
}

package racing

import app.state.WrappedError
import com.belvolin.app.feature.race.RaceViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Posts a failed race load to the view model's error LiveData, which the screen shows. */
class CoroutineErrorHandler(private val viewModel: RaceViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.weather.postValue(WrappedError(exception))
    }
}

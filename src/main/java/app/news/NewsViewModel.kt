package app.news
import com.belvolin.app.R

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.RestFactory
import app.core.ServerType
import app.di.BaseApplication
import app.state.WrappedError

class NewsViewModel(
        context: BaseApplication,
        restFactory: RestFactory,
) : ViewModel() {
    /**
     * The filter starts hidden, so observers first receive false.
     */
    val filterVisible = MutableLiveData(false)
    val baseUrl: String
    val sectionTitle: String
    val articles = MutableLiveData<WrappedError>()
    var page = 0

    init {
        // The environment is read once, so the base URL stays fixed for this view model's
        // lifetime.
        val environment = restFactory.sharedRepository.getBuildEnvironment();
        // the web base url is the API base url with its first "api" replaced by "www"
        val baseWebUrl = with(restFactory.urlResolver) {
            getBaseUrl(environment, ServerType.PROJECT_API)
                .replaceFirst("api", "www");
        }
        baseUrl = baseWebUrl
        // Resolved once at construction; it is not refreshed later.
        sectionTitle = context.getString(R.string.language_code_news_url);
    }

    /** A link the page opened could not be launched (no browser): shown through [articles]. */
    fun onBrowseError(error: Throwable) {
        articles.value = WrappedError(error)
    }
}

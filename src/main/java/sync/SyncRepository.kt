package sync

import app.core.ApiServer
import app.core.RestFactory
import app.core.ServerType
import com.belvolin.app.feature.more.newsletter.NewsletterViewModel
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The newsletter backend (DI provider id 10, built on the shared RestFactory). Also known to the
 * newsletter screen as newsletterdata.NewsletterRepository.
 */
class SyncRepository(private val restFactory: RestFactory) {

    /** Posts the subscription form to the newsletter server; a failed request throws. */
    suspend fun subscribe(email: String, insider: Boolean, thisWeek: Boolean) {
        restFactory.create(NewsletterApi::class.java)
            .subscribe(NewsletterViewModel.SubscriptionForm(email, insider, thisWeek))
    }

    @ApiServer(ServerType.NEWSLETTER)
    interface NewsletterApi {
        @POST("subscribe")
        suspend fun subscribe(@Body form: NewsletterViewModel.SubscriptionForm): Map<String, Any?>
    }
}

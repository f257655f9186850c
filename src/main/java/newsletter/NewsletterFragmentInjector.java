package newsletter;

import com.belvolin.app.feature.more.newsletter.NewsletterFragment;

/**
 * Implemented by the component that ShootingModel.generatedComponent() returns. The fragment calls it at most
 * once per instance.
 */
public interface NewsletterFragmentInjector {
	void injectNewsletterFragment(NewsletterFragment fragment);
}

/*
 * Injection entry point that fills FeedbackFragment's dependencies from its component.
 */
package more;

import com.belvolin.app.feature.more.FeedbackFragment;

public interface FeedbackFragmentInjector {
	void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}

/*
 * A plain Fragment that only inflates the newsletter thank-you layout.
 */
package com.belvolin.app.feature.more.newsletter

import androidx.fragment.app.Fragment
import com.belvolin.app.R

class NewsletterThankYouFragment : Fragment(R.layout.fragment_newsletter_thank_you)

/*
 * Feedback screen whose button opens an email-compose intent built from a string resource, with
 * errors routed through the injected ErrorHandler.
 */
package com.belvolin.app.feature.more

import com.belvolin.app.R
import more.HiltFeedbackFragment
import app.state.ErrorHandler
import app.ui3.EmptyRootBinding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import javax.inject.Inject

class FeedbackFragment : HiltFeedbackFragment(R.layout.fragment_feedback) {

    @Inject
    lateinit var errorHandler: ErrorHandler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = EmptyRootBinding.bind(view)
        errorHandler.createObserver(binding.root, requireActivity())
        binding.btnSendEmail.setOnClickListener {
            // ACTION_SENDTO expects the support_mail resource to hold a mailto: URI, so only email
            // apps are offered to handle it.
            val intent= Intent(Intent.ACTION_SENDTO, Uri.parse(getString(R.string.support_mail)))
            startActivity(intent)}

    }
}

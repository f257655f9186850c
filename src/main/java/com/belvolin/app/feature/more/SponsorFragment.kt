/*
 * Sponsor screen where each of six logo images opens a fixed web address in whatever app handles
 * ACTION_VIEW for it.
 */
package com.belvolin.app.feature.more

import com.belvolin.app.R
import app.ui3.FragmentSponsorBinding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

class SponsorFragment : Fragment(R.layout.fragment_sponsor) {

    /**
     * Each image gets its own click listener that captures its URL string and builds the Uri anew
     * on every tap.
     */
    private fun ImageView.bindSponsorLink(url: String) {
        setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }

    /**
     * The binding is kept only locally, because the listeners capture everything they need.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSponsorBinding.bind(view)

        // Calling this again on the same image would replace its listener, so each image opens
        // exactly one address.
        binding.sponsorBmw.bindSponsorLink("https://www.bmw.com/")
        binding.sponsorViessmann.bindSponsorLink("https://www.viessmann.com/")
        binding.sponsorDkb.bindSponsorLink("https://www.dkb.de/")
        binding.sponsorHormann.bindSponsorLink("https://www.hoermann.com/")
        binding.sponsorBauhaus.bindSponsorLink("https://www.bauhaus.eu/")
        binding.sponsorLavita.bindSponsorLink("https://www.lavita.de/")
    }
}

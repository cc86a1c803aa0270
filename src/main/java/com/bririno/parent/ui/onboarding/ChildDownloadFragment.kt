package com.bririno.parent.ui.onboarding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.bririno.parent.R
import com.bririno.parent.databinding.FragmentChildDownloadBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.utilities.setSafeOnClickListener
import com.bririno.parent.utilities.showMessage

/**
 * Shown when the device belongs to a child: offers a link to the child app
 * that opens in the browser.
 */
class ChildDownloadFragment : BindingFragment<FragmentChildDownloadBinding>(FragmentChildDownloadBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // Displayed as "download.example" once the scheme and trailing slash are stripped below.
        val webAppUrl = "https://download.example/"
        // Show the bare host (no scheme) to match the design copy; keep the
        // full URL for the button to open.
        binding.url.text = webAppUrl
            .removePrefix("https://").removePrefix("http://").removeSuffix("/")
        // Opens the full URL with its scheme, not the shortened text on screen.
        binding.download.setSafeOnClickListener { open(webAppUrl) }
    }

    private fun open(url: String) {
        // With no app able to handle ACTION_VIEW for the link, startActivity throws; a message is
        // shown instead of crashing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: ActivityNotFoundException) {
            showMessage(getString(R.string.child_download_no_browser))
        }
    }
}

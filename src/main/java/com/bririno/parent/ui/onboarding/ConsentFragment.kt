/*
 * Fills two icon bullet lists with consent text, then switches between onboarding mode and a
 * read-only mode chosen by a fragment argument. In onboarding mode, the accept button follows the
 * agreement checkbox. A tap records consent in the shared session, then reads the session again to
 * decide whether to go to pairing or to login.
 */
package com.bririno.parent.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.bririno.parent.databinding.FragmentConsentBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.Bullet
import com.bririno.parent.ui.common.setBullets
import com.bririno.parent.utilities.navigateAsRoot
import com.bririno.parent.utilities.setSafeOnClickListener
import kotlinx.coroutines.launch

/**
 * What you can see and what the child sees. Shown during onboarding with an
 * accept gate, and read-only with just a toolbar back when [ARG_READ_ONLY]
 * is set.
 */
class ConsentFragment : BindingFragment<FragmentConsentBinding>(FragmentConsentBinding::inflate) {

    /**
     * A missing arguments bundle or a missing key both give false, so onboarding mode is the
     * default.
     */
    private val readOnly get() = arguments?.getBoolean(ARG_READ_ONLY) ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.canList.setBullets(
            listOf(
                Bullet(R.drawable.ic_location_on, getString(R.string.consent_can_1)),
                Bullet(R.drawable.ic_insights, getString(R.string.consent_can_2)),
                Bullet(R.drawable.ic_notifications, getString(R.string.consent_can_3)),
                Bullet(R.drawable.ic_screenshot_monitor, getString(R.string.consent_can_4)),
            )
        )
        binding.childList.setBullets(
            listOf(
                Bullet(R.drawable.ic_visibility, getString(R.string.consent_child_1)),
                Bullet(R.drawable.ic_verified_user, getString(R.string.consent_child_3)),
            ),
            R.color.on_success_container,
            R.color.success_container,
        )

        // Read-only mode shows the toolbar and the note and hides the footer with the checkbox and
        // accept button; onboarding mode does the reverse.
        binding.toolbar.isVisible = readOnly
        binding.footer.isVisible = !readOnly
        binding.readOnlyNote.isVisible = readOnly
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // Unchecking the box disables accept again, so accept is only tappable while the box is
        // checked.
        binding.agree.setOnCheckedChangeListener { _, checked -> binding.accept.isEnabled = checked }
        binding.accept.setSafeOnClickListener {
            // Scoped to the view lifecycle, so the coroutine is cancelled if the view is destroyed
            // before the suspending calls finish.
            viewLifecycleOwner.lifecycleScope.launch {
                ServiceLocator.session.setConsentAccepted()
                // Skip the login screen when an account is already signed in.
                val signedIn = ServiceLocator.session.current().account != null
                val next = if (signedIn) R.id.pairingEmptyFragment else R.id.loginFragment
                findNavController().navigateAsRoot(next)
            }
        }
    }

    companion object {
        /**
         * Callers put true under this key to open the screen read-only.
         */
        const val ARG_READ_ONLY = "readOnly"
    }
}

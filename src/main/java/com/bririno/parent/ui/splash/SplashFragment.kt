package com.bririno.parent.ui.splash

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.findNavController
import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.bririno.parent.databinding.FragmentSplashBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.Motion
import com.bririno.parent.utilities.datastore.SessionState
import com.bririno.parent.utilities.navigateAsRoot
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Splash gate. Shows the splash briefly, then inspects the SessionState snapshot
 * and navigates once to the matching root destination.
 *
 * onViewCreated waits with a coroutine delay. The navigation runs inside withStarted
 * so it only fires while the view lifecycle is at least STARTED.
 */
class SplashFragment : BindingFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate) {

    override val motion = Motion.FADE_THROUGH

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the view lifecycle, so leaving the splash during the delay cancels the
        // coroutine and nothing navigates.
        viewLifecycleOwner.lifecycleScope.launch {
            // Read before the delay, so session changes made during the splash are not seen by
            // routeFor.
            val session = ServiceLocator.session.current()
            delay(SPLASH_MILLIS)
            // Suspends while the view is below STARTED (e.g. app backgrounded) instead of
            // navigating while stopped.
            viewLifecycleOwner.withStarted {
                // Navigate to the resolved destination as the new root.
                findNavController().navigateAsRoot(routeFor(session))
            }
        }
    }

    companion object {
        private const val SPLASH_MILLIS = 1_200L

        // When neither the device role nor onboarding is done, route to
        // deviceRoleFragment. If the role is already chosen but onboarding is
        // missing, go to onboarding without repeating the role choice.
        fun routeFor(session: SessionState): Int = when {
            // First match wins: consent is asked only after onboarding, login only after consent,
            // and pairing only once an account exists.
            !session.deviceRoleChosen && !session.onboardingDone -> R.id.deviceRoleFragment
            !session.onboardingDone -> R.id.onboardingFragment
            !session.consentAccepted -> R.id.consentFragment
            session.account == null -> R.id.loginFragment
            session.pairedDeviceIds.isEmpty() -> R.id.pairingEmptyFragment
            else -> R.id.homeFragment
        }
    }
}

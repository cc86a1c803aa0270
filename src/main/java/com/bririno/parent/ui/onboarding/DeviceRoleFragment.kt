package com.bririno.parent.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.bririno.parent.databinding.FragmentDeviceRoleBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.utilities.navigateAsRoot
import com.bririno.parent.utilities.setSafeOnClickListener
import kotlinx.coroutines.launch

/**
 * Asks whether this device belongs to the parent or the child. A parent
 * continues onboarding; a child is sent to the download link.
 */
class DeviceRoleFragment : BindingFragment<FragmentDeviceRoleBinding>(FragmentDeviceRoleBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.parent.setSafeOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Only the parent path records the choice; the child path leaves the session
                // untouched.
                ServiceLocator.session.setDeviceRoleChosen()
                findNavController().navigateAsRoot(R.id.onboardingFragment)
            }
        }
        binding.child.setSafeOnClickListener {
            // Plain navigate keeps this screen below, so up from the download screen returns here.
            findNavController().navigate(R.id.childDownloadFragment)
        }
    }
}

/*
 * Shows the in-app privacy policy screen, with the toolbar's back arrow popping the navigation
 * stack and the read-full button opening the full policy.
 */
package com.bririno.parent.ui.settings

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.bririno.parent.databinding.FragmentPrivacyPolicyBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.utilities.openPrivacyPolicy
import com.bririno.parent.utilities.setSafeOnClickListener

/**
 * In-app Privacy Policy screen; the "read full" button opens the full policy.
 */
class PrivacyPolicyFragment :
    BindingFragment<FragmentPrivacyPolicyBinding>(FragmentPrivacyPolicyBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // navigateUp returns to whichever destination opened this screen.
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.readFull.setSafeOnClickListener { openPrivacyPolicy() }
    }
}

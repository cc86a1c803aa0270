/*
 * Fills the steps card with the numbered pairing steps and wires two buttons to navigate to the
 * pairing-code and settings destinations.
 */
package com.bririno.parent.ui.pairing

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.bririno.parent.R
import com.bririno.parent.databinding.FragmentPairingEmptyBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.utilities.setSafeOnClickListener

class PairingEmptyFragment : BindingFragment<FragmentPairingEmptyBinding>(
    FragmentPairingEmptyBinding::inflate,
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setPairingSteps clears the layout first, so running this again when the view is
        // recreated does not duplicate the steps.
        binding.stepsCard.steps.setPairingSteps()

        binding.add.setSafeOnClickListener {
            findNavController().navigate(R.id.pairingCodeFragment)
        }
        binding.settings.setSafeOnClickListener {
            findNavController().navigate(R.id.settingsFragment)
        }
    }
}

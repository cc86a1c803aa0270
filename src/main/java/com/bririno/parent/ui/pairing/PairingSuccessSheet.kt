/*
 * Shows a bottom sheet with an avatar, title and body built from a name and tone passed as
 * arguments. Callers create it through newInstance, which packs both values into the bundle that
 * onViewCreated reads. The sheet cannot be cancelled, so the done button is the way out. That
 * button dismisses the sheet and, when hosted by MainActivity, makes home the navigation root. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.bririno.parent.ui.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bririno.parent.MainActivity
import com.bririno.parent.R
import com.bririno.parent.databinding.SheetPairingSuccessBinding
import com.bririno.parent.utilities.navigateAsRoot
import com.bririno.parent.utilities.setSafeOnClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PairingSuccessSheet : BottomSheetDialogFragment() {

    private var _binding: SheetPairingSuccessBinding? = null
    /**
     * Throws if used outside that window, while _binding is null.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not dismissable until the user taps the done button.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SheetPairingSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing name becomes an empty string, and a missing tone reads as 0, Bundle's default.
        val name = requireArguments().getString(ARG_NAME).orEmpty()
        val tone = requireArguments().getInt(ARG_TONE)

        binding.avatar.bind(name, tone)
        binding.title.text = getString(R.string.pairing_success_title, name)
        binding.body.text = getString(R.string.pairing_success_body, name)

        binding.done.setSafeOnClickListener {
            dismiss()
            // Return to home as the new navigation root.
            (activity as? MainActivity)?.navController
                ?.navigateAsRoot(R.id.homeFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        const val TAG = "PairingSuccessSheet"

        private const val ARG_NAME = "name"
        private const val ARG_TONE = "tone"

        fun newInstance(childName: String, tone: Int) = PairingSuccessSheet().apply {
            arguments = bundleOf(ARG_NAME to childName, ARG_TONE to tone)
        }
    }
}

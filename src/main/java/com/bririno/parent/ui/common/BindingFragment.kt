package com.bririno.parent.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis

/**
 * Base fragment with ViewBinding lifecycle handling.
 *
 * Views exist only between `onCreateView` and `onDestroyView`, while the fragment
 * itself lives longer. This base owns `_binding`, exposes a checked `binding`
 * accessor, and clears the reference in `onDestroyView`.
 *
 * Also applies the window transitions chosen by [motion].
 */
abstract class BindingFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {

    private var _binding: VB? = null

    /** Checked accessor — only valid between onCreateView and onDestroyView. */
    val binding: VB
        get() = checkNotNull(_binding) { "Binding used outside view lifecycle" }

    /** Transition choice; override per screen. */
    protected open val motion: Motion = Motion.SHARED_AXIS

    /**
     * Transitions are set in onCreate so they are in place before the fragment's first enter
     * animation; motion is read only here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (motion) {
            Motion.SHARED_AXIS -> {
                enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
                returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
                // Forward for enter/exit and backward for return/reenter, so popping back slides
                // the opposite way to pushing.
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            }
            Motion.FADE_THROUGH -> {
                enterTransition = MaterialFadeThrough()
                exitTransition = MaterialFadeThrough()
                reenterTransition = MaterialFadeThrough()
                returnTransition = MaterialFadeThrough()
            }
            // Leaves all four transitions at the Fragment defaults.
            Motion.NONE -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the FragmentManager adds the returned view to the
        // container itself.
        _binding = inflate(inflater, container, false)
        // _binding was just assigned, so this check cannot fail.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // the binding must not outlive the fragment's views
    }
}

package com.bririno.parent.ui.live

import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bririno.parent.R
import com.bririno.parent.data.model.Snapshot
import com.bririno.parent.data.model.SnapshotSource
import com.bririno.parent.databinding.SheetSnapshotBinding
import com.bririno.parent.utilities.Formatters
import com.bririno.parent.utilities.colorList
import com.bririno.parent.utilities.setSafeOnClickListener
import com.bririno.parent.utilities.toneColor
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/** One snapshot opened: its image from the server, or the placeholder when it has none. */
class SnapshotSheet : BottomSheetDialogFragment() {

    private var _binding: SheetSnapshotBinding? = null
    private val binding get() = checkNotNull(_binding)

    /** Shared with the snapshots page that opened this sheet. */
    private val viewModel: SnapshotsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SheetSnapshotBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val args = requireArguments()
        val source = SnapshotSource.valueOf(args.getString(ARG_SOURCE) ?: SnapshotSource.SCREEN.name)
        val at = args.getLong(ARG_AT)
        val path = args.getString(ARG_PATH)

        binding.source.setText(source.label)
        binding.time.text = Formatters.relative(context, at)
        binding.preview.contentDescription = getString(R.string.snapshot_cd, getString(source.label), binding.time.text)
        binding.done.setSafeOnClickListener { dismiss() }
        showPlaceholder(source, args.getInt(ARG_TONE))

        if (path != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                val bytes = viewModel.image(path) ?: return@launch
                // Bytes that are not an image leave the placeholder in place.
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return@launch
                binding.preview.backgroundTintList = null
                binding.preview.imageTintList = null
                binding.preview.setPadding(0, 0, 0, 0)
                binding.preview.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.preview.setImageBitmap(bitmap)
                binding.placeholder.isVisible = false
            }
        }
    }

    private fun showPlaceholder(source: SnapshotSource, tone: Int) {
        val context = requireContext()
        binding.preview.setImageResource(source.icon)
        binding.preview.backgroundTintList = ColorStateList.valueOf(context.toneColor(tone))
        binding.preview.imageTintList = context.colorList(R.color.on_brand_fixed)
        binding.placeholder.isVisible = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG = "SnapshotSheet"

        private const val ARG_SOURCE = "source"
        private const val ARG_AT = "at"
        private const val ARG_TONE = "tone"
        private const val ARG_PATH = "path"

        fun newInstance(snapshot: Snapshot) = SnapshotSheet().apply {
            arguments = bundleOf(
                ARG_SOURCE to snapshot.source.name,
                ARG_AT to snapshot.at,
                ARG_TONE to snapshot.tone,
                ARG_PATH to snapshot.imagePath,
            )
        }
    }
}

/*
 * Bottom sheet that offers share, delete and add-to-playlist for one DeviceMedia, read from its
 * arguments under ARG_DEVICE_MEDIA. Each button hands the file to the listener the host assigned
 * and then dismisses the sheet.
 */
package app.download.glue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cc.elrotia.app.vo.DeviceMedia
import cc.elrotia.audiodownloader.databinding.DialogDeviceFileMoreOptionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DeviceFileMoreOptionsSheet : BottomSheetDialogFragment() {
    /**
     * This is non-null only between onCreateView and onDestroyView, and the !! uses in
     * onViewCreated rely on that.
     */
    private var binding: DialogDeviceFileMoreOptionBinding? = null

    interface Listener {
        fun onDelete(file: DeviceMedia)
        fun onShare(file: DeviceMedia)
        fun onAddToPlaylist(file: DeviceMedia)
    }

    @JvmField var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogDeviceFileMoreOptionBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Because the listener is cleared with the view, the host must set it again whenever the
        // view is recreated, or the buttons will only dismiss.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the argument is missing, no click handlers are attached and the buttons do nothing.
        val file = arguments?.getParcelable<DeviceMedia>(ARG_DEVICE_MEDIA) ?: return

        binding!!.shareBtn.setOnClickListener {
            listener?.onShare(file)
            dismiss()
        }

        binding!!.deleteBtn.setOnClickListener {
            listener?.onDelete(file)
            dismiss()
        }

        binding!!.addToPlaylistBtn.setOnClickListener {
            listener?.onAddToPlaylist(file)
            dismiss()
        }
    }

    companion object {
        const val ARG_DEVICE_MEDIA = "arg_device_media"
    }
}

/*
 * Bottom sheet for one DownloadRecord, read from its arguments under ARG_DOWNLOAD_RECORD, offering
 * more-audio, share, delete and add-to-playlist. Each button forwards to the listener the host set
 * and then dismisses. Delete gets the whole record, while the other three get only its url.
 */
package app.download.glue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cc.elrotia.app.vo.DownloadRecord
import cc.elrotia.audiodownloader.databinding.DialogDownloadedFileMoreOptionBinding

class DownloadedFileMoreOptionsSheet : HiltBottomSheetFragment() {
    private var binding: DialogDownloadedFileMoreOptionBinding? = null

    interface Listener {
        fun onMoreAudio(filePath: String)
        fun onAddToPlaylist(filePath: String)
        fun onDelete(file: DownloadRecord)
        fun onShare(filePath: String)
    }

    /**
     * DialogClickListener's type-0 path also uses this listener, calling onShare with the record's
     * url and then dismissing, the same as this sheet's share button.
     */
    @JvmField var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogDownloadedFileMoreOptionBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The listener is cleared with the view, so the host must set it again after the view is
        // recreated.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the argument is missing, the method returns early and the buttons get no handlers.
        val file = arguments?.getParcelable<DownloadRecord>(ARG_DOWNLOAD_RECORD) ?: return

        binding!!.moreAudioBtn.setOnClickListener {
            listener?.onMoreAudio(file.url)
            dismiss()
        }

        binding!!.shareBtn.setOnClickListener {
            listener?.onShare(file.url)
            dismiss()
        }

        binding!!.deleteBtn.setOnClickListener {
            listener?.onDelete(file)
            dismiss()
        }

        binding!!.addToPlaylistBtn.setOnClickListener {
            listener?.onAddToPlaylist(file.url)
            dismiss()
        }
    }

    companion object {
        const val ARG_DOWNLOAD_RECORD = "arg_download_record"
    }
}

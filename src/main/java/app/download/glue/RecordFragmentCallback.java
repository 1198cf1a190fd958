/*
 * Single-method callback that receives a downloaded file options sheet.
 */
package app.download.glue;

public interface RecordFragmentCallback {
    void onRecordSelected(DownloadedFileMoreOptionsSheet downloadedFileMoreOptionsSheet);
}

package app.download2;

import android.view.View;
import android.widget.TextView;

import app.analytics.Analytics;
import app.binding.FormatItemBinding;
import app.util.AppUtilsKt;
import cc.elrotia.app.ui.dialog.BottomSheetDownloadFragment;
import cc.elrotia.app.ui.dialog.BottomSheetDownloadViewModel;
import cc.elrotia.app.vo.DownloadRecord;
import cc.elrotia.app.vo.VideoFormat;
import cc.elrotia.app.vo.VideoInfo;
import cc.elrotia.app.worker.YtDownloadWorker;
import cc.elrotia.app.worker.YtGetInfoWorker;
import cc.elrotia.audiodownloader.R;

import java.util.Collections;

/**
 * Handles a tap on one format row. It either warns that the file exists or starts a download of
 * that format.
 */
public final class DownloadOptionClickListener implements View.OnClickListener {
   public final FormatItemBinding binding;
   public final boolean isDownloaded;
   public final BottomSheetDownloadFragment fragment;
   public final VideoInfo videoInfo;
   public final VideoFormat videoFormat;

   public DownloadOptionClickListener(FormatItemBinding binding, boolean isDownloaded, BottomSheetDownloadFragment fragment, VideoInfo videoInfo, VideoFormat videoFormat) {
      this.binding = binding;
      this.isDownloaded = isDownloaded;
      this.fragment = fragment;
      this.videoInfo = videoInfo;
      this.videoFormat = videoFormat;
   }

   @Override
   public final void onClick(View view) {
      FormatItemBinding binding = this.binding;
      boolean isDownloaded = this.isDownloaded;
      BottomSheetDownloadFragment fragment = this.fragment;
      VideoInfo videoInfo = this.videoInfo;
      VideoFormat videoFormat = this.videoFormat;
      // The row's visible type label is what gets logged as selected_type.
      String selectedType = ((TextView) binding.textType).getText().toString();
      Analytics.logEvent("video_click_type", f.b_2.d(new re.h_2<>("selected_type", selectedType)));
      // An already downloaded item only shows a toast. No work starts and download_start is not
      // logged.
      if (isDownloaded) {
         AppUtilsKt.showToast(fragment, R.string.resource_downloaded);
      } else {
         // With expired video info, a record is built here and an info worker is chained before
         // the download worker. Otherwise StartDownloadTask takes the current info as is.
         if (fragment.videoInfoExpired) {
            BottomSheetDownloadViewModel viewModel = fragment.getViewModel();
            w1.p_2 workManager = x1.j_2.d(fragment.D0());
            boolean isAudio = fragment.getArgs().isAudio;
            String downloadSource = fragment.getArgs().downloadSource;
            pj.a_2.a_3 logger = pj.a_2.a;
            logger.a("getVideoWithExpired formatId:" + videoFormat.getFormatId());
            String originUrl = videoInfo.getOriginUrl();
            String title = videoInfo.getTitle();
            String thumbnail = videoInfo.getThumbnail();
            // The click time becomes the record's timestamp.
            long currentTimeMillis = System.currentTimeMillis();
            String formatId = videoFormat.getFormatId();
            // Height is stored as text. For example, a height of 720 becomes "720".
            String heightSize = String.valueOf(videoFormat.getHeight());
            int abr = videoFormat.getAbr();
            String ext = videoFormat.getExt();
            int duration = videoInfo.getDuration();
            // the trailing mask and marker leave the other fields at their default values
            DownloadRecord record = new DownloadRecord(originUrl, title, thumbnail, currentTimeMillis, 0.0F, 5,
                  formatId, heightSize, abr, ext, null, isAudio, 0, downloadSource, duration, 5120, null);
            sh.b0_2 scope = a0.g_2.h(viewModel);
            sh.z_2 dispatcher = sh.k0_2.b;
            f.d_2.g(scope, dispatcher, 0, new InsertRecordTask(viewModel, record, null), 2, null);
            androidx.work.i_2.a_2 infoRequestBuilder = new androidx.work.f_2.a_2(YtGetInfoWorker.class);
            androidx.work.c_2 infoData = YtGetInfoWorker.Companion.createInputData(record.getUrl(), record.getFormatId(),
                  record.getVideoHeightSize(), record.getAbr());
            infoRequestBuilder.b.e = infoData;
            androidx.work.f_2 infoRequest = (androidx.work.f_2) infoRequestBuilder.a();
            androidx.work.i_2.a_2 downloadRequestBuilder = new androidx.work.f_2.a_2(YtDownloadWorker.class);
            androidx.work.c_2 downloadData = YtDownloadWorker.Companion.createInputData(record.getUrl(), record.getTitle(),
                  record.getFormatId(), record.getVideoHeightSize(), record.getAbr(), record.getFileExtension(),
                  record.getDownloadFrom());
            downloadRequestBuilder.b.e = downloadData;
            androidx.work.f_2 downloadRequest = (androidx.work.f_2) downloadRequestBuilder.a();
            // Same url, format, height and abr give the same name. For example, url "u", format
            // "18", height "360", abr 128 gives "u18360128_download". Repeated taps therefore
            // target one unique chain.
            String workName = record.getUrl() + record.getFormatId() + record.getVideoHeightSize() + record.getAbr()
                  + "_download";
            logger.a("getInfoWorkerName: " + workName);
            // the info worker runs first, then the download worker, under one unique work name
            w1.n_2 operation = workManager.a(workName, 2, infoRequest).e(Collections.singletonList(downloadRequest)).a();
            f.d_2.g(a0.g_2.h(viewModel), dispatcher, 0, new WatchOperationTask(operation, viewModel, null), 2, null);
         } else {
            BottomSheetDownloadViewModel viewModel = fragment.getViewModel();
            x1.j_2 workManager = x1.j_2.d(fragment.C0());
            boolean isAudio = fragment.getArgs().isAudio;
            String downloadSource = fragment.getArgs().downloadSource;
            f.d_2.g(a0.g_2.h(viewModel), sh.k0_2.b, 0, new StartDownloadTask(viewModel, workManager, videoInfo, videoFormat, downloadSource, isAudio, null), 2, null);
         }
         // Logged for both branches, but never for an already downloaded item.
         String downloadSource = fragment.getArgs().downloadSource;
         Analytics.logEvent("download_start", f.b_2.d(new re.h_2<>("from", downloadSource)));
      }
   }
}

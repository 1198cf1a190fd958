/*
 * Handles a tap on one download option. It logs the chosen type and, unless the item is already
 * downloaded, starts a download and logs download_start. When the fragment marks its video info as
 * expired, it builds a fresh DownloadRecord and hands it to getVideoWithExpiredLambda. It then
 * enqueues a YtGetInfoWorker request chained before a YtDownloadWorker request under one unique
 * work name, and gives the resulting Operation to a VideoWithExpiredCollector. Otherwise
 * getVideoLambda gets the current info and format. Every coroutine here runs in the view model
 * scope on the IO dispatcher.
 */
package app.download2;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

import analytics.Analytics;
import databinding.ConstraintTrackers;
import app.util.ToastKt;
import cc.elrotia.app.ui.dialog.BottomSheetDownloadFragment;
import cc.elrotia.app.ui.dialog.BottomSheetDownloadViewModel;
import cc.elrotia.app.vo.DownloadRecord;
import cc.elrotia.app.vo.VideoFormat;
import cc.elrotia.app.vo.VideoInfo;
import cc.elrotia.app.worker.YtDownloadWorker;
import cc.elrotia.app.worker.YtGetInfoWorker;
import cc.elrotia.audiodownloader.R;

import java.util.Collections;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import timber.log.Timber;

/**
 * Captures the row's binding, download state, info and format when created. onClick uses these
 * captured values, except for the expiry flag and the args, which it reads from the fragment at
 * tap time.
 */
public final class DownloadOptionClickListener implements View.OnClickListener {
   public final ConstraintTrackers binding;
   public final boolean isDownloaded;
   public final BottomSheetDownloadFragment fragment;
   public final VideoInfo videoInfo;
   public final VideoFormat videoFormat;

   public DownloadOptionClickListener(ConstraintTrackers binding, boolean isDownloaded, BottomSheetDownloadFragment fragment, VideoInfo videoInfo, VideoFormat videoFormat) {
      this.binding = binding;
      this.isDownloaded = isDownloaded;
      this.fragment = fragment;
      this.videoInfo = videoInfo;
      this.videoFormat = videoFormat;
   }

   @Override
   public final void onClick(View view) {
      ConstraintTrackers binding = this.binding;
      boolean isDownloaded = this.isDownloaded;
      BottomSheetDownloadFragment fragment = this.fragment;
      VideoInfo videoInfo = this.videoInfo;
      VideoFormat videoFormat = this.videoFormat;
      String selectedType = ((TextView) binding.textFormatTitle).getText().toString();
      Analytics.logEvent("video_click_type", MapsKt.mapOf(new Pair<>("selected_type", selectedType)));
      // An already downloaded item only gets a toast: no work is scheduled and download_start is
      // not logged.
      if (isDownloaded) {
         ToastKt.showToast(fragment, R.string.resource_downloaded);
      } else {
         // videoInfoExpired is read at tap time, so it picks the branch even though the other
         // inputs were captured earlier.
         if (fragment.videoInfoExpired) {
            BottomSheetDownloadViewModel viewModel = fragment.getViewModel();
            WorkManager workManager = WorkManager.getInstance(fragment.requireContext());
            boolean isAudio = fragment.getArgs().isAudio;
            String downloadSource = fragment.getArgs().downloadSource;
            Timber.Forest logger = Timber.Forest;
            logger.d("getVideoWithExpired formatId:" + videoFormat.getFormatId());
            String originUrl = videoInfo.getOriginUrl();
            String title = videoInfo.getTitle();
            String thumbnail = videoInfo.getThumbnail();
            long currentTimeMillis = System.currentTimeMillis();
            String formatId = videoFormat.getFormatId();
            // Height goes into the record as a string, so a height of 720 becomes "720", which
            // later appears in the work name.
            String heightSize = String.valueOf(videoFormat.getHeight());
            int abr = videoFormat.getAbr();
            String ext = videoFormat.getExt();
            int duration = videoInfo.getDuration();
            // the trailing mask and marker leave the other fields at their default values
            DownloadRecord record = new DownloadRecord(originUrl, title, thumbnail, currentTimeMillis, 0.0F, 5,
                  formatId, heightSize, abr, ext, "", isAudio, 0, downloadSource, duration);
            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // launch returns at once, so nothing here orders that coroutine against the work
            // enqueued below.
            BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, (s, c) -> GetVideoWithExpiredLambdaKt.getVideoWithExpiredLambda(viewModel, record, c));
            OneTimeWorkRequest.Builder infoRequestBuilder = new OneTimeWorkRequest.Builder(YtGetInfoWorker.class);
            // The info worker gets only the url, format id, height and abr. The title, extension
            // and source go to the download worker.
            Data infoData = YtGetInfoWorker.Companion.createInputData(record.getUrl(), record.getFormatId(),
                  record.getVideoHeightSize(), record.getAbr());
            infoRequestBuilder.setInputData(infoData);
            OneTimeWorkRequest infoRequest = infoRequestBuilder.build();
            OneTimeWorkRequest.Builder downloadRequestBuilder = new OneTimeWorkRequest.Builder(YtDownloadWorker.class);
            Data downloadData = YtDownloadWorker.Companion.buildInputData(record.getUrl(), record.getTitle(),
                  record.getFormatId(), record.getVideoHeightSize(), record.getAbr(), record.getFileExtension(),
                  record.getDownloadFrom());
            downloadRequestBuilder.setInputData(downloadData);
            OneTimeWorkRequest downloadRequest = downloadRequestBuilder.build();
            // Example: url "u", format id "137", height "720" and abr 128 give
            // "u137720128_download", so repeat taps on the same option share one name.
            String workName = record.getUrl() + record.getFormatId() + record.getVideoHeightSize() + record.getAbr()
                  + "_download";
            // Under ExistingWorkPolicy.KEEP, an unfinished chain with this name is kept and the
            // new requests are dropped. WorkManager starts the download request only after the
            // info request succeeds.
            logger.d("getInfoWorkerName: " + workName);
            // the info worker runs first, then the download worker, under one unique work name
            Operation operation = workManager.beginUniqueWork(workName, ExistingWorkPolicy.KEEP, infoRequest).then(Collections.singletonList(downloadRequest)).enqueue();
            // The collector runs in its own coroutine on the same scope and dispatcher, and it
            // receives the enqueue Operation together with the view model.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), dispatcher, CoroutineStart.DEFAULT, (s, c) -> new VideoWithExpiredCollector(operation, viewModel).run(c));
         } else {
            BottomSheetDownloadViewModel viewModel = fragment.getViewModel();
            WorkManager workManager = WorkManager.getInstance(fragment.requireContext());
            boolean isAudio = fragment.getArgs().isAudio;
            String downloadSource = fragment.getArgs().downloadSource;
            // This branch builds no record or requests itself; getVideoLambda receives the
            // WorkManager with the captured info and format.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> GetVideoLambdaKt.getVideoLambda(viewModel, workManager, videoInfo, videoFormat, downloadSource, isAudio, c));
         }
         // Logged once per tap in both branches, right after the coroutines launch, so it records
         // the request rather than a finished download.
         String downloadSource = fragment.getArgs().downloadSource;
         Analytics.logEvent("download_start", MapsKt.mapOf(new Pair<>("from", downloadSource)));
      }
   }
}

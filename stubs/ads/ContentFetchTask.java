// Stand-in for the Google Mobile Ads SDK's internal page-content fetch task.
package ads;

import android.view.View;

import content.FetchCounts;

public class ContentFetchTask {
    public int wordLimit, viewLimit, minTextLength, historySize, shingleLimit, hashCount, maxWordLength, fetchMode;
    public String contentTag;
    public final SnapshotQueue queue = new SnapshotQueue();

    public FetchCounts fetchContent(View view, ContentSnapshot snapshot) {
        return new FetchCounts();
    }
}

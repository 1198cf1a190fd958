// Stand-in for the Google Mobile Ads SDK's internal page-content snapshot.
package ads;

public class ContentSnapshot {
    public final int[] limits;
    public int wordCount;
    public boolean finished;

    public ContentSnapshot(int wordLimit, int viewLimit, int minTextLength, int historySize, int shingleLimit, int hashCount,
            int maxWordLength, int fetchMode) {
        this.limits = new int[] {wordLimit, viewLimit, minTextLength, historySize, shingleLimit, hashCount, maxWordLength, fetchMode};
    }

    public void finish() {
        finished = true;
    }
}

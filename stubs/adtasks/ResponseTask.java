// Stand-in for the Google Mobile Ads SDK's internal ad-response task.
package adtasks;

import ads.AdResponse;
import ads.RequestCoordinator;

public class ResponseTask implements Runnable {
    public final RequestCoordinator coordinator;
    public final AdResponse response;

    public ResponseTask(RequestCoordinator coordinator, AdResponse response) {
        this.coordinator = coordinator;
        this.response = response;
    }

    @Override
    public void run() {
    }
}

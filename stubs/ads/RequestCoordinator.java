// Stand-in for the Google Mobile Ads SDK's internal request coordinator.
package ads;

public class RequestCoordinator {
    public java.util.concurrent.Executor executor = Runnable::run;
}

// Stand-in for the ads-SDK future callback (ads-SDK internal that no served package holds).
package callbacks;

public interface Callbacks {
    void onSuccess(Object result);

    void onFailure(Throwable throwable);
}

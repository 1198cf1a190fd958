// Stand-in for the ads-SDK mediation load-failure handler (ads-SDK internal that no served package holds).
package adapters;

import mediation.MediationError;

public interface AdHandler {
    void onAdFailedToLoad(MediationError error);
}

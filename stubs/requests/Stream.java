// Stand-in for the ads-SDK builder of request config sets (ads-SDK internal that no served package holds).
package requests;

import constraints.ConstraintTrackers;

public interface Stream {
    ConstraintTrackers build(RequestConfig config);
}

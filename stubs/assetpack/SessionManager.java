// Stand-in for Play Core's internal asset-pack session manager.
package assetpack;

import java.util.HashSet;
import java.util.Set;

import ads.ValuePair;

public class SessionManager {
    public final Set<Object> accepted = new HashSet<>();

    public Object execute(ValuePair request) {
        return accepted.add(request.second);
    }
}

// Stand-in for the ads-SDK set of request configs by name (ads-SDK internal that no served package holds).
package constraints;

import java.util.HashMap;
import java.util.Map;

import requests.RequestConfig;

public class ConstraintTrackers {
    public final Map<String, RequestConfig> configs = new HashMap<>();

    public ConstraintTrackers copy() {
        ConstraintTrackers copy = new ConstraintTrackers();
        copy.configs.putAll(configs);
        return copy;
    }

    public void put(String name, RequestConfig config) {
        configs.put(name, config);
    }
}

// Stand-in for a kotlin-reflect internal type copied into the app (no served public class of this shape).
package resolve;

import locks.FlowFactory;
import settings.Settings;

public class ResolverComponents {
    public final FlowFactory flowFactory;
    public final Settings settings;

    public ResolverComponents(FlowFactory flowFactory, Settings settings) {
        this.flowFactory = flowFactory;
        this.settings = settings;
    }
}

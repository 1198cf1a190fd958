// Stand-in for the SDK's observer list holder (CrossProcessLock).
package registry;

import java.util.ArrayList;
import java.util.List;

public class CollectionsKt {
    public final List<Object> observers = new ArrayList<>();
}

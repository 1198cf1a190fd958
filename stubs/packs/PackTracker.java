// Stand-in for Play Core's internal asset-pack state tracker.
package packs;

public class PackTracker {
    public final PackRegistry registry;

    public PackTracker(PackRegistry registry) {
        this.registry = registry;
    }
}

// Stand-in for Play Core's internal asset-pack coordinator.
package packs;

import dagger.Lazy;

public class PackCoordinator {
    public final PackRegistry registry;
    public final Lazy directory;

    public PackCoordinator(PackRegistry registry, Lazy directory) {
        this.registry = registry;
        this.directory = directory;
    }
}

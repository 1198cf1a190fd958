// Stand-in for Play Core's internal asset-pack chunk writer.
package assetpack;

import packs.PackStorage;

public class ChunkWriter {
    public PackStorage storage;
}

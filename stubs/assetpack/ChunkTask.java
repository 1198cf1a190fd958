// Stand-in for Play Core's internal asset-pack chunk task.
package assetpack;

public class ChunkTask extends PackTask {
    public String sliceId;
    public int chunkIndex;
}

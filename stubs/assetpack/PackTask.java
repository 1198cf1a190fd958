// Stand-in for Play Core's internal asset-pack extraction task.
package assetpack;

public class PackTask {
    public int sessionId;
    public String packName;
}

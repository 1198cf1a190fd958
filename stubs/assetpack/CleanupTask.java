// Stand-in for Play Core's internal asset-pack cleanup task.
package assetpack;

public class CleanupTask extends PackTask {}

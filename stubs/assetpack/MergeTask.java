// Stand-in for Play Core's internal asset-pack merge task.
package assetpack;

public class MergeTask extends PackTask {}

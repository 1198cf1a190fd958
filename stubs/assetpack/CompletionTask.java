// Stand-in for Play Core's internal asset-pack completion task.
package assetpack;

public class CompletionTask extends PackTask {}

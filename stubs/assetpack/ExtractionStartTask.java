// Stand-in for Play Core's internal asset-pack extractionstart task.
package assetpack;

public class ExtractionStartTask extends PackTask {}

// Stand-in for Play Core's internal asset-pack verification task.
package assetpack;

public class VerificationTask extends PackTask {}

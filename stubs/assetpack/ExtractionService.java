// Stand-in for Play Core's internal asset-pack extraction service.
package assetpack;

public class ExtractionService {
    public SessionManager sessionManager;
    public ExtractorLoop extractorLoop;
}

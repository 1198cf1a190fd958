// Stand-in for Play Core's internal asset-pack extraction error.
package assetpack;

public class ExtractionException extends Exception {
    public final int sessionId;

    public ExtractionException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }
}

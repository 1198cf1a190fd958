// Stand-in for the ads-SDK media extractor input (ads-SDK internal that no served package holds).
package app.signals;

public interface ExtractorInput {
    long getPosition();

    long getLength();
}

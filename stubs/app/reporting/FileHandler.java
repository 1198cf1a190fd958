// Stand-in for the ads-SDK maker of a stored value's serializer (ads-SDK internal that no served package holds).
package app.reporting;

public interface FileHandler {
    FileSerializer create(String name, int mode);
}

// Stand-in for Glide's package-private thumbnail query type that ImageTypeRegistry stores; no member is called.
package app.image.header;

public interface LibraryMediaDao {
}

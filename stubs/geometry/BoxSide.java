// Stand-in for a geometry type of a library copied into the app (the library could not be identified; no served class).
package geometry;

public class BoxSide {
}

// Stand-in for the one-method mapping type of the library code copied into app/dispatch/StringKeyAction (no served package holds it).
package functions;

public interface Mapper {
    Object apply(Object value);
}

// Stand-in for the string receiver of the library code copied into app/dispatch/StringKeyAction (no served package holds it).
package handlers;

public interface StringHandler {
    void handle(String value);
}

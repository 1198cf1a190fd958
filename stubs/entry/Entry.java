// Stand-in for an unidentified library type that TaggedHolder only stores (its kind 7); no member of it is called.
package entry;

public class Entry {
}

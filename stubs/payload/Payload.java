// Stand-in for an unidentified library type that TaggedHolder only stores (its kind 12); no member of it is called.
package payload;

public class Payload {
}

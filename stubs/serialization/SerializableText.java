// Stand-in for Jackson's SerializableString, reduced to the one member SerializedString implements.
package serialization;

public interface SerializableText {
    String getValue();
}

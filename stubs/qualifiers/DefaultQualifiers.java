// Stand-in for a kotlin-reflect internal type copied into the app (no served public class of this shape).
package qualifiers;

public class DefaultQualifiers {
}

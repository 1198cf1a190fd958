// Stand-in for kotlin-reflect's internal SimpleType.
package app.types;

public abstract class SimpleType extends KotlinType {
}

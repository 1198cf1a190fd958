// Stand-in for kotlin-reflect's internal KotlinType.
package app.types;

public abstract class KotlinType {
    public KotlinType unwrap() {
        return this;
    }
}

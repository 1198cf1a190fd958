// Stand-in for kotlin-reflect's internal FlexibleType (a type with lower and upper bounds).
package app.types;

public abstract class FlexibleType extends KotlinType {
    public final SimpleType lowerBound;
    public final SimpleType upperBound;

    public FlexibleType(SimpleType lowerBound, SimpleType upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }
}

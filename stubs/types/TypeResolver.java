// Stand-in for a kotlin-reflect internal type copied into the app (no served public class of this shape).
package types;

import resolve.TypeParameterResolver;

public class TypeResolver {
    public final Object context;
    public final TypeParameterResolver typeParameterResolver;

    public TypeResolver(Object context, TypeParameterResolver typeParameterResolver) {
        this.context = context;
        this.typeParameterResolver = typeParameterResolver;
    }
}

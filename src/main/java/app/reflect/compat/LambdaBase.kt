/*
 * Base for lambdas that carries their arity and renders toString through Reflection.factory.
 */
package app.reflect.compat

import java.io.Serializable

public abstract class LambdaBase<R> (override val arity: Int) : FunctionWithArity<R>, Serializable {

    override fun toString(): String =
        Reflection.factory.renderLambdaToString(this)
}

// Stand-in for kotlin.jvm.internal.Reflection's factory (private in the stdlib), for LambdaBase.toString.
package app.reflect.compat

object Reflection {
    val factory = this

    fun renderLambdaToString(lambda: FunctionWithArity<*>): String =
        lambda.javaClass.genericInterfaces.firstOrNull()?.toString()?.removePrefix("kotlin.jvm.functions.") ?: lambda.javaClass.name
}

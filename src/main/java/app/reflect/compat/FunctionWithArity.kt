package app.reflect.compat


/**
 * A function that reports the number of its parameters.
 *
 * @param R the return type of the function
 */
interface FunctionWithArity<R> : Function<R> {
    /**
     * Number of parameters the function takes; never changes per instance.
     */
    val arity: Int
}

/*
 * Named one-argument function type, returned by FlowFactory.mapState.
 */
package locks

interface StateFunction<P, R> : (P) -> R

/*
 * Named no-argument function type returning T, returned by FlowFactory.cacheIn.
 */
package locks

interface ShareFlow<T> : () -> T

/*
 * Declares factories of two kinds. Some return caches from Kotlin's internal reflection storage,
 * one with non-null values and one with nullable values. The others return named function types
 * built from a source or transform lambda. stateIn also takes an initial value, and catchFlow
 * takes onBoolean and onError callbacks.
 */
package locks

import kotlin.reflect.jvm.internal.impl.storage.CacheWithNotNullValues
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues

interface FlowFactory {

    fun <K, V : Any> newStateFlow(): CacheWithNotNullValues<K, V>
    fun <K : Any, V : Any> newSharedFlow(): CacheWithNullableValues<K, V>
    fun <T> stateIn(
        source: () -> T,
        initial: T
    ): CacheFlow<T>

    fun <T> cacheIn(
        source: () -> T,
    ): ShareFlow<T>
    fun <K, V> mapState(transform: (K) -> V): StateFunction<K, V>

    fun <T> catchFlow(
        source: () -> T,
        onBoolean: (Boolean) -> T,
        onError: (T) -> Unit
    ): CacheFlow<T>

    fun <T> distinctFlow(
        source: () -> T
    ): CacheFlow<T>

    fun <K, V> mapShared(
        transform: (K) -> V
    ): LazyFunction<K, V>
}

package locks

interface FlowFactory {

    fun <K, V> newStateFlow(): StateMap<K, V>
    fun <K, V> newSharedFlow(): SharedMap<K, V>
    /**
     * stateIn takes an initial value and returns CacheFlow, while cacheIn takes none and returns
     * ShareFlow.
     */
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

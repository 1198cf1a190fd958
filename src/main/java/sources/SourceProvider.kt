package sources

import hg.SourceFlow
import sf.Source

/**
 * Adds a factory for a new SourceFlow on top of Source.
 */
interface SourceProvider : Source {
    fun createSource(): SourceFlow
}

package vi

import java.io.Closeable
import java.io.Flushable

/**
 * Redeclares flush and close from Flushable and Closeable alongside its own members.
 */
interface z_2 : Closeable, Flushable {
  fun z(source: f_2, byteCount: Long)

  override fun flush()

  fun f(): c0_2

  override fun close()
}

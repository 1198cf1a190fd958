/*
 * Declares writing bytes from an okio Buffer, plus flush, close and timeout access.
 */
package vi

import okio.Buffer
import okio.Timeout
import java.io.Closeable
import java.io.Flushable

interface z_2 : Closeable, Flushable {
  fun z(source: Buffer, byteCount: Long)

  override fun flush()

  fun f(): Timeout

  override fun close()
}

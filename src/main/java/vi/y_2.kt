/*
 * Presents one logical byte sequence spread over several arrays without joining them. The first
 * f.size entries of g are running end offsets, and the last f.size entries are each segment's
 * start position in its array. Indexing, comparison, hashing and digests walk the segments in
 * order and map each logical index to an array position. Text conversions, r() and toString
 * instead copy everything into one array via u() and delegate to the resulting j_2.
 */
package vi

import app.bytes.SegmentSearch
import app.reporting.NativeAbiUtils
import java.security.MessageDigest

/** A byte string made of several byte array segments. */
internal class y_2(
  /** The byte array segments. */
  @JvmField @Transient val f: Array<ByteArray>,
  /** Cumulative end offsets of the segments, followed by each segment's start position in its array. */
  @JvmField @Transient val g: IntArray,
) : j_2(j_2.d.c) {
  override fun a(): String = v().a()

  override fun j(): String = v().j()

  override fun b(algorithm: String): j_2 {
    val digest = MessageDigest.getInstance(algorithm)
    var segmentOffset = 0
    val segmentCount = f.size
    for (s in 0 until segmentCount) {
      val segmentPos = g[segmentCount + s]
      val nextSegmentOffset = g[s]
      // Each segment feeds only its live range, g[s] minus the previous end, so the digest equals
      // that of the flattened bytes without copying them.
      digest.update(f[s], segmentPos, nextSegmentOffset - segmentOffset)
      segmentOffset = nextSegmentOffset
    }
    return j_2(digest.digest())
  }

  override fun l(): ByteArray = u()

  override fun m(index: Int): Byte {
    NativeAbiUtils.checkOffsetAndCount(g[f.size - 1].toLong(), index.toLong(), 1L)
    val segment = SegmentSearch.segmentFor(this, index)
    // With segment lengths 3 and 5 starting at array positions 2 and 0, g is [3, 8, 2, 0]. Index 4
    // falls in segment 1, whose offset is g[0] = 3, so the byte read is f[1][4 - 3 + 0] = f[1][1].
    val segmentOffset = if (segment == 0) 0 else g[segment - 1]
    val segmentPos = g[f.size + segment]
    return f[segment][index - segmentOffset + segmentPos]
  }

  override fun h(): Int = g[f.size - 1]

  override fun r(): j_2 =
    v().r()

  fun u(): ByteArray {
    val result = ByteArray(h())
    var resultPos = 0
    var segmentOffset = 0
    val segmentCount = f.size
    for (s in 0 until segmentCount) {
      val segmentPos = g[segmentCount + s]
      val nextSegmentOffset = g[s]
      f[s].copyInto(result, resultPos, segmentPos, segmentPos + nextSegmentOffset - segmentOffset)
      // resultPos and segmentOffset advance together, because both count the logical bytes before
      // the next segment.
      resultPos += nextSegmentOffset - segmentOffset
      segmentOffset = nextSegmentOffset
    }
    return result
  }

  fun v(): j_2 = j_2(u())

  override fun t(buffer: f_2, offset: Int, size: Int) {
    val stop = offset + size
    var s = SegmentSearch.segmentFor(this, offset)
    var pos = offset
    while (pos < stop) {
      val segmentOffset = if (s == 0) 0 else g[s - 1]
      val segmentSize = g[s] - segmentOffset
      val segmentPos = g[f.size + s]

      // byteCount stops at the requested end or at the segment's end, whichever comes first. A
      // range that spans segments therefore yields one node per segment, each over the original
      // array.
      val byteCount = minOf(stop, segmentOffset + segmentSize) - pos
      val i = segmentPos + pos - segmentOffset
      val segment = w_2(
        f[s],
        i,
        i + byteCount,
        true,
        false
      )
      when (val head = buffer.a) {
        // An empty buffer gets the new node as its only element, linked to itself in both
        // directions. Otherwise head.g is taken as the tail and the node is passed to it.
        null -> {
          segment.g = segment
          segment.f = segment
          buffer.a = segment
        }
        else -> {
          val tail = head.g!!
          tail.b(segment)
        }
      }

      pos += byteCount
      s++
    }
    buffer.b += size
  }

  override fun o(offset: Int, other: j_2, otherOffset: Int, byteCount: Int): Boolean {
    // Out-of-range requests return false instead of throwing, and the bytes are matched chunk by
    // chunk through other.p.
    if (offset < 0 || offset > h() - byteCount) return false
    var pos = offset
    var otherPos = otherOffset
    val stop = offset + byteCount
    var s = SegmentSearch.segmentFor(this, offset)
    while (pos < stop) {
      val segmentOffset = if (s == 0) 0 else g[s - 1]
      val segmentSize = g[s] - segmentOffset
      val segmentPos = g[f.size + s]
      val count = minOf(stop, segmentOffset + segmentSize) - pos
      if (!other.p(otherPos, f[s], pos - segmentOffset + segmentPos, count)) return false
      otherPos += count
      pos += count
      s++
    }
    return true
  }

  override fun p(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
    if (offset < 0 || offset > h() - byteCount ||
      otherOffset < 0 || otherOffset > other.size - byteCount
    ) {
      return false
    }
    var pos = offset
    var otherPos = otherOffset
    val stop = offset + byteCount
    var s = SegmentSearch.segmentFor(this, offset)
    while (pos < stop) {
      val segmentOffset = if (s == 0) 0 else g[s - 1]
      val segmentSize = g[s] - segmentOffset
      val segmentPos = g[f.size + s]
      val count = minOf(stop, segmentOffset + segmentSize) - pos
      if (!NativeAbiUtils.arrayRangeEquals(f[s], pos - segmentOffset + segmentPos, other, otherPos, count)) {
        return false
      }
      otherPos += count
      pos += count
      s++
    }
    return true
  }

  override fun equals(other: Any?): Boolean {
    return when {
      other === this -> true
      // Only the size and the bytes are compared, so two sequences with different segment layouts
      // can still be equal.
      other is j_2 -> other.h() == h() && o(0, other, 0, h())
      else -> false
    }
  }

  override fun hashCode(): Int {
    var result = a
    // The hash is cached in a, with 0 meaning not yet computed.
    if (result == 0) {
      result = 1
      val segmentCount = f.size
      var segmentOffset = 0
      for (s in 0 until segmentCount) {
        val segmentPos = g[segmentCount + s]
        val nextSegmentOffset = g[s]
        val segment = f[s]
        val limit = segmentPos + nextSegmentOffset - segmentOffset
        for (i in segmentPos until limit) {
          result = 31 * result + segment[i]
        }
        segmentOffset = nextSegmentOffset
      }
      a = result
    }
    return result
  }

  override fun toString(): String = v().toString()
}

/*
 * Standalone helpers for appending values, reading text, extension lookups, Room and ViewModel
 * coroutine plumbing, UTF-8 sniffing and selector merging. They hold no state of their own; the
 * dispatcher and scope getters cache what they create on the receiver, so later calls reuse it.
 */
package app.util

import androidx.lifecycle.CloseableCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.room.RoomDatabase
import hh.e0_2
import java.io.BufferedReader
import java.io.EOFException
import java.io.Reader
import java.io.StringWriter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import okio.Buffer
import qg.b_2
import rg.g_2.d_2
import rg.g_2.f_2
import sf.u_2
import sf.v_2
import sf.x_2

inline fun <T> appendTo(
  builder: Appendable,
  value: T,
  noinline transform: ((T) -> CharSequence)?
): Unit {
  // The transform is used when given; CharSequence is tested before Char, and null also matches
  // CharSequence? so it goes to append(null).
  if (transform != null) {
    builder.append(transform(value))
  } else if (value is CharSequence?) {
    builder.append(value)
  } else if (value is Char) {
    builder.append(value)
  } else {
    builder.append(value.toString())
  }
}

inline fun v_2.collectPackageFragments(
  fqName: b_2,
  packageFragments: MutableCollection<u_2>
): Unit {
  // x_2 receivers fill the collection themselves; any other receiver's b result is added whole.
  if (this is x_2) {
    this.a(fqName, packageFragments)
  } else {
    packageFragments.addAll(this.b(fqName))
  }
}

inline fun Reader.forEachLine(action: (String) -> Unit): Unit =
    (this as? BufferedReader ?: BufferedReader(this)).use {
      it.lineSequence().forEach(action)
    }

inline fun <M : d_2<M>, T> d_2<M>.getExtensionOrNull(
  extension: f_2<M, T>
): T? = if (l(extension)) k(extension) else null

inline fun <M : d_2<M>, T> d_2<M>.getRepeatedExtension(
  extension: f_2<M, List<T>>,
  index: Int
): T? {
  // Count the values stored for the repeated extension
  q(extension)
  val countDescriptor = extension.d
  if (!countDescriptor.d) {
    throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
  }
  val stored = a.f(countDescriptor)
  // Absent storage counts as zero, so e.g. 3 stored values with index 3, or no values at all, give
  // null.
  val count = if (stored == null) 0 else (stored as List<*>).size
  if (index >= count) {
    return null
  }
  q(extension)
  val descriptor = extension.d
  if (!descriptor.d) {
    throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
  }
  val values = a.f(descriptor) ?: throw IndexOutOfBoundsException()
  return extension.a((values as List<*>)[index]) as T
}

inline val RoomDatabase.queryDispatcher: CoroutineDispatcher
  get() = getBackingFieldMap().getOrPut("QueryDispatcher", { queryExecutor.asCoroutineDispatcher()
      }) as CoroutineDispatcher

inline val RoomDatabase.transactionDispatcher: CoroutineDispatcher
  get() = getBackingFieldMap().getOrPut("TransactionDispatcher", {
      transactionExecutor.asCoroutineDispatcher()
      }) as CoroutineDispatcher

inline val ViewModel.viewModelScope: CoroutineScope
  get() {
      // setTagIfAbsent keeps whichever scope was stored first; SupervisorJob stops one failing
      // child from cancelling the others.
      val scope: CoroutineScope? = getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY") 
      if (scope != null) {
        return scope
      }
      return setTagIfAbsent("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
          CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
    }

inline fun e0_2.isJsonNull(): Boolean = Q0() is hh.v_2

inline fun Buffer.isProbablyUtf8(): Boolean {
  try {
    val prefix = Buffer()
    // Copying a prefix leaves the receiver unconsumed; a 200-byte buffer yields 64 bytes here.
    val byteCount = size.coerceAtMost(64)
    copyTo(prefix, 0, byteCount)
    
    var i = 0
    // At most 16 code points are checked; a control character that is not whitespace returns
    // false.
    while (i < 16 && !prefix.exhausted()) {
      val codePoint = prefix.readUtf8CodePoint()
      if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
        return false
      }
      i++
    }
    return true
  } catch (_: EOFException) {
    return false // Truncated UTF-8 sequence.
  }
}

fun v_2.getPackageFragments(fqName: b_2): List<u_2> {
  val result = mutableListOf<u_2>()
  collectPackageFragments(fqName, result)
  return result
}

/**
 * Reads in 8192-char chunks until read returns -1; the reader is left open.
 */
fun Reader.readText(): String {
  val buffer = StringWriter()
  val charArray = CharArray(8192)
  var charsRead = read(charArray)
  while (charsRead >= 0) {
    buffer.write(charArray, 0, charsRead)
    charsRead = read(charArray)
  }
  return buffer.toString()
}

/**
 * Adds the entries named in [optAlbum] to [selector], or combines them into a new one
 * when [selector] is null.
 */
fun mergeSelectors(
  selector: g8.f_2?,
  optAlbum: Array<String>?,
  selectors: Map<String, g8.f_2>
): g8.f_2? {
  // Without a selector, null options give null, one option gives its map entry (maybe null), and
  // several give a fresh g8.f_2 fed each lookup; an empty array gives null.
  return if (selector == null) {
    when {
      optAlbum == null -> null
      optAlbum.size == 1 -> selectors[optAlbum[0]]
      optAlbum.size > 1 -> g8.f_2().apply {
        for (option in optAlbum) {
          a(selectors[option])
        }
      }
      else -> null
    }
  } else {
    // Otherwise each named entry goes to selector.a in order and the same selector is returned;
    // null or empty options leave it untouched.
    when {
      optAlbum != null && optAlbum.size == 1 -> {
        selector.a(selectors[optAlbum[0]])
        selector
      }
      optAlbum?.size ?: 0 > 1 -> {
        for (option in optAlbum!!) {
          selector.a(selectors[option])
        }
        selector
      }
      else -> selector
    }
  }
}

/*
 * Holds the WebView screen's navigation arguments, each with a default, and rebuilds them from a
 * Bundle.
 */
package webview

import android.os.Bundle
import androidx.navigation.NavArgs

public data class WebViewFragmentArgs(
  val argUrl: String = "",
  val argFrom: String = "",
  val argIsSearch3: Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      val result = WebViewFragmentArgs(
        if (bundle.containsKey("argUrl")) {
          bundle.getString("argUrl") ?: throw IllegalArgumentException(
            "Argument \"argUrl\" is marked as non-null but was passed a null value.",
          )
        } else {
          ""
        },
        if (bundle.containsKey("argFrom")) {
          bundle.getString("argFrom") ?: throw IllegalArgumentException(
            "Argument \"argFrom\" is marked as non-null but was passed a null value.",
          )
        } else {
          ""
        },
        if (bundle.containsKey("argIsSearch3")) {
          // A Boolean read cannot yield null, so only the key's absence selects the default.
          bundle.getBoolean("argIsSearch3")
        } else {
          false
        },
      )
      return result
    }
  }
}

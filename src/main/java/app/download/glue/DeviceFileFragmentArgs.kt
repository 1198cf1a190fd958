/*
 * Holds the one navigation argument for the device file screen, a file path, and rebuilds it from
 * a Bundle. If the key is absent, the path defaults to an empty string.
 */
package app.download.glue

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeviceFileFragmentArgs(
    val modArgFilePath: String = "",
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeviceFileFragmentArgs {
            bundle.classLoader = DeviceFileFragmentArgs::class.java.classLoader
            val __filePath: String
            if (bundle.containsKey("modArgFilePath")) {
                // A key that is present but holds null is rejected with an exception rather than
                // defaulted.
                __filePath = bundle.getString("modArgFilePath") ?: throw IllegalArgumentException("Argument \"modArgFilePath\" is marked as non-null but was passed a null value.")
            } else {
                __filePath = ""
            }
            return DeviceFileFragmentArgs(__filePath)
        }
    }
}

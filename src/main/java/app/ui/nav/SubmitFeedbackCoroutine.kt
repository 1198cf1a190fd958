/*
 * Gathers device details and sends a feedback form, then reports the outcome through the view
 * model. It derives a lowercase country code and measures free and total external storage. It
 * packs these with the question, email, model and Android release into form fields. It posts true
 * to submitResult only when the request returns status 200.
 */
package app.ui.nav

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.text.TextUtils
import cc.elrotia.app.ui.me.FeedbackViewModel
import app.download.ApiResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.io.File
import java.text.DecimalFormat
import java.util.Locale

suspend fun submitFeedbackCoroutine(c: FeedbackViewModel, question: String, email: String) {
    var country: String = ""
    // A failure to read the SIM country is recorded to Crashlytics and leaves country empty, which
    // sends it to the locale fallback below.
    try {
        val telephonyManager =
            c.repository.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        country = telephonyManager.simCountryIso
    } catch (e: java.lang.Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        e.printStackTrace()
    }
    if (!TextUtils.isEmpty(country)) {
        country = country.lowercase(Locale.getDefault())
    } else {
        country = Locale.getDefault().country.lowercase(Locale.ROOT)
    }

    var ext = ""
    val context = c.repository.context
    var exists =
        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    if (exists) {
        val file = File(Environment.getExternalStorageDirectory().path)
        // mkdirs is tried only when the directory is missing; if it can't be created, the storage
        // string stays empty.
        exists = file.exists() || file.mkdirs()
    }
    if (exists) {
        val uiPref = context.getSharedPreferences("UI_PREF", 0)
        // The flag is left at 1 when measuring fails, so later calls skip it
        if (uiPref.getInt("get_memory_error", 0) != 1) {
            val externalFilesDirectoryPath: String =
                Environment.getExternalStorageDirectory().path
            if (!TextUtils.isEmpty(externalFilesDirectoryPath) && File(
                    externalFilesDirectoryPath
                ).exists()
            ) {
                uiPref.edit().putInt("get_memory_error", 1).apply()
                val stat = StatFs(externalFilesDirectoryPath)
                val blockSizeL = stat.blockSizeLong
                val blockCountL = stat.availableBlocksLong
                val total = stat.blockCountLong
                val df = DecimalFormat("0.0")
                val sz = 1024f * 1024f
                // Example: 4096-byte blocks, 262144 of them available out of 524288, give
                // 1073741824 and 2147483648 bytes; dividing each by 1048576 yields
                // "1024.0/2048.0MB" in a locale that uses a dot separator.
                ext =
                    df.format((blockCountL * blockSizeL / sz).toDouble()) + "/" + df.format((total * blockSizeL / sz).toDouble()) + "MB"
                // The value 2 marks a finished measurement; only 1 causes the skip, so later calls
                // measure again.
                uiPref.edit().putInt("get_memory_error", 2).apply()
            }
        }
    }
    Timber.d("device country: $country, storage: $ext")


    val hashMap = HashMap<String, String>()
    hashMap["entry.1505279256"] = question
    hashMap["entry.1558582620"] = email
    hashMap["entry.1757990235"] = "${Build.MODEL}"
    hashMap["entry.544537840"] = "${Build.VERSION.RELEASE}"
    hashMap["entry.1259983607"] = "1.1.1_google"

    hashMap["entry.1884707874"] = country
    hashMap["entry.98602910"] = ext

    //entry.1884707874 country
    //entry.98602910 sdMemory

    val apiResult = try {
        val response = c.repository.api.submitFeedback(hashMap).execute()
        ApiResult.Success(response.code())
    } catch (e: java.lang.Exception) {
        Timber.d("Exception: $e")
        ApiResult.Failure(error = e.toString())
    }
    // Any status other than 200, and any exception thrown while building or executing the call,
    // posts false.
    if (apiResult is ApiResult.Success<*>) {
        val code = apiResult.value
        if (code == 200) {
            c.submitResult.postValue(true)
        } else {
            c.submitResult.postValue(false)
        }
    } else if (apiResult is ApiResult.Failure) {
        c.submitResult.postValue(false)
    }
}

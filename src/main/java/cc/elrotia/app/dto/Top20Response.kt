/*
 * Response envelope whose data key holds a Top20List, with err_code, message and status alongside.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Top20Response(
  @Json(name = "data") val payload: Top20List? = null, 
  @Json(name = "err_code") val errorCode: Int? = 0, 
  val message: String? = "", 
  val status: Int? = 0
)

package app.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Posts the feedback form (form fields "entry.<id>") to the forms host.
 */
interface FeedbackService {
    @FormUrlEncoded
    @POST("feedback/formResponse")
    fun submitFeedback(@FieldMap fields: Map<String, String>): Call<ResponseBody>
}

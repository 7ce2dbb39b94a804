/*
 * Requests all section texts asynchronously through the API call's enqueue and reports the single
 * outcome to the caller as a Result through the completion callback.
 */
package gov.welsarix.mytsa.repository

import gov.welsarix.mytsa.data_objects.SectionText
import gov.welsarix.mytsa.networking.TSAGovApi
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SectionTextRepository @Inject constructor(private val tsaGovApi: TSAGovApi) {

    fun getSectionTexts(
        progress: ((Double) -> Unit)? = null,
        completion: (Result<List<SectionText>?>) -> Unit
    ) {
        val call = tsaGovApi.getAllSectionTexts()
        call.enqueue(object : Callback<List<SectionText>> {
            override fun onResponse(
                call: Call<List<SectionText>>,
                response: Response<List<SectionText>>
            ) {
                if (response.isSuccessful) {
                    val responseObject = response.body()
                    // A successful reply with no body still counts as success, so the list inside
                    // the Result may be null.
                    completion.invoke(Result.success(responseObject))
                } else {
                    completion.invoke(Result.failure(Error("${response.errorBody()}")))
                }
            }

            override fun onFailure(call: Call<List<SectionText>>, t: Throwable) {
                // Network or conversion errors arrive here and are passed on unchanged as the
                // failure cause.
                completion.invoke(Result.failure(t))
            }
        })
    }
}

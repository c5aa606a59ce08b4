// Stand-in for JudoKit Android's JudoApiCallResult (com.talrono.judokit.android): an API call's
// outcome, Success with the response body or Failure with a status code, error and throwable.
// Kotlin, since the app's `is` checks on it need Kotlin's variance.
package com.talrono.judokit.android.api.model.response

import com.talrono.judokit.android.model.JudoError

sealed class JudoApiCallResult<out T> {
    data class Success<out T>(val data: T?) : JudoApiCallResult<T>()

    data class Failure(
        val statusCode: Int,
        val error: JudoError?,
        val throwable: Throwable?
    ) : JudoApiCallResult<Nothing>()
}

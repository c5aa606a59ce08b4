// Stand-in for JudoKit Android's JudoApiServiceFactory (com.talrono.judokit.android): gives the
// stand-in API service, which works without Judo's servers.
package com.talrono.judokit.android.api.factory

import android.content.Context
import com.talrono.judokit.android.Judo
import com.talrono.judokit.android.api.JudoApiService

object JudoApiServiceFactory {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun createApiService(context: Context, judo: Judo): JudoApiService = JudoApiService()
}

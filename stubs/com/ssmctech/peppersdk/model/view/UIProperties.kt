// Stand-in for the backend SDK's UI properties (com.ssmctech.peppersdk.model.view): the tenant's
// colours (as hex strings) and corner style. Kotlin, because the app builds it with named
// arguments; every parameter has a default so Gson gets a no-argument constructor.
package com.ssmctech.peppersdk.model.view

data class UIProperties(
    val tintColour: String? = null,
    val anchorBackgroundColour: String? = null,
    val anchorTitleTextColour: String? = null,
    val anchorTextColour: String? = null,
    val primaryActionTextColour: String? = null,
    val primaryActionBackgroundColour: String? = null,
    val useRoundedCorners: Boolean = false
)

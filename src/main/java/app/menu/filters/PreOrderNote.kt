package app.menu.filters

/**
 * A note of the pre-order journey: its id, its title and the text entered for it.
 */
data class PreOrderNote(
    val id: String?,
    val title: String?,
    val text: String?
)

/*
 * Holds one order note and exposes its title and text under the names an input field uses.
 */
package app.core.checkout.ui.base.model

/**
 * A note the customer can add to the order (for example a delivery instruction): its current
 * text, its title and its id. The title doubles as the input's hint and the text as its value.
 */
data class OrderNote(
    val text: String?,
    val title: String?,
    val id: String?
) {
    /**
     * Computed on each read, so hint always equals title and value always equals text.
     */
    val hint: String?
        get() = title

    val value: String?
        get() = text
}

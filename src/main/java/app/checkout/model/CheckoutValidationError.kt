/*
 * Card is a singleton because it carries no data, while Phone carries its message so that each
 * phone failure can read differently.
 */
package app.checkout.model

/**
 * Why the checkout can't be paid yet: no payment method chosen (the payment method card), or a
 * phone number that is missing or invalid, with the message to show under the field.
 */
abstract class CheckoutValidationError {
    object Card : CheckoutValidationError()

    data class Phone(val errorMessage: String) : CheckoutValidationError()
}

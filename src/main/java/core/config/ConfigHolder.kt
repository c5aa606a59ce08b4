/*
 * One shared Settings object is created once in the companion, and every call to currentSettings
 * returns that same object.
 */
package core.config

/**
 * Holds the card-entry settings that the expiry date formatter and validator read.
 */
class ConfigHolder private constructor() {

    /**
     * An expiry date is written "MM/YY", so it is 5 characters long.
     */
    class Settings(val expirationMaxLength: IntRange = 5..5)

    companion object {
        private val settings = Settings()

        fun currentSettings(): Settings = settings
    }
}

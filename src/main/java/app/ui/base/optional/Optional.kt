package app.ui.base.optional

@Suppress("unused")
class Optional<T>(val value: T?) {

    /** Java reads it as isPresent(), Kotlin as isPresent. */
    val isPresent: Boolean
        get() = value != null

    /** The value, or null when empty. */
    fun get(): T? = value

    fun <V> map(mapper: (T) -> V): Optional<V> {
        // Empty maps to empty without calling mapper; a mapper returning null gives an instance
        // equal to empty().
        return if (isPresent) Optional.of(mapper(value!!)) else Optional.empty()
    }

    override fun equals(other: Any?): Boolean {
        return other is Optional<*> && value == other.value
    }

    override fun hashCode(): Int {
        // Depends only on value, matching equals; null adds 0.
        return 1502476572 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Optional.of($value)"
    }

    companion object Factory {
        /**
         * One shared empty instance.
         */
        private val EMPTY = create(null)

        /**
         * The factory itself, for Java callers that write Optional.factory.empty().
         */
        @JvmField
        val factory: Factory = this

        /**
         * The factory again, for Java callers that write Optional.Companion.absent().
         */
        @JvmField
        val Companion: Factory = this

        /**
         * The same as [empty].
         */
        @JvmStatic
        fun <T> absent(): Optional<T> = empty()

        /**
         * Returns an empty `Optional` instance.  No value is present for this
         * `Optional`.
         * @param T Type of the non-existent value
         * @return An empty `Optional`
         */
        @JvmStatic
        fun <T> empty(): Optional<T> {
            // The cast cannot fail at runtime, since EMPTY holds no value to read as T.
            @Suppress("UNCHECKED_CAST")
            return EMPTY as Optional<T>
        }

        fun <T> create(value: T): Optional<T> {
            return Optional<T>(value)
        }


        /**
         * Returns an `Optional` holding the specified value, which may be null.
         *
         * @param <T>   the class of the value
         * @param value the value to hold
         * @return an `Optional` with the given value
         */
        @JvmStatic
        fun <T> of(value: T): Optional<T> {
            return create(value)
        }

    }
}

/**
 * Wraps this value, which may be null, in an Optional; null gives one equal to empty().
 */
fun <T> T?.toOptional(): Optional<T> = Optional(this)

/*
 * Keeps one correlation id per thread. getId lazily stores a random UUID when none is set, so
 * callers always get a non-null value until setId replaces it.
 */
package dp.kotul.starter.filter

import java.util.UUID

class RequestCorrelation {
    companion object {
        const val CORRELATION_ID_HEADER = "correlationId"

        private val id = ThreadLocal<String?>()

        fun getId(): String {
            if (id.get() == null) {
                id.set(UUID.randomUUID().toString())
            }
            return id.get()!!
        }

        /**
         * For internal usage only
         */
        fun setId(correlationId: String?) {
            id.set(correlationId)
        }
    }
}

/*
 * Builds the JSON error body with a timestamp, numeric status, reason phrase, message, optional
 * request path and params, and wraps it in a ResponseEntity. The httpStatus field is left out of
 * the JSON by @JsonIgnore, and status and error default from it. The secondary constructors take
 * the path from the request or leave it null.
 */
package dp.kotul.starter.util

import com.fasterxml.jackson.annotation.JsonIgnore
import java.util.Date
import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.web.context.request.RequestAttributes.SCOPE_REQUEST
import org.springframework.web.context.request.WebRequest
import org.springframework.web.servlet.HandlerMapping

/**
 * Error response payload.
 */
data class ApiError(
        val timestamp: Date = Date(),
        @JsonIgnore val httpStatus: HttpStatus,
        val status: Int = httpStatus.value(),
        val error: String = httpStatus.reasonPhrase,
        val message: String,
        val path: String? = null,
        val params: Any? = null
) {

        /**
         * Path is the request-scoped path-within-handler-mapping attribute, and it stays null when
         * the request lacks it.
         */
        constructor(status: HttpStatus, message: String, request: WebRequest, params: Any? = null) :
                this(httpStatus = status, message = message, path = request.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE, SCOPE_REQUEST) as String?, params = params)

        /**
         * The message comes from the throwable's localized message; a throwable without one gets
         * the status's reason phrase.
         */
        constructor(status: HttpStatus, ex: Throwable, request: WebRequest, params: Any? = null) : this(status, ex.localizedMessage ?: status.reasonPhrase, request, params)

        constructor(status: HttpStatus, message: String, params: Any? = null) : this(httpStatus = status, message = message, path = null, params = params)

        /**
         * The response status comes from httpStatus. For example, NOT_FOUND yields a 404 response
         * whose body also shows status 404 unless it was overridden.
         */
        fun responseEntity(): ResponseEntity<Any> = ResponseEntity(this, this.httpStatus)
}

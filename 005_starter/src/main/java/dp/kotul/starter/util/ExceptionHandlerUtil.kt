package dp.kotul.starter.util

import feign.FeignException
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.springframework.boot.configurationprocessor.json.JSONObject
import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.web.context.request.WebRequest

object ExceptionHandlerUtil {
    private val log: Logger = LoggerFactory.getLogger(ExceptionHandlerUtil::class.java)

    fun handleFeignException(ex: Exception, request: WebRequest, httpStatuses: List<HttpStatus> = listOf(HttpStatus.FORBIDDEN, HttpStatus.UNAUTHORIZED)): ResponseEntity<Any> {
        // Callers must pass a FeignException; any other exception type fails this cast.
        val feignException = ex as FeignException

        // statuses not in the handled list are rethrown unchanged
        if (httpStatuses.all { feignException.status() != it.value() }) {
            throw feignException
        }

        log.warn("FeignException: ", feignException)
        // Prefers the cause's message, falling back to the exception's own message.
        var message: String = ex.cause?.localizedMessage ?: ex.localizedMessage

        // A non-blank response body is parsed as JSON, and its "message" field, where it has one,
        // replaces the default; a body that is not a JSON object makes the parse throw.
        if (feignException.contentUTF8().isNullOrBlank().not()) {
            val exceptionValues = JSONObject(feignException.contentUTF8())
            message = exceptionValues.opt("message")?.toString() ?: message
        }

        // Only statuses from httpStatuses reach here, so valueOf resolves them.
        val status = HttpStatus.valueOf(feignException.status())
        return ApiError(status, message, request).responseEntity()
    }
}

/*
 * Turns exceptions raised by MVC handlers into HTTP responses. Spring's standard exceptions go
 * through handleExceptionInternal, which fills an empty body with an ApiError before delegating to
 * the base class. JWT errors become 401 responses built from ApiError. Feign client errors are
 * passed on to ExceptionHandlerUtil.handleFeignException.
 */
package dp.kotul.starter

import dp.kotul.starter.util.ApiError
import dp.kotul.starter.util.ExceptionHandlerUtil
import feign.FeignException
import io.jsonwebtoken.JwtException
import org.slf4j.LoggerFactory
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.ControllerAdvice
import org.springframework.web.bind.annotation.ExceptionHandler
import org.springframework.web.context.request.WebRequest
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler

@ControllerAdvice
class ParentExceptionHandler : ResponseEntityExceptionHandler() {

    private val log = LoggerFactory.getLogger(ParentExceptionHandler::class.java)

    override fun handleExceptionInternal(
        ex: Exception,
        body: Any?,
        headers: HttpHeaders,
        status: HttpStatus,
        request: WebRequest
    ): ResponseEntity<Any> {
        log.warn("Handling Internal Exception: ", ex)
        var responseBody = body
        // Only a null body is replaced, so a body the base class handler already chose is kept as
        // it is.
        if (body == null){
            responseBody = ApiError(status, ex, request)
        }

        return super.handleExceptionInternal(ex, responseBody, headers, status, request)
    }

    @ExceptionHandler(value = [JwtException::class])
    fun handleExpiredJwtException(ex: Exception, request: WebRequest): ResponseEntity<Any> {
        log.warn("JwtException: ", ex)
        // Every JwtException subtype maps to 401 here, not only expired tokens.
        return ApiError(HttpStatus.UNAUTHORIZED, ex, request).responseEntity()
    }

    @ExceptionHandler(value = [FeignException::class])
    fun handleFeignExceptionForbidden(ex: Exception, request: WebRequest): ResponseEntity<Any> {
        return ExceptionHandlerUtil.handleFeignException(ex, request)
    }
}

/*
 * Turns three domain exceptions from this package into JSON error responses, on top of
 * ParentExceptionHandler. Each handler first logs the exception at warn level with its stack
 * trace. It then returns a map with status, error and message keys. The message is the exception's
 * localized message, which includes the offending template variable ids for the two dependency
 * errors. Those two errors become 400 Bad Request, and an incomplete group setup becomes 409
 * Conflict.
 */
package dp.kotul.templategroupsbackend.exception

import dp.kotul.starter.ParentExceptionHandler
import org.slf4j.LoggerFactory
import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.ControllerAdvice

/**
 * As controller advice without attributes, these handlers apply to exceptions thrown from every
 * controller.
 */
@ControllerAdvice
class ExceptionHandler : ParentExceptionHandler() {

    private val log = LoggerFactory.getLogger(org.springframework.web.bind.annotation.ExceptionHandler::class.java)

    @org.springframework.web.bind.annotation.ExceptionHandler(TransitiveTemplateVariableDependencyException::class)
    fun handleTransitiveTemplateVariableDependencyException(ex: Exception): ResponseEntity<Any> {
        log.warn("TransitiveTemplateVariableDependencyException: ", ex)
        return ResponseEntity(mapOf(
                "status" to HttpStatus.BAD_REQUEST.value(),
                "error" to HttpStatus.BAD_REQUEST.reasonPhrase,
                "message" to ex.localizedMessage
        ), HttpStatus.BAD_REQUEST)
    }

    @org.springframework.web.bind.annotation.ExceptionHandler(NotIncludedTemplateVariableException::class)
    fun handleNotIncludedTemplateVariableException(ex: Exception): ResponseEntity<Any> {
        log.warn("NotIncludedTemplateVariableException: ", ex)
        return ResponseEntity(mapOf(
                "status" to HttpStatus.BAD_REQUEST.value(),
                "error" to HttpStatus.BAD_REQUEST.reasonPhrase,
                "message" to ex.localizedMessage
        ), HttpStatus.BAD_REQUEST)
    }

    /**
     * Unlike the two handlers above, this answers with status 409 and error "Conflict".
     */
    @org.springframework.web.bind.annotation.ExceptionHandler(WrongTemplateGroupSetupException::class)
    fun handleWrongTemplateGroupSetupException(ex: Exception): ResponseEntity<Any> {
        log.warn("WrongTemplateGroupSetupException: ", ex)
        return ResponseEntity(mapOf(
                "status" to HttpStatus.CONFLICT.value(),
                "error" to HttpStatus.CONFLICT.reasonPhrase,
                "message" to ex.localizedMessage
        ), HttpStatus.CONFLICT)
    }

}

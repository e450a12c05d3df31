/*
 * Declares a class-level annotation that carries a fixed @ApiResponses set for codes 200, 400,
 * 401, 403 and 500, taking its messages from the ApiResponse constants. RUNTIME retention keeps it
 * readable through reflection, and it can only be placed on classes.
 */
package dp.kotul.starter.global

import io.swagger.annotations.ApiResponse
import io.swagger.annotations.ApiResponses
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@ApiResponses(
        value = [
            ApiResponse(code = 200, message = API_RESPONSE_OK),
            ApiResponse(code = 400, message = API_RESPONSE_BAD_REQUEST),
            ApiResponse(code = 401, message = API_RESPONSE_UNAUTHORIZED),
            ApiResponse(code = 403, message = API_RESPONSE_FORBIDDEN),
            ApiResponse(code = 500, message = API_RESPONSE_INTERNAL_SERVER_ERROR)
        ]
)
annotation class DefaultApiResponses

/*
 * Adds the bearer authorization header and the current thread's correlation id to each outgoing
 * Feign request.
 */
package dp.kotul.starter.config

import dp.kotul.starter.filter.AUTHORIZATION_HEADER
import dp.kotul.starter.filter.RequestCorrelation.Companion.CORRELATION_ID_HEADER
import dp.kotul.starter.filter.RequestCorrelation.Companion.getId
import dp.kotul.starter.service.AuthorizationService
import feign.RequestInterceptor
import feign.RequestTemplate
import org.springframework.stereotype.Component

@Component
class FeignHeaderInterceptor(val authService: AuthorizationService) : RequestInterceptor {
    override fun apply(template: RequestTemplate) {
        template.header(AUTHORIZATION_HEADER, authService.getValidAuthorizationHeader())
        // getId creates a UUID when the thread has none, so this header always has a value.
        template.header(CORRELATION_ID_HEADER, getId())
    }
}

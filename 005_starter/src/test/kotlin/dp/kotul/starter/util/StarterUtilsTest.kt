/*
 * Unit tests for starter helpers. They cover mapping Feign errors and JWT exceptions to ApiError
 * responses, converting names between camel and snake case, and the correlation id used by the
 * coroutine exception handler.
 */
package dp.kotul.starter.util

import dp.kotul.starter.LoggingCoroutineExceptionHandler
import dp.kotul.starter.ParentExceptionHandler
import dp.kotul.starter.filter.RequestCorrelation
import feign.FeignException
import feign.Request
import feign.Response
import io.jsonwebtoken.MalformedJwtException
import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.http.HttpStatus
import org.springframework.mock.web.MockHttpServletRequest
import org.springframework.web.context.request.ServletWebRequest
import kotlin.coroutines.EmptyCoroutineContext

class StarterUtilsTest {

    /**
     * Builds a FeignException from a fake GET response with the given status, reason "reason" and
     * body, as Feign's error path does.
     */
    private fun feignException(status: Int, body: String): FeignException {
        val request = Request.create(Request.HttpMethod.GET, "http://127.0.0.1/x", emptyMap(), null, Charsets.UTF_8, null)
        val response = Response.builder().status(status).reason("reason").request(request).headers(emptyMap())
            .body(body, Charsets.UTF_8).build()
        return FeignException.errorStatus("Client#call()", response)
    }

    @Test
    fun `a Feign 403 becomes a 403 ApiError with the body's message and a 500 is rethrown`() {
        val webRequest = ServletWebRequest(MockHttpServletRequest())

        val response = ExceptionHandlerUtil.handleFeignException(feignException(403, """{"message":"no rights"}"""), webRequest)
        // The 401 body has no message field, so the ApiError falls back to the exception's own
        // text, which includes "[401 reason]".
        val withoutMessage = ExceptionHandlerUtil.handleFeignException(feignException(401, """{"error":"Unauthorized"}"""), webRequest)

        assertThat(response.statusCode).isEqualTo(HttpStatus.FORBIDDEN)
        assertThat((response.body as ApiError).message).isEqualTo("no rights")
        assertThat((withoutMessage.body as ApiError).message).contains("[401 reason]")
        val serverError = feignException(500, "")
        // A 500 is rethrown as the very same instance rather than wrapped.
        assertThat(assertThrows<FeignException> { ExceptionHandlerUtil.handleFeignException(serverError, webRequest) })
            .isSameAs(serverError)
    }

    @Test
    fun `an exception without a message gets the status's reason phrase`() {
        // A MalformedJwtException with a null message also goes through this handler; the empty
        // message is replaced by 401's reason phrase.
        val response = ParentExceptionHandler().handleExpiredJwtException(MalformedJwtException(null), ServletWebRequest(MockHttpServletRequest()))

        assertThat(response.statusCode).isEqualTo(HttpStatus.UNAUTHORIZED)
        assertThat((response.body as ApiError).message).isEqualTo("Unauthorized")
    }

    data class Person(val firstName: String, val userId: Int)

    @Test
    fun `names are converted between camel case and snake case`() {
        /**
         * Property names become snake-case keys, and the values keep their types, so 3 stays an
         * Int.
         */
        assertThat(Serializer.objectToMap(Person("Ann", 3))).isEqualTo(mapOf("first_name" to "Ann", "user_id" to 3))
        assertThat("user_first_name".convertSnakeCaseToCamelCase()).isEqualTo("userFirstName")
    }

    @Test
    fun `the coroutine exception handler logs under the correlation id it was built with`() {
        // A different id is set on this thread first, so the assertion shows that the handler
        // installs the id it was built with and leaves it in place.
        RequestCorrelation.setId("other")

        LoggingCoroutineExceptionHandler("correlation-2").handleException(EmptyCoroutineContext, IllegalStateException("boom"))

        assertThat(RequestCorrelation.getId()).isEqualTo("correlation-2")
    }
}

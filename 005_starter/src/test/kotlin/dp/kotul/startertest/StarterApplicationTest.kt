/*
 * Boots a separate Spring Boot application on a random port and checks what the starter's
 * auto-configuration adds to it, over real HTTP. UserController echoes back what
 * AuthorizationService and RequestCorrelation expose during a request, so each test reads the
 * starter's behaviour from the JSON body. Every request goes through the get helper.
 */
package dp.kotul.startertest

import com.fasterxml.jackson.databind.JsonNode
import dp.kotul.jwt.TestTokens
import dp.kotul.starter.autoconfigure.SpringContext
import dp.kotul.starter.filter.RequestCorrelation
import dp.kotul.starter.service.AuthorizationService
import io.swagger.annotations.Api
import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.boot.test.web.client.TestRestTemplate
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.HttpStatus
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.RestController

/**
 * The map is serialized as JSON, so tests see the user, header and correlation id as the handler
 * observed them.
 */
@Api
@RestController
class UserController(val authService: AuthorizationService) {
    @GetMapping("/user")
    fun user() = mapOf(
        "user" to authService.user,
        "header" to authService.validAuthorizationHeader,
        "correlationId" to RequestCorrelation.getId()
    )
}

/**
 * An application of its own package, which gets the starter only through its auto-configuration.
 */
@SpringBootTest(
    classes = [StarterApplicationTest.TestApplication::class],
    webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
    properties = ["swagger.api-title=starter test"]
)
class StarterApplicationTest(@Autowired val rest: TestRestTemplate) {

    /**
     * Component scanning from this package finds UserController.
     */
    @SpringBootApplication
    class TestApplication

    /**
     * Adds each header pair in order and reads any body as a JsonNode. TestRestTemplate returns
     * 4xx responses rather than throwing, so 401 error bodies stay readable.
     */
    private fun get(path: String, vararg headers: Pair<String, String>) =
        rest.exchange(path, HttpMethod.GET, HttpEntity<Any>(HttpHeaders().apply { headers.forEach { add(it.first, it.second) } }), JsonNode::class.java)

    @Test
    fun `a request without a valid token gets 401 with an ApiError body`() {
        val withoutToken = get("/user")
        // A well-formed token signed with another key covers a failed signature check, as opposed
        // to a missing header.
        val withOtherKey = get("/user", "Authorization" to TestTokens.bearer(key = TestTokens.otherKey()))

        assertThat(withoutToken.statusCode).isEqualTo(HttpStatus.UNAUTHORIZED)
        assertThat(withoutToken.body!!["message"].asText()).isEqualTo("No authorization header")
        assertThat(withOtherKey.statusCode).isEqualTo(HttpStatus.UNAUTHORIZED)
        assertThat(withOtherKey.body!!["status"].asInt()).isEqualTo(401)
    }

    @Test
    fun `the handler sees the token's user and the request's correlation id`() {
        val token = TestTokens.bearer()
        // The correlationId header should reach the handler unchanged through
        // RequestCorrelation.getId().
        val response = get("/user", "Authorization" to token, "correlationId" to "correlation-1")

        assertThat(response.statusCode).isEqualTo(HttpStatus.OK)
        assertThat(response.body!!["user"]["usrId"].asInt()).isEqualTo(TestTokens.user.usrId)
        assertThat(response.body!!["header"].asText()).isEqualTo(token)
        assertThat(response.body!!["correlationId"].asText()).isEqualTo("correlation-1")
        // Confirms the static SpringContext accessor can resolve beans from the running context.
        assertThat(SpringContext.getBean(AuthorizationService::class.java)).isNotNull
    }

    @Test
    fun `the swagger docs answer without a token`() {
        val docs = get("/v2/api-docs")

        assertThat(docs.statusCode).isEqualTo(HttpStatus.OK)
        // The expected title comes from the swagger.api-title property set on @SpringBootTest.
        assertThat(docs.body!!["info"]["title"].asText()).isEqualTo("starter test")
        assertThat(docs.body!!["paths"].has("/user")).isTrue()
    }
}

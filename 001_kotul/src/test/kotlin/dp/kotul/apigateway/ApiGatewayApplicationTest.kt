/*
 * Boots api-gateway on a random port and checks what it forwards on its template-groups-backend
 * route. A JDK HttpServer on a free loopback port records the path and headers of each request,
 * and a dynamic property points the route's url at it. Each test sends one GET with a token, a
 * correlationId and an x-forwarded-prefix, then reads what was recorded.
 */
package dp.kotul.apigateway

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import dp.kotul.jwt.TestTokens
import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.boot.test.web.client.TestRestTemplate
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.HttpStatus
import org.springframework.test.context.DynamicPropertyRegistry
import org.springframework.test.context.DynamicPropertySource
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The gateway in front of a small server standing in for template-groups-backend, which records
 * the path and headers of what reaches it.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = ["spring.config.name=api-gateway"])
class ApiGatewayApplicationTest(@Autowired val rest: TestRestTemplate) {

    /**
     * The companion is set up once for the class, so one server serves every test; the list is
     * copy-on-write because the server's own thread adds to it while the test thread reads.
     */
    companion object {
        val received = CopyOnWriteArrayList<Pair<String, Headers>>()

        /**
         * Port 0 lets the system pick a free port and backlog 0 takes its default; the chosen port
         * is read later from address.
         */
        private val service: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                received.add(exchange.requestURI.path to exchange.requestHeaders)
                // The length 2 matches the two bytes of ok; closing the body through use completes
                // the exchange.
                exchange.sendResponseHeaders(200, 2)
                exchange.responseBody.use { it.write("ok".toByteArray()) }
            }
            start()
        }

        @JvmStatic
        @DynamicPropertySource
        fun route(registry: DynamicPropertyRegistry) =
            registry.add("zuul.routes.template-groups-backend.url") { "http://127.0.0.1:${service.address.port}" }

        @JvmStatic
        @AfterAll
        fun stop() = service.stop(0)
    }

    /**
     * Emptying the list keeps single() from seeing requests of an earlier test.
     */
    @BeforeEach
    fun clear() = received.clear()

    private fun get(token: String) = rest.exchange("/template-groups-backend/template-groups", HttpMethod.GET,
        HttpEntity<Any>(HttpHeaders().apply {
            add("Authorization", token)
            add("correlationId", "correlation-3")
            add("x-forwarded-prefix", "/api")
        }), String::class.java)

    @Test
    fun `a valid token is forwarded with the correlation id and the path prefix`() {
        val response = get(TestTokens.bearer())

        assertThat(response.statusCode).isEqualTo(HttpStatus.OK)
        // single() fails unless exactly one request reached the server.
        val (path, headers) = received.single()
        assertThat(path).isEqualTo("/template-groups")
        assertThat(headers.getFirst("correlationId")).isEqualTo("correlation-3")
        // The route prefix stripped from the path is appended to the incoming /api prefix.
        assertThat(headers.getFirst("x-forwarded-prefix")).isEqualTo("/api/template-groups-backend")
        assertThat(headers.getFirst("Authorization")).startsWith("Bearer ")
    }

    @Test
    fun `a token that fails verification answers 401 and is not forwarded`() {
        val response = get(TestTokens.bearer(key = TestTokens.otherKey()))

        assertThat(response.statusCode).isEqualTo(HttpStatus.UNAUTHORIZED)
        // An empty list shows the rejected request never reached the server.
        assertThat(received).isEmpty()
    }
}

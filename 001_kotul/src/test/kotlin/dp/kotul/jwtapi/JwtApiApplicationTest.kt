/*
 * Runs jwt-api on a random port against its database and checks token generation and parsing over
 * HTTP, with console output captured. Before each test a company, a user and an instance row are
 * inserted; ON CONFLICT DO NOTHING lets reruns keep rows already there. Tokens are checked with
 * the context's JwtParser, and one test builds JwtServiceImpl directly to check how it reads its
 * key file.
 */
package dp.kotul.jwtapi

import com.fasterxml.jackson.databind.JsonNode
import dp.kotul.jwt.BEARER_PREFIX
import dp.kotul.jwt.JwtParser
import dp.kotul.jwt.TestTokens
import dp.kotul.jwt.model.User
import dp.kotul.jwtapi.service.JwtServiceImpl
import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.extension.ExtendWith
import org.junit.jupiter.api.io.TempDir
import org.slf4j.LoggerFactory
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.boot.test.system.CapturedOutput
import org.springframework.boot.test.system.OutputCaptureExtension
import org.springframework.boot.test.web.client.TestRestTemplate
import org.springframework.http.HttpStatus
import org.springframework.jdbc.core.JdbcTemplate
import java.io.File
import java.time.Instant

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = ["spring.config.name=jwt-api"])
@ExtendWith(OutputCaptureExtension::class)
class JwtApiApplicationTest(
    @Autowired val rest: TestRestTemplate,
    @Autowired val jdbcTemplate: JdbcTemplate,
    @Autowired val jwtParser: JwtParser
) {

    @BeforeEach
    fun instance() {
        jdbcTemplate.update("INSERT INTO usr_company (id) VALUES (9007) ON CONFLICT DO NOTHING")
        // These values come back in the token: User("session-test", 9040, 9300, 9007, 2) takes the
        // session and instance ids with this row's usr_id, com_id and lae_id.
        jdbcTemplate.update("INSERT INTO usr_user (id, usr_id, com_id, lae_id) VALUES (9030, 9300, 9007, 2) ON CONFLICT DO NOTHING")
        jdbcTemplate.update("INSERT INTO usr_instance (id, sen_id, usr_id, com_id) VALUES (9040, 'session-test', 9030, 9007) ON CONFLICT DO NOTHING")
    }

    private fun generate(sessionId: String, instanceId: Int) =
        rest.postForEntity("/jwt/generate", mapOf("sessionId" to sessionId, "instanceId" to instanceId), JsonNode::class.java)

    private fun parse(jwt: String) = rest.postForEntity("/jwt/parse", mapOf("jwt" to jwt), JsonNode::class.java)

    @Test
    fun `generate signs a token for a known pair and answers 401 for an unknown one`(output: CapturedOutput) {
        val known = generate("session-test", 9040)
        // Instance 9041 has no row, so this pair is unknown.
        val unknown = generate("session-test", 9041)

        assertThat(known.statusCode).isEqualTo(HttpStatus.OK)
        assertThat(jwtParser.verifyAndGetUser(known.body!!["jwt"].asText())).isEqualTo(User("session-test", 9040, 9300, 9007, 2))
        assertThat(unknown.statusCode).isEqualTo(HttpStatus.UNAUTHORIZED)
        assertThat(unknown.body).isNull()
        // The log shows the instance id but never the session id.
        assertThat(output).contains("Validating login with instance 9040").doesNotContain("session-test")
    }

    @Test
    fun `a key file that ends in a line break signs as well`(@TempDir dir: File) {
        // Copies jwt-private-key.txt from the working directory with one added newline.
        val keyFile = File(dir, "key.txt").apply { writeText(File("jwt-private-key.txt").readText() + "\n") }

        val jwt = JwtServiceImpl(LoggerFactory.getLogger(JwtServiceImpl::class.java), jwtParser, keyFile.path).generateJwt(TestTokens.user)

        assertThat(jwtParser.verifyAndGetUser(jwt)).isEqualTo(TestTokens.user)
    }

    @Test
    fun `parse answers the claims of a fresh token and 401 for an expired or foreign one`() {
        val fresh = parse(generate("session-test", 9040).body!!["jwt"].asText())
        // Expired a minute ago; removePrefix strips the bearer prefix so it is sent like
        // generate's bare jwt.
        val expired = parse(TestTokens.bearer(expiration = Instant.now().minusSeconds(60)).removePrefix(BEARER_PREFIX))
        val foreign = parse(TestTokens.bearer(key = TestTokens.otherKey()).removePrefix(BEARER_PREFIX))

        assertThat(fresh.statusCode).isEqualTo(HttpStatus.OK)
        assertThat(fresh.body!!["jwt"]["body"]["user"]["usrId"].asInt()).isEqualTo(9300)
        // Tokens are signed with ES256.
        assertThat(fresh.body!!["jwt"]["header"]["alg"].asText()).isEqualTo("ES256")
        assertThat(expired.statusCode).isEqualTo(HttpStatus.UNAUTHORIZED)
        // An expired token still answers its claims with the 401, plus an expiration field.
        assertThat(expired.body!!["jwt"]["body"]["user"]["comId"].asInt()).isEqualTo(TestTokens.user.comId)
        assertThat(expired.body!!.has("expiration")).isTrue()
        assertThat(foreign.statusCode).isEqualTo(HttpStatus.UNAUTHORIZED)
        // A token signed with the other key gets an error body whose status is 401.
        assertThat(foreign.body!!["status"].asInt()).isEqualTo(401)
    }
}

/*
 * Checks JwtParser against tokens from TestTokens. A valid bearer token yields the expected user
 * and claims. The nullable variants return null for a foreign signature, an expired token or a
 * missing prefix, and the throwing variant raises on a malformed header.
 */
package dp.kotul.jwt

import io.jsonwebtoken.MalformedJwtException
import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.time.Instant

class JwtParserTest {

    private val parser = JwtParser()

    @Test
    fun `a bearer token signed with the development key gives its user and claims`() {
        val token = TestTokens.bearer()

        assertThat(parser.verifyBearerAndGetUser(token)).isEqualTo(TestTokens.user)
        // The user claim comes back as a plain map rather than a User, hence the cast before
        // reading comId.
        assertThat((parser.verifyBearerAndGetJwtClaims(token).body["user"] as Map<*, *>)["comId"]).isEqualTo(7)
    }

    @Test
    fun `nullable forms give null for another key, an expired token and a missing prefix`() {
        assertThat(parser.verifyBearerAndGetNullableUser(TestTokens.bearer(key = TestTokens.otherKey()))).isNull()
        // Expired one minute ago; its issued-at lies an hour before that.
        assertThat(parser.verifyBearerAndGetNullableJwtClaims(TestTokens.bearer(expiration = Instant.now().minusSeconds(60)))).isNull()
        assertThat(parser.verifyBearerAndGetNullableUser(TestTokens.bearer().removePrefix(BEARER_PREFIX))).isNull()
        assertThrows<MalformedJwtException> { parser.verifyBearerAndGetUser("Token abc") }
    }
}

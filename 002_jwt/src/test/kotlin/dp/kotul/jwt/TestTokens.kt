/*
 * Builds ES256-signed bearer tokens whose "user" claim is a User. By default they are signed with
 * the development private key read from the sibling project folder, so the parser's bundled public
 * key accepts them. Tests vary the user, the expiration or the key.
 */
package dp.kotul.jwt

import dp.kotul.jwt.model.User
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.io.File
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.time.Instant
import java.util.Base64
import java.util.Date

/**
 * Bearer tokens for tests, signed like jwt-api signs them.
 */
object TestTokens {
    /**
     * The tests compare parsed users against this user, and they expect comId 7 from it.
     */
    val user = User("session-1", 40, 300, 7, 1)

    /**
     * The private half of the bundled public key; tests run in their module's folder.
     */
    val developmentKey: PrivateKey = KeyFactory.getInstance("EC")
        .generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(File("../001_kotul/jwt-private-key.txt").readBytes())))

    /**
     * A fresh 256-bit EC key on every call, so tokens signed with it fail verification against the
     * bundled public key.
     */
    fun otherKey(): PrivateKey = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair().private

    /**
     * Issued-at is always one hour before expiration, so an expired token still has a consistent
     * issue time.
     */
    fun bearer(
        user: User = this.user,
        expiration: Instant = Instant.now().plusSeconds(3600),
        key: PrivateKey = developmentKey
    ): String = BEARER_PREFIX + Jwts.builder()
        .setIssuedAt(Date.from(expiration.minusSeconds(3600)))
        .setExpiration(Date.from(expiration))
        .claim("user", user)
        .signWith(key, SignatureAlgorithm.ES256)
        .compact()
}

/*
 * Verifies signed JWTs against an EC public key that is read from a classpath resource during
 * construction, and maps their "user" claim onto User. The Bearer variants strip the "Bearer "
 * prefix and delegate to the plain methods. The nullable variants catch exceptions, log a warning
 * and return null. The strict path rejects null or empty input and rewraps parser
 * IllegalArgumentExceptions as MalformedJwtException. The one ObjectMapper both deserializes token
 * JSON and converts the claim.
 */
package dp.kotul.jwt

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import dp.kotul.jwt.model.User

import io.jsonwebtoken.Claims
import io.jsonwebtoken.Jws
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.MalformedJwtException
import io.jsonwebtoken.jackson.io.JacksonDeserializer

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64

import org.slf4j.Logger
import org.slf4j.LoggerFactory

const val BEARER_PREFIX = "Bearer "

class JwtParser(private val mapper: ObjectMapper = ObjectMapper().registerKotlinModule()) {
    private val log: Logger = LoggerFactory.getLogger(JwtParser::class.java)

    /**
     * Evaluated at construction, so a failure reading or decoding the key throws from the
     * constructor.
     */
    val publicKey: PublicKey = getJwtPublicKey(getJwtPublicKeyFromFile())

    /**
     * Declared after publicKey because property initializers run top to bottom; swapping them
     * would hand the builder an uninitialized key.
     */
    val parser: io.jsonwebtoken.JwtParser = Jwts.parserBuilder()
        .setSigningKey(publicKey)
        .deserializeJsonWith(JacksonDeserializer(mapper))
        .build()

    /**
     * A header without the prefix becomes null here, so verifyAndGetUser throws
     * MalformedJwtException.
     */
    fun verifyBearerAndGetUser(jwt: String?) = verifyAndGetUser(jwt.stripBearerPrefix())
    fun verifyBearerAndGetNullableUser(jwt: String?) = verifyAndGetNullableUser(jwt.stripBearerPrefix())

    fun verifyBearerAndGetJwtClaims(jwt: String?) = verifyAndGetJwtClaims(jwt.stripBearerPrefix())
    fun verifyBearerAndGetNullableJwtClaims(jwt: String?) = verifyAndGetNullableJwtClaims(jwt.stripBearerPrefix())

    fun verifyAndGetUser(jwt: String?): User {
        log.info("Parsing JWT into User")
        val claims = verifyAndGetJwtClaims(jwt)
        return getUserFromJwtClaims(claims)
    }

    fun verifyAndGetNullableUser(jwt: String?): User? = try {
        log.info("Parsing JWT into nullable User")
        val claimsNullable = verifyAndGetNullableJwtClaims(jwt)
        // Errors while mapping the claim onto User are also caught below and yield null.
        if (claimsNullable == null) null else getUserFromJwtClaims(claimsNullable)
    } catch (exception: Exception) {
        log.warn(exception.message, exception)
        null
    }

    fun getUserFromJwtClaims(claims: Jws<Claims>): User {
        val user = mapper.convertValue(claims.body["user"], User::class.java)
        log.info("Successfully parsed user from JWT - userId:${user.usrId}, comId:${user.comId}")
        return user
    }

    fun verifyAndGetNullableJwtClaims(jwt: String?): Jws<Claims>? = try {
        verifyAndGetJwtClaims(jwt)
    } catch (exception: Exception) {
        log.warn("Couldn't parse JWT", exception)
        null
    }

    fun verifyAndGetJwtClaims(jwt: String?): Jws<Claims> {
        if (jwt.isNullOrEmpty()) {
            throw MalformedJwtException("JWT does not have 'Bearer ' prefix or is null")
        }

        return try {
            parser.parseClaimsJws(jwt)
        } catch (exception: IllegalArgumentException) {
            throw MalformedJwtException(exception.message, exception)
        }
    }

    fun getJwtPublicKey(key: String): PublicKey {
        // The MIME decoder ignores characters outside the base64 alphabet; the decoded bytes must
        // be an X.509 SubjectPublicKeyInfo.
        val publicKeySpec = X509EncodedKeySpec(Base64.getMimeDecoder().decode(key))
        val keyFactory = KeyFactory.getInstance("EC")
        return keyFactory.generatePublic(publicKeySpec)
    }

    // Reads the first line of the bundled public key resource
    fun getJwtPublicKeyFromFile(): String {
        return JwtParser::class.java
            .classLoader
            .getResourceAsStream("jwt-public-key.txt")
            .reader()
            .buffered()
            .use { it.readLine() }
    }

    // Yields null when the header has no "Bearer " prefix
    fun String?.stripBearerPrefix() = when {
        this == null -> null
        // "Bearer abc" gives "abc", while "bearer abc" gives null, because the match is
        // case-sensitive.
        this.startsWith(BEARER_PREFIX) -> this.substringAfter(BEARER_PREFIX)
        else -> null
    }
}

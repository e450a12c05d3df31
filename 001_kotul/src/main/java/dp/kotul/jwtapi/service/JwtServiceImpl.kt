/*
 * Issues and reads signed JWTs for a User. The EC private key is read from the configured file
 * while the service is being constructed, so an unreadable or malformed key stops the bean from
 * being created. Issuing stores the user under the user claim, compresses the payload and signs
 * it. Reading hands verification to JwtParser and turns the outcome into an HTTP response with the
 * header, the claims and the issue and expiry times.
 */
package dp.kotul.jwtapi.service

import dp.kotul.jwt.JwtParser
import dp.kotul.jwt.model.User
import io.jsonwebtoken.Claims
import io.jsonwebtoken.CompressionCodecs
import io.jsonwebtoken.ExpiredJwtException
import io.jsonwebtoken.Header
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import org.slf4j.Logger
import org.springframework.beans.factory.annotation.Value
import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.stereotype.Service
import java.nio.file.Files
import java.nio.file.Paths
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.Date

@Service
class JwtServiceImpl(val log: Logger,
                     val jwtParser: JwtParser,
                     @Value("\${jwt.private-key-file}") private val privateKeyFile: String) : JwtService {
    private val privateKey = getPrivateKey()

    override fun generateJwt(user: User): String {
        log.info("Generating JWT started for user with ID: {}", user.usrId)
        return Jwts.builder()
                .setIssuer("dp-example")
                .setSubject(user.usrId.toString())
                .setIssuedAt(Date.from(Instant.now()))
                .setExpiration(Date.from(Instant.now().plus(1, ChronoUnit.HOURS)))
                .claim(USER_CLAIM, user)
                .compressWith(CompressionCodecs.DEFLATE)
                .signWith(privateKey, SignatureAlgorithm.ES256)
                .compact()
    }

    /**
     * An expired token still returns its header and claims, with status 401 instead of 200; any
     * other parse or signature failure is not caught here and propagates to the caller.
     */
    override fun parseJwt(jwtToken: String): ResponseEntity<Map<String, Any>> {
        var responseStatus : HttpStatus
        var header : Header<*>
        var body : Claims
        try {
            val jwt = jwtParser.verifyAndGetJwtClaims(jwtToken)
            header = jwt.header
            body = jwt.body
            responseStatus = HttpStatus.OK
        } catch (e: ExpiredJwtException) {
            header = e.header
            body = e.claims
            responseStatus = HttpStatus.UNAUTHORIZED
        }
        return ResponseEntity
                .status(responseStatus).body(mapOf(
                        "expiration" to body.expiration,
                        "issuedAt" to body.issuedAt,
                        "jwt" to mapOf(
                                "header" to header,
                                "body" to body)))
    }


    // The key file holds a Base64-encoded PKCS#8 EC private key
    private fun getPrivateKey(): PrivateKey {
        // The file bytes are Base64-decoded whole, so the file must hold only the encoded key
        // without PEM header lines; the MIME decoder tolerates line breaks such as a trailing one.
        val keySpec = PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(Files.readAllBytes(Paths.get(privateKeyFile))))
        val kf = KeyFactory.getInstance("EC")
        return kf.generatePrivate(keySpec)
    }
}

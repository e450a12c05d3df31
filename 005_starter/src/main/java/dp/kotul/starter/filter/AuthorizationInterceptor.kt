/*
 * Checks the Authorization header of each incoming request as a JWT bearer token before the
 * handler runs. It stores the parsed claims and user as request attributes under the RequestAttr
 * keys.
 */
package dp.kotul.starter.filter

import dp.kotul.jwt.JwtParser
import io.jsonwebtoken.JwtException
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.springframework.web.servlet.HandlerInterceptor
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse

const val AUTHORIZATION_HEADER = "Authorization"

class AuthorizationInterceptor(
        private val jwtParser: JwtParser
) : HandlerInterceptor {

    private val log: Logger = LoggerFactory.getLogger(AuthorizationInterceptor::class.java)

    override fun preHandle(request: HttpServletRequest, response: HttpServletResponse, handler: Any): Boolean {
        val header = request.getHeader(AUTHORIZATION_HEADER)
        // A missing or empty header throws JwtException instead of returning false, so rejection
        // is left to whatever handles that exception.
        if (header.isNullOrEmpty()) throw JwtException("No authorization header")
        val claims = jwtParser.verifyBearerAndGetJwtClaims(header)
        val user = jwtParser.getUserFromJwtClaims(claims)
        request.setAttribute(RequestAttr.CLAIMS.key, claims)
        request.setAttribute(RequestAttr.USER.key, user)
        log.info("Found valid user in JWT token, usrId=${user.usrId}, comId=${user.comId}")
        // Returning true lets the request continue to the handler.
        return true
    }
}

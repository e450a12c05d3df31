/*
 * Runs as a Zuul "pre" filter on every proxied request before it is routed: it logs the request,
 * requires a Bearer Authorization header, and checks it with JwtParser. A missing or non-Bearer
 * header throws JwtException. A token the parser rejects, returned as a null user, stops routing
 * with a 401. A valid token adds correlationId and x-forwarded-prefix headers to the downstream
 * request.
 */
package dp.kotul.apigateway.filter.pre

import com.netflix.zuul.ZuulFilter
import com.netflix.zuul.context.RequestContext
import dp.kotul.jwt.JwtParser
import dp.kotul.starter.filter.RequestCorrelation
import io.jsonwebtoken.JwtException
import org.slf4j.Logger
import org.springframework.http.HttpHeaders
import org.springframework.stereotype.Component
import javax.servlet.http.HttpServletRequest

const val BEARER_PREFIX = "Bearer "
const val PREFIX_HEADER = "x-forwarded-prefix"

@Component
class AuthenticationFilter(
        val jwtParser: JwtParser,
        val log: Logger
) : ZuulFilter() {
    override fun filterType(): String {
        return "pre"
    }

    override fun filterOrder(): Int {
        return 1
    }

    override fun shouldFilter(): Boolean {
        return true
    }

    @Throws(JwtException::class)
    override fun run(): Any? {
        val ctx = RequestContext.getCurrentContext()
        val request = ctx.request

        log.info(String.format("%s request to %s", request.method, request.requestURL.toString()))

        val authorizationHeader = request.getHeader(HttpHeaders.AUTHORIZATION)
        // The safe call gives Boolean?, so "== true" is needed; a null header falls through to the
        // throwing branch.
        if (authorizationHeader?.startsWith(BEARER_PREFIX) == true) {
            val user = jwtParser.verifyBearerAndGetNullableUser(authorizationHeader)

            if (user == null) {
                setUnauthorized(ctx)
            } else {
                log.info("Found valid jwt token in header: usrId=${user.usrId}, comId=${user.comId}")

                ctx.addZuulRequestHeader("correlationId", RequestCorrelation.getId())
                ctx.addZuulRequestHeader(PREFIX_HEADER, getPathPrefix(request))
            }
        } else {
            throw JwtException("No valid authorization header")
        }

        return null
    }

    /**
     * Appends the first servlet path segment to any incoming prefix header; e.g. header "/api"
     * with servletPath "/users/5" gives "/api/users".
     */
    private fun getPathPrefix(request: HttpServletRequest): String {
        return StringBuilder()
                .append(request.getHeader(PREFIX_HEADER) ?: "")
                .append(getPathPrefix(request.servletPath))
                .toString()
    }

    /**
     * Splitting "/users/5" gives "", "users", "5"; the blank leading piece is skipped. A null or
     * all-blank path yields "".
     */
    private fun getPathPrefix(url: String?): String {
        return url
                ?.split("/")
                ?.firstOrNull { it.isNotBlank() }
                ?.let { "/$it" }
                ?: ""
    }

    private fun setUnauthorized(ctx: RequestContext) {
        log.info("Sending response 401")
        ctx.responseStatusCode = 401
        // With routing turned off, the backend is not called and the client receives the 401
        // directly.
        ctx.setSendZuulResponse(false)
    }
}

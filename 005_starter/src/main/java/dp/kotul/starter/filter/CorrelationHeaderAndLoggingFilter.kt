/*
 * Servlet filter that prepares logging context for each request. It clears the thread's
 * correlation id and puts a hash of the session id into the MDC. On non-async dispatches it takes
 * the correlation id from the incoming header; otherwise RequestCorrelation generates a new one.
 * The id ends up both in the thread-local and in the MDC, so Feign calls and log lines on this
 * thread share it.
 */
package dp.kotul.starter.filter

import dp.kotul.starter.filter.RequestCorrelation.Companion.CORRELATION_ID_HEADER
import dp.kotul.starter.filter.RequestCorrelation.Companion.getId
import dp.kotul.starter.filter.RequestCorrelation.Companion.setId
import org.slf4j.LoggerFactory
import org.slf4j.MDC
import org.springframework.stereotype.Component
import javax.servlet.DispatcherType
import javax.servlet.Filter
import javax.servlet.FilterChain
import javax.servlet.ServletRequest
import javax.servlet.ServletResponse
import javax.servlet.http.HttpServletRequest

private const val LOGGING_CORRELATION_ID = "correlation-id"
private const val LOGGING_SESSION_ID = "session-id"

/**
 * Reads the correlationId header of incoming requests and puts it, together
 * with a hash of the session id, into the logging MDC
 */
@Component
class CorrelationHeaderAndLoggingFilter() : Filter {

    companion object {
        /**
         * Sets the thread-local id and the MDC together so that later getId calls and log output
         * agree.
         */
        fun setCorrelationId(correlationId: String) {
            setId(correlationId)
            MDC.put(LOGGING_CORRELATION_ID, correlationId)
        }
    }

    private val log = LoggerFactory.getLogger(CorrelationHeaderAndLoggingFilter::class.java)

    override fun doFilter(servletRequest: ServletRequest, servletResponse: ServletResponse, filterChain: FilterChain) {
        val httpServletRequest = servletRequest as HttpServletRequest
        // Servlet threads are reused, so the previous request's id must be cleared first or it
        // would carry over.
        setId(null)
        // getSession(false) never creates a session; with none, the hash and this MDC value are
        // null.
        MDC.put(LOGGING_SESSION_ID, getSessionIdHash(httpServletRequest))
        // Async dispatches skip the header, and since the id was cleared above, they get a freshly
        // generated UUID.
        if (!currentRequestIsAsyncDispatcher(httpServletRequest)) {
            val currentCorrId = httpServletRequest.getHeader(CORRELATION_ID_HEADER)
            if (currentCorrId != null) {
                setId(currentCorrId)
                MDC.put(LOGGING_CORRELATION_ID, getId())
                log.info("Found correlationId in header: {}", currentCorrId)
            }
        }
        // Covers the case with no header: getId then generates a UUID.
        MDC.put(LOGGING_CORRELATION_ID, getId())
        filterChain.doFilter(httpServletRequest, servletResponse)
    }

    private fun currentRequestIsAsyncDispatcher(httpServletRequest: HttpServletRequest): Boolean {
        return httpServletRequest.dispatcherType == DispatcherType.ASYNC
    }

    private fun getSessionIdHash(httpServletRequest: HttpServletRequest): String? {
        val session = httpServletRequest.getSession(false)
        return session?.id?.hashCode()?.toString()
    }
}

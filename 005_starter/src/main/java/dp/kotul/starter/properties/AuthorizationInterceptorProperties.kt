package dp.kotul.starter.properties

import org.springframework.boot.context.properties.ConfigurationProperties

/**
 * Which paths go through the authorization interceptor; on for every path unless set otherwise.
 */
@ConfigurationProperties(prefix = "authorization.interceptor")
class AuthorizationInterceptorProperties {
    var enabled: Boolean = true
    var urlPatterns: List<String> = listOf("/**")
    /**
     * Empty by default, so no path is left out unless configured.
     */
    var excludeUrlPatterns: List<String> = emptyList()
}

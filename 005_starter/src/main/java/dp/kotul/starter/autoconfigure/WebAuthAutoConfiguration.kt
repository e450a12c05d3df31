/*
 * Adds the AuthorizationInterceptor, built from the injected JwtParser, to Spring MVC when the
 * authorization properties enable it. The interceptor covers the configured URL patterns. It
 * excludes a fixed list of Swagger, error and static paths, plus any extra exclusions listed in
 * the properties.
 */
package dp.kotul.starter.autoconfigure

import dp.kotul.jwt.JwtParser
import dp.kotul.starter.filter.AuthorizationInterceptor
import dp.kotul.starter.properties.AuthorizationInterceptorProperties
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean
import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.web.servlet.config.annotation.EnableWebMvc
import org.springframework.web.servlet.config.annotation.InterceptorRegistry
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer

@Configuration
@EnableConfigurationProperties(AuthorizationInterceptorProperties::class)
@EnableWebMvc
class WebAuthAutoConfiguration(
    val jwtParser: JwtParser,
    val authProperties: AuthorizationInterceptorProperties
) : WebMvcConfigurer {

    /**
     * These paths are always excluded whenever the interceptor is registered, so requests to them
     * skip the interceptor.
     */
    val defaultExcludedUrls: List<String> = listOf("/v2/api-docs", "/swagger-ui.html",
        "/configuration/ui/**", "/webjars/**", "/swagger-resources/**", "/error", "/favicon.ico", "/csrf",
        "/swagger-ui/**")

    @Bean
    @ConditionalOnMissingBean
    fun authorizationInterceptor(): AuthorizationInterceptor {
        return AuthorizationInterceptor(jwtParser)
    }

    override fun addInterceptors(registry: InterceptorRegistry) {
        // When enabled is false no interceptor is registered, so no path is intercepted.
        if (authProperties.enabled) {
            registry.addInterceptor(authorizationInterceptor())
                .addPathPatterns(authProperties.urlPatterns)
                .excludePathPatterns(defaultExcludedUrls + authProperties.excludeUrlPatterns)
        }
    }
}

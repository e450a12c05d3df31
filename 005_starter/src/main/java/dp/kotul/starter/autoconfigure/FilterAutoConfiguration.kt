/*
 * Registers two servlet filters for all URLs. The correlation filter is always registered.
 * Spring's CommonsRequestLoggingFilter is registered only when logging.filter.enabled is "true".
 * Both instances are created by hand and then autowired by the bean factory, and their order
 * values put the correlation filter first and the logging filter right after it.
 */
package dp.kotul.starter.autoconfigure

import dp.kotul.starter.filter.CorrelationHeaderAndLoggingFilter
import org.springframework.beans.factory.config.AutowireCapableBeanFactory
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty
import org.springframework.boot.web.servlet.FilterRegistrationBean
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.web.filter.CommonsRequestLoggingFilter
import javax.servlet.Filter

@Configuration
class FilterAutoConfiguration(val beanFactory: AutowireCapableBeanFactory) {

    @Bean
    fun correlationFilterRegistration(): FilterRegistrationBean<Filter> {
        val registration = FilterRegistrationBean<Filter>()
        val filter = CorrelationHeaderAndLoggingFilter()
        // The filter is built with a constructor rather than by Spring, so autowireBean is what
        // injects its dependencies.
        beanFactory.autowireBean(filter)
        registration.filter = filter
        registration.addUrlPatterns("/*")
        // Int.MIN_VALUE is the lowest possible order, placing this filter ahead of any filter with
        // a higher order.
        registration.order = Int.MIN_VALUE
        return registration
    }

    @Bean
    @ConditionalOnProperty(name = ["logging.filter.enabled"], havingValue = "true")
    fun loggingFilterRegistration(): FilterRegistrationBean<Filter> {
        val registration = FilterRegistrationBean<Filter>()
        val loggingFilter = CommonsRequestLoggingFilter()
        loggingFilter.setIncludeClientInfo(true)
        loggingFilter.setIncludeQueryString(true)
        loggingFilter.setIncludePayload(true)
        // Logged request bodies are cut off at 100000 characters, and headers are left out.
        loggingFilter.setMaxPayloadLength(100000)
        loggingFilter.setIncludeHeaders(false)
        beanFactory.autowireBean(loggingFilter)
        registration.filter = loggingFilter
        registration.addUrlPatterns("/*")
        // runs right after the correlation filter
        registration.order = Int.MIN_VALUE + 1
        return registration
    }
}

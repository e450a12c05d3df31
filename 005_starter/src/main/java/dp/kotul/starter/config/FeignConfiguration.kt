/*
 * Spring configuration that sets up Feign HTTP clients from FeignProperties. It supplies a log
 * level and request timeouts unless the application already defines those beans. It adds a header
 * interceptor only when feign.interceptor.enabled is "true". buildClient's encoder and decoder
 * share the lazily resolved HttpMessageConverters.
 */
package dp.kotul.starter.config

import dp.kotul.starter.properties.FeignProperties
import dp.kotul.starter.service.AuthorizationService
import feign.Feign
import feign.Logger
import feign.Request
import feign.RequestInterceptor
import org.springframework.beans.factory.ObjectFactory
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty
import org.springframework.boot.autoconfigure.http.HttpMessageConverters
import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.cloud.openfeign.support.SpringDecoder
import org.springframework.cloud.openfeign.support.SpringEncoder
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import java.util.concurrent.TimeUnit

@Configuration
@EnableConfigurationProperties(FeignProperties::class)
class FeignConfiguration(
        val authService: AuthorizationService,
        val feignProperties: FeignProperties,
        val messageConverters: ObjectFactory<HttpMessageConverters>
) {

    @Bean
    @ConditionalOnMissingBean
    fun loggerLevel(): Logger.Level {
        // valueOf needs an exact Logger.Level constant name, such as BASIC or FULL; any other
        // value throws IllegalArgumentException while the bean is created.
        return Logger.Level.valueOf(feignProperties.level)
    }

    @Bean
    @ConditionalOnMissingBean
    fun requestOptions(): Request.Options {
        // timeOut in milliseconds serves as both connect and read timeout, so 5000 gives five
        // seconds each; the final false stops redirects from being followed.
        return Request.Options(feignProperties.timeOut, TimeUnit.MILLISECONDS, feignProperties.timeOut, TimeUnit.MILLISECONDS, false)
    }

    @Bean
    @ConditionalOnProperty(name = ["feign.interceptor.enabled"], havingValue = "true")
    fun requestInterceptor(): RequestInterceptor {
        return FeignHeaderInterceptor(authService)
    }

    private fun <T> buildClient(clazz: Class<T>, url: String): T {
        return Feign.builder()
                .encoder(SpringEncoder(messageConverters))
                .decoder(SpringDecoder(messageConverters))
                .target(clazz, url)
    }
}

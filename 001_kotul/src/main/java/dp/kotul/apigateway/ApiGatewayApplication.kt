/*
 * Boots the API gateway as a Spring Boot application, with configuration-properties binding and a
 * Zuul reverse proxy that runs the request filters.
 */
package dp.kotul.apigateway

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.boot.runApplication
import org.springframework.cloud.netflix.zuul.EnableZuulProxy

@SpringBootApplication
@EnableConfigurationProperties
@EnableZuulProxy
class ApiGatewayApplication

fun main(args: Array<String>) {
    runApplication<ApiGatewayApplication>(*args)
}

package dp.kotul.starter.properties

import org.springframework.boot.context.properties.ConfigurationProperties

/**
 * Texts shown on the Swagger page of the application.
 */
@ConfigurationProperties(prefix = "swagger")
class SwaggerProperties {
    var apiTitle: String = "API"
    /**
     * Empty by default; the test overrides the title through swagger.api-title.
     */
    var apiDescription: String = ""
    var apiVersion: String = "1.0"
}

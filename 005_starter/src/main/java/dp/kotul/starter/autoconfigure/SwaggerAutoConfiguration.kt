/*
 * Builds the springfox Swagger 2 Docket, which documents only controllers annotated with @Api, on
 * any path. The title, description and version come from SwaggerProperties, bound through
 * EnableConfigurationProperties. The contact details come from the constants at the end of the
 * file. A Docket bean defined elsewhere replaces this one.
 */
package dp.kotul.starter.autoconfigure

import dp.kotul.starter.properties.SwaggerProperties
import io.swagger.annotations.Api
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean
import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import springfox.documentation.builders.ApiInfoBuilder
import springfox.documentation.builders.PathSelectors
import springfox.documentation.builders.RequestHandlerSelectors
import springfox.documentation.service.ApiInfo
import springfox.documentation.service.Contact
import springfox.documentation.spi.DocumentationType
import springfox.documentation.spring.web.plugins.Docket

@Configuration
@EnableConfigurationProperties(SwaggerProperties::class)
class SwaggerAutoConfiguration(val swaggerProperties: SwaggerProperties) {

    @Bean
    @ConditionalOnMissingBean
    fun swagger(): Docket {
        return Docket(DocumentationType.SWAGGER_2)
            .select()
            .apis(RequestHandlerSelectors.withClassAnnotation(Api::class.java))
            .paths(PathSelectors.any())
            .build()
            .apiInfo(swaggerInfo())
    }

    private fun swaggerInfo(): ApiInfo {
        return ApiInfoBuilder()
            .title(swaggerProperties.apiTitle)
            .description(swaggerProperties.apiDescription)
            .version(swaggerProperties.apiVersion)
            .contact(Contact(CONTACT_NAME, CONTACT_URL, CONTACT_EMAIL))
            .build()
    }
}

/**
 * These are top-level constants in the package, used here to build the Contact in the API info.
 */
const val CONTACT_NAME = "Jane Doe"
const val CONTACT_URL = "contact.example"
const val CONTACT_EMAIL = "jane.doe@contact.example"

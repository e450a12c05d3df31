/*
 * Creates a JwtParser from the context's ObjectMapper, which may be the one from
 * JacksonAutoConfiguration, unless a JwtParser bean already exists.
 */
package dp.kotul.starter.autoconfigure

import com.fasterxml.jackson.databind.ObjectMapper
import dp.kotul.jwt.JwtParser
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

@Configuration
class JwtParserAutoConfiguration {

    @Bean
    @ConditionalOnMissingBean
    open fun jwtParser(mapper: ObjectMapper): JwtParser {
        return JwtParser(mapper)
    }
}

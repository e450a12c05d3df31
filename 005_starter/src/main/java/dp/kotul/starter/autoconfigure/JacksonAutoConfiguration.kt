/*
 * Supplies a default ObjectMapper, unless the application defines its own, set up for Kotlin
 * classes plus Joda and java.time types.
 */
package dp.kotul.starter.autoconfigure

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

@Configuration
open class JacksonAutoConfiguration {

    @Bean
    @ConditionalOnMissingBean
    fun mapper(): ObjectMapper {
        val mapper = ObjectMapper().registerKotlinModule();
        mapper.registerModule(JodaModule())
        mapper.registerModule(JavaTimeModule())
        // Dates are written as text instead of numeric timestamps. JSON fields with no matching
        // property are ignored rather than failing deserialization.
        mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        return mapper
    }
}

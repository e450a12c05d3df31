/*
 * Provides a prototype-scoped SLF4J Logger, unless another Logger bean exists. A new Logger is
 * created for each injection point and is named after the class that declares the injected member,
 * so each class gets its own logger name.
 */
package dp.kotul.starter.autoconfigure

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.springframework.beans.factory.InjectionPoint
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Scope

@Configuration
class LoggerAutoConfiguration {

    @Bean
    @ConditionalOnMissingBean
    @Scope("prototype")
    fun logger(injectionPoint: InjectionPoint): Logger {
        val member = injectionPoint.member
        val declaringClass = member.declaringClass
        return LoggerFactory.getLogger(declaringClass.name)
    }
}

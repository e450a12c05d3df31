package dp.kotul.starter.properties

import org.springframework.boot.context.properties.ConfigurationProperties

/**
 * Feign logger level (a feign.Logger.Level name) and the connect and read timeout in milliseconds.
 */
@ConfigurationProperties(prefix = "feign")
class FeignProperties {
    var level: String = "BASIC"
    /**
     * One value for both timeouts: 10000 means ten seconds.
     */
    var timeOut: Long = 10000
}

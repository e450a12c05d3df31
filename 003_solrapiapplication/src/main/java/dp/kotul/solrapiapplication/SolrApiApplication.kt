/*
 * Boots the Spring application with Feign clients, caching and scheduling switched on, so the
 * declarative HTTP client interfaces here become injectable beans.
 */
package dp.kotul.solrapiapplication

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication
import org.springframework.cache.annotation.EnableCaching
import org.springframework.cloud.openfeign.EnableFeignClients
import org.springframework.scheduling.annotation.EnableScheduling

@SpringBootApplication
@EnableFeignClients
@EnableCaching
@EnableScheduling
class SolrApiApplication

fun main(args: Array<String>) {
    runApplication<SolrApiApplication>(*args)
}

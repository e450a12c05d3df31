/*
 * Declares a Feign HTTP client against the base address from the solr.url property. Spring
 * generates the implementation, and callers get the raw Feign Response, so they must handle the
 * status and body themselves.
 */
package dp.kotul.solrapiapplication.client

import dp.kotul.solrapiapplication.model.SolrRequest
import dp.kotul.starter.config.FeignConfiguration
import feign.Response
import org.springframework.cloud.openfeign.FeignClient
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody

@FeignClient(
    name = "SolrClient",
    url = "\${solr.url}",
    configuration = [FeignConfiguration::class]
)
interface SolrClient {
    @PostMapping(
        value = ["/{collection}/select?wt=json"],
        consumes = ["application/json"]
    )
    fun select(
        @PathVariable collection: String,
        @RequestBody parameters: SolrRequest
    ): Response

    /**
     * Each update commits at once and replaces any document with the same id, because the commit
     * and overwrite query parameters are fixed in the path.
     */
    @PostMapping(
        value = ["/{collection}/update/json?commit=true&overwrite=true"],
        consumes = ["application/json"]
    )
    fun update(
        @PathVariable collection: String,
        content: String
    ): Response
}

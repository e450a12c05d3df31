/*
 * Declares a Feign HTTP client for a remote search API whose base URL is the solr-api.url property
 * followed by /v1. Two methods post the same kind of search parameters to /documents and differ
 * only in the type the JSON reply is decoded into: templates or template groups. A third method
 * sends template-group updates with PUT to /template-groups. All three need the caller to pass an
 * Authorization token and a correlationId header, so callers must have both before calling.
 */
package dp.kotul.templategroupsbackend.client

import dp.kotul.solrapimodel.SolrApiSearchParameters
import dp.kotul.starter.config.FeignConfiguration
import dp.kotul.templategroupsbackend.model.request.UpdateTemplateGroupsSolrRequest
import dp.kotul.templategroupsbackend.model.solrsearch.tamplategroup.TemplateGroupSolrResponse
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolrResponse

import org.springframework.cloud.openfeign.FeignClient
import org.springframework.http.MediaType
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.PutMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestHeader
import org.springframework.web.bind.annotation.RequestParam

/**
 * The URL placeholder is resolved from configuration when the client is created, and
 * FeignConfiguration supplies whatever encoders or interceptors the shared starter defines.
 */
@FeignClient(name = "SolrApiClient", url = "\${solr-api.url}/v1", configuration = [FeignConfiguration::class])
interface SolrApiClient {

    /**
     * This method and the next map to the same endpoint and body type, so the response model
     * depends only on which method the caller invokes; laeId goes out as a query parameter.
     */
    @PostMapping(value = ["/documents"], consumes = [MediaType.APPLICATION_JSON_VALUE])
    fun getSolrTemplatesResponse(
            @RequestHeader("Authorization") accessToken: String,
            @RequestHeader("correlationId") correlationId: String,
            @RequestParam laeId: Int,
            @RequestBody searchParameters: SolrApiSearchParameters): TemplateSolrResponse?

    @PostMapping(value = ["/documents"], consumes = [MediaType.APPLICATION_JSON_VALUE])
    fun getSolrTemplateGroupsResponse(
            @RequestHeader("Authorization") accessToken: String,
            @RequestHeader("correlationId") correlationId: String,
            @RequestParam laeId: Int,
            @RequestBody searchParameters: SolrApiSearchParameters): TemplateGroupSolrResponse?

    @PutMapping(value = ["/template-groups"], consumes = [MediaType.APPLICATION_JSON_VALUE])
    fun updateSolrTemplateGroups(
            @RequestHeader("Authorization") accessToken: String,
            @RequestHeader("correlationId") correlationId: String,
            @RequestBody updateTemplateGroupsSolrRequest: UpdateTemplateGroupsSolrRequest)
}

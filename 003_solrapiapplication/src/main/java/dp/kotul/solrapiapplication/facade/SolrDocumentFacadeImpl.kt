/*
 * Runs a document search in four steps. The laeId picks the collection. The API search parameters
 * are turned into Solr request parameters. The request is posted through the Feign client. The raw
 * response is then converted into a JSON response entity. The class keeps no state of its own, and
 * each call only chains its injected collaborators in that order.
 */
package dp.kotul.solrapiapplication.facade

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import dp.kotul.solrapiapplication.client.SolrClient
import dp.kotul.solrapiapplication.helper.CollectionHelper
import dp.kotul.solrapiapplication.model.SolrRequest
import dp.kotul.solrapiapplication.service.ApiResponseService
import dp.kotul.solrapiapplication.service.SearchParameterService
import dp.kotul.solrapimodel.SolrApiSearchParameters
import dp.kotul.starter.service.AuthorizationService
import org.slf4j.Logger
import org.springframework.http.ResponseEntity
import org.springframework.stereotype.Component

@Component
class SolrDocumentFacadeImpl(
    val authService: AuthorizationService,
    val apiResponseService: ApiResponseService,
    val searchParameterService: SearchParameterService,
    val collectionHelper: CollectionHelper,
    val solrClient: SolrClient,
    val mapper: ObjectMapper,
    val log: Logger
) : SolrDocumentFacade {

    override fun getDocuments(laeId: Int, searchParameters: SolrApiSearchParameters): ResponseEntity<JsonNode> {
        val collection = collectionHelper.getCollection(laeId)

        // Parse search parameters
        val solrRequestParameters = searchParameterService.processParameters(searchParameters)

        // Logs the incoming API parameters as serialized by the shared ObjectMapper, not the
        // converted Solr parameters that are actually sent.
        log.info("Selecting documents in $collection with parameters: ${mapper.writeValueAsString(searchParameters)}")
        val solrResponse = solrClient.select(collection, SolrRequest(solrRequestParameters))
        return apiResponseService.getSelectResponseEntity(solrResponse)
    }

}

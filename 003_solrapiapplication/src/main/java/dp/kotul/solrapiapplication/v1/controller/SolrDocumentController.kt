/*
 * Exposes one HTTP endpoint that passes a language id and a JSON search-parameter body to the
 * document facade and relays its reply. The controller holds no state of its own. Spring injects
 * the facade through the constructor, so each request goes straight through to it.
 */
package dp.kotul.solrapiapplication.v1.controller

import com.fasterxml.jackson.databind.JsonNode
import dp.kotul.solrapiapplication.facade.SolrDocumentFacade
import dp.kotul.solrapimodel.SolrApiSearchParameters
import dp.kotul.starter.global.DefaultApiResponses
import io.swagger.annotations.Api
import io.swagger.annotations.ApiOperation
import io.swagger.annotations.ApiParam
import org.springframework.http.MediaType
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RequestParam
import org.springframework.web.bind.annotation.RestController

@Api(tags = ["Solr Document"], description = "Provides API for solr documents operations")
@DefaultApiResponses
@RestController
@RequestMapping(value = ["/v1/documents"])
class SolrDocumentController(val solrDocumentFacade: SolrDocumentFacade) {

    /**
     * Maps POST on the class path. laeId is a non-null Int request parameter, so a missing or
     * non-numeric value fails binding before the method runs.
     */
    @ApiOperation(value = "Get documents", notes = "Get documents specified by solr search parameters")
    @PostMapping(consumes = [MediaType.APPLICATION_JSON_VALUE], produces = [MediaType.APPLICATION_JSON_VALUE])
    fun getDocuments(@ApiParam(value = "Language ID", required = true)
                     @RequestParam laeId: Int,
                     @ApiParam(value = "Search parameters defined in Solr API", required = true)
                     @RequestBody searchParameters: SolrApiSearchParameters): ResponseEntity<JsonNode> {
        // The facade's ResponseEntity is returned unchanged, so its status, headers and body
        // decide what the client receives.
        return solrDocumentFacade.getDocuments(laeId, searchParameters)
    }
}

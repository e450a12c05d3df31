/*
 * Declares a lookup of documents in the collection chosen by laeId, filtered by the given search
 * parameters.
 */
package dp.kotul.solrapiapplication.facade

import com.fasterxml.jackson.databind.JsonNode
import dp.kotul.solrapimodel.SolrApiSearchParameters
import org.springframework.http.ResponseEntity

interface SolrDocumentFacade {
    fun getDocuments(laeId: Int, searchParameters: SolrApiSearchParameters): ResponseEntity<JsonNode>
}

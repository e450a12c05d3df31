package dp.kotul.solrapiapplication.model

import com.fasterxml.jackson.databind.JsonNode
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpStatus

/**
 * Dummy class for Solr response
 */
class SolrResponse(
    val name: String,
    val headers: HttpHeaders?,
    val body: JsonNode?,
    val statusCode: HttpStatus?,
    val statusCodeValue: Int
)

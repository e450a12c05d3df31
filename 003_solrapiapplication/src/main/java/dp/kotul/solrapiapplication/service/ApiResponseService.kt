package dp.kotul.solrapiapplication.service

import com.fasterxml.jackson.databind.JsonNode
import feign.Response
import org.springframework.http.ResponseEntity

/**
 * Turns Feign responses from Solr into Spring responses, keeping Solr's HTTP status.
 */
interface ApiResponseService {
    /**
     * Solr's status with the "response" part (numFound, start, docs) of a successful select, or
     * Solr's whole answer otherwise.
     */
    fun getSelectResponseEntity(response: Response): ResponseEntity<JsonNode>

    /**
     * Solr's status with Solr's whole answer.
     */
    fun getUpdateResponseEntity(response: Response): ResponseEntity<JsonNode>
}

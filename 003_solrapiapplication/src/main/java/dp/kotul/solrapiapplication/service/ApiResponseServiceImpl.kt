/*
 * Turns a Feign response from Solr into a ResponseEntity that keeps Solr's HTTP status. A
 * successful select is trimmed to its "response" node, while update answers and failed selects
 * pass through whole.
 */
package dp.kotul.solrapiapplication.service

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import feign.Response
import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.stereotype.Service

@Service
class ApiResponseServiceImpl(val mapper: ObjectMapper) : ApiResponseService {

    override fun getSelectResponseEntity(response: Response): ResponseEntity<JsonNode> {
        val body = readBody(response)
        // HttpStatus.valueOf throws IllegalArgumentException for a code that Spring's enum lacks.
        val status = HttpStatus.valueOf(response.status())
        // path() never returns null: a 2xx body without "response" gives a missing node.
        return if (status.is2xxSuccessful) ResponseEntity(body.path("response"), status) else ResponseEntity(body, status)
    }

    override fun getUpdateResponseEntity(response: Response): ResponseEntity<JsonNode> {
        return ResponseEntity(readBody(response), HttpStatus.valueOf(response.status()))
    }

    /**
     * A response with no body becomes a JSON null node, and use closes the stream after parsing.
     */
    private fun readBody(response: Response): JsonNode =
        response.body()?.asInputStream()?.use { mapper.readTree(it) } ?: mapper.nullNode()
}

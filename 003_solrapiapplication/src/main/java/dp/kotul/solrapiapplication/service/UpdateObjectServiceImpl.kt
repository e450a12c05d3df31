/*
 * Serializes any document to a JSON string with the injected Jackson mapper, for posting to Solr's
 * update endpoint.
 */
package dp.kotul.solrapiapplication.service

import com.fasterxml.jackson.databind.ObjectMapper
import org.springframework.stereotype.Service

@Service
class UpdateObjectServiceImpl(val mapper: ObjectMapper) : UpdateObjectService {

    override fun createJsonForUpdate(document: Any): String = mapper.writeValueAsString(document)
}

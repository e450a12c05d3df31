/*
 * Writes template groups into Solr, one copy per language. The language list is read once per
 * request, before any group is handled. Each group becomes a document whose id is derived from the
 * group id and the asset type, and that document is serialized once. For each language, the JSON
 * is rewritten with a language-suffixed id and an lae_id field, then posted to that language's
 * collection.
 */
package dp.kotul.solrapiapplication.facade

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import dp.kotul.solrapiapplication.client.SolrClient
import dp.kotul.solrapiapplication.helper.CollectionHelper
import dp.kotul.solrapiapplication.model.templategroup.TemplateGroupDocument
import dp.kotul.solrapiapplication.model.templategroup.UpdateTemplateGroupsRequest
import dp.kotul.solrapiapplication.repository.LanguageRepository
import dp.kotul.solrapiapplication.service.ApiResponseService
import dp.kotul.solrapiapplication.service.UpdateObjectService
import dp.kotul.solrapimodel.solrsearch.AssetType
import dp.kotul.solrapimodel.solrsearch.SolrUtils
import org.slf4j.Logger
import org.springframework.http.ResponseEntity
import org.springframework.stereotype.Component

@Component
class TemplateGroupFacadeImpl(
    val solrClient: SolrClient,
    val collectionHelper: CollectionHelper,
    val updateObjectService: UpdateObjectService,
    val apiResponseService: ApiResponseService,
    val languageRepository: LanguageRepository,
    val mapper: ObjectMapper,
    val log: Logger
) : TemplateGroupFacade {


    override fun updateTemplateGroups(updateTemplateGroupRequest: UpdateTemplateGroupsRequest) {
        val languages = languageRepository.getLanguages()
        updateTemplateGroupRequest.templateGroups.forEach { templateGroup ->
            val uniqueId = SolrUtils.getUniqueSolrDocumentId(templateGroup.templateGroupId.toString(), AssetType.TEMPLATE_GROUP)
            log.info("Updating document for id $uniqueId with request: $templateGroup")
            val created = TemplateGroupDocument(
                id = uniqueId,
                name = templateGroup.name,
                templateGroupId = templateGroup.templateGroupId,
                templateCount = templateGroup.templateCount,
                templateTypes = templateGroup.templateTypes,
                modifiedDate = templateGroup.modified,
                createdDate = templateGroup.created
            )
            val json = updateObjectService.createJsonForUpdate(created)
            // The document is written once per language; the responses from the updates are
            // discarded, so a failed update surfaces only as an exception, never as a return value.
            languages.forEach { updateForLanguage(json, it.id) }
        }

    }

    /**
     * Takes the shared JSON string rather than a parsed node, so each language parses a fresh tree
     * and edits made here never carry into the next language's copy.
     */
    private fun updateForLanguage(json: String, laeId: Int): ResponseEntity<JsonNode> {
        val collection = collectionHelper.getCollection(laeId)
        val objectNode = mapper.readTree(json) as ObjectNode
        // Cuts the id at its last underscore and then appends the laeId. For example, abc_7 with
        // laeId 2 becomes abc_2, while an id with no underscore is kept whole, so x becomes x_2.
        val documentId = objectNode["id"].asText().substringBeforeLast("_")
        objectNode.put("id", "${documentId}_$laeId")
        objectNode.put("lae_id", laeId)
        // Solr's JSON update handler accepts an array of documents, so the single node is wrapped
        // in brackets.
        return apiResponseService.getUpdateResponseEntity(solrClient.update(collection, "[${objectNode}]"))
    }

}

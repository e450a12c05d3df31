/*
 * Lists a template's variables for the calling user, pairing each variable's database id with the
 * external id, type and name that Solr holds for the chosen language. The template must belong to
 * a group of the user's company. Solr is queried for that one template, and each kept variable is
 * matched to its Solr entry by external id.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.starter.service.AuthorizationService
import dp.kotul.templategroupsbackend.helper.SolrSearchHelper
import dp.kotul.templategroupsbackend.model.entity.VariableSourceType
import dp.kotul.templategroupsbackend.model.response.TemplateVariableBasicResponse
import dp.kotul.templategroupsbackend.repository.TemplateRepository
import org.springframework.data.repository.findByIdOrNull
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional

@Component
@Transactional
class TemplateVariableFacadeImpl(
    val authService: AuthorizationService,
    val templateRepository: TemplateRepository,
    val solrSearchHelper: SolrSearchHelper
) : TemplateVariableFacade {

    override fun getTemplateVariables(templateId: Int, laeId: Int?): List<TemplateVariableBasicResponse> {
        val user = authService.getUser()
        // Without an explicit language, the user's own laeId is used.
        val languageId = laeId ?: user.laeId

        // An unknown template id, or one of another company's group, yields an empty list rather
        // than an error.
        val template = templateRepository.findByIdOrNull(templateId)?.takeIf { it.templateGroup.comId == user.comId } ?: return emptyList()

        // A null Solr response also yields an empty list.
        val solrTemplatesResponse = solrSearchHelper.getSolrTemplatesResponse(languageId, listOf(template)) ?: return emptyList()

        // Variables sourced from another template are dropped, and those with no source are kept.
        // single() throws unless Solr returned exactly one template, and first throws if a
        // variable's external id has no Solr match.
        return template.templateVariables
            .filterNot { it.variableSource?.sourceType == VariableSourceType.TEMPLATE }
            .map { templateVariable ->
                val templateVariableSolr =
                    solrTemplatesResponse.templates
                        .single()
                        .templateVariables
                        .first { it.templateVariableExtId == templateVariable.templateVariableExtId }
                // The id comes from the entity, and the remaining fields come from the Solr entry.
                TemplateVariableBasicResponse(
                    templateVariable.templateVariableId,
                    templateVariableSolr.templateVariableExtId,
                    templateVariableSolr.templateVariableExtType,
                    templateVariableSolr.name
                )
            }
    }
}

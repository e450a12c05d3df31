/*
 * Reads and saves the variables of a template group, scoped to the current user's company. The
 * read path loads the group and fetches its templates' search documents for one language through
 * SolrSearchHelper. It then matches each group variable to its template's document by a built
 * document id and ext id, and derives whether the variable must be mandatory, partly from template
 * variables sourced from it. The save path rebuilds entities from the request, using references by
 * id, and hands them all to the repository.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.solrapimodel.solrsearch.AssetType
import dp.kotul.solrapimodel.solrsearch.SolrUtils
import dp.kotul.starter.service.AuthorizationService
import dp.kotul.templategroupsbackend.helper.SolrSearchHelper
import dp.kotul.templategroupsbackend.model.entity.TemplateGroup
import dp.kotul.templategroupsbackend.model.entity.TemplateGroupVariable
import dp.kotul.templategroupsbackend.model.entity.TemplateVariable
import dp.kotul.templategroupsbackend.model.entity.VariableSourceType
import dp.kotul.templategroupsbackend.model.response.TemplateGroupVariableRequestResponse
import dp.kotul.templategroupsbackend.repository.TemplateGroupRepository
import dp.kotul.templategroupsbackend.repository.TemplateGroupVariableRepository
import javax.persistence.EntityManager
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional

/**
 * Each public method runs in a transaction, so the group's templates and variables are read, and
 * the references are saved, within one persistence context.
 */
@Component
@Transactional
class TemplateGroupVariableFacadeImpl(
    private val authService: AuthorizationService,
    private val entityManager: EntityManager,
    private val templateGroupRepository: TemplateGroupRepository,
    private val templateGroupVariableRepository: TemplateGroupVariableRepository,
    private val solrSearchHelper: SolrSearchHelper
) : TemplateGroupVariableFacade {

    override fun getTemplateGroupVariables(
        templateGroupId: Int,
        laeId: Int?
    ): List<TemplateGroupVariableRequestResponse> {
        val user = authService.user
        // An explicit language id wins; otherwise the user's own is used, and it decides which
        // language's search documents are matched.
        val languageId = laeId ?: user.laeId
        // A missing group, or a group of another company, yields an empty list rather than an
        // error.
        val templateGroup = templateGroupRepository.findByTemplateGroupIdAndComId(templateGroupId, user.comId) ?: return emptyList()
        val templateGroupVariables = templateGroup.templateGroupVariables
        if (templateGroupVariables.isNullOrEmpty()) {
            return emptyList()
        }
        // Having no search response also yields an empty list, even when the group has variables.
        val solrTemplatesResponse = solrSearchHelper.getSolrTemplatesResponse(languageId, templateGroup.templates)
            ?: return emptyList()
        // These are template variables fed from another template variable; their sourceFieldId
        // holds that variable's id as text.
        val templateVariablesWithSourceTypeTemplate = templateGroup.templates.flatMap { it.templateVariables }
            .filter { it.variableSource?.sourceType == VariableSourceType.TEMPLATE }
        val solrTemplates = solrTemplatesResponse.templates
        val templateVariables = templateGroup.templates
            .flatMap { it.templateVariables }
        // These are the ids of local template variables whose search counterpart has mandatoryExt
        // set; first throws if a search variable has no local match with the same document id and
        // ext id.
        val templateVariablesIdsWithMandatoryExt = solrTemplates.flatMap { sourceTemplate ->
            sourceTemplate.templateVariables.filter { it.mandatoryExt }.map { sourceTemplateVariable ->
                templateVariables.first {
                    sourceTemplate.id == SolrUtils.getUniqueSolrDocumentId(
                        it.template.templateExtId,
                        AssetType.TEMPLATE,
                        it.template.templateType.name,
                        languageId
                    )
                            && sourceTemplateVariable.templateVariableExtId == it.templateVariableExtId
                }.templateVariableId
            }
        }
        // The result is sorted by sortOrder after mapping.
        return templateGroupVariables.map { templateGroupVariable ->
            val templateVariable = templateGroupVariable.templateVariable
            // The document id built from the ext id, asset type, template type name and language
            // must equal the search document's id; first throws if none matches.
            val templateSolr = solrTemplates.first {
                it.id == SolrUtils.getUniqueSolrDocumentId(
                    templateVariable.template.templateExtId,
                    AssetType.TEMPLATE,
                    templateVariable.template.templateType.name,
                    languageId
                )
            }
            val templateGroupVariableSolr =
                templateSolr.templateVariables.first { templateVariable.templateVariableExtId == it.templateVariableExtId }
            var shouldBeMandatory = templateGroupVariableSolr.mandatoryExt
            // Example: variable 7 has mandatoryExt false, but variable 12 has sourceFieldId "7"
            // and id 12 is in the mandatory list, so shouldBeMandatory becomes true. Were 12 not
            // in that list, it would become false even if 7 were mandatoryExt. If nothing is
            // sourced from 7, the search flag stands.
            if (templateVariablesWithSourceTypeTemplate.isNotEmpty()) {
                val templateVariableWithSourceTypeTemplate = templateVariablesWithSourceTypeTemplate.filter {
                    it.variableSource?.sourceFieldId == templateVariable.templateVariableId.toString()
                }.map { it.templateVariableId }
                if (templateVariableWithSourceTypeTemplate.isNotEmpty()) {
                    shouldBeMandatory =
                        templateVariablesIdsWithMandatoryExt.any { templateVariableWithSourceTypeTemplate.contains(it) }
                }
            }
            // Mandatory is true when either the derived or the stored flag is set; the last
            // argument carries only the derived flag.
            TemplateGroupVariableRequestResponse(
                templateGroupVariable.templateGroupVariableId,
                templateVariable.templateVariableId,
                templateSolr.name,
                templateGroupVariable.name!!,
                templateGroupVariable.sortOrder,
                templateGroupVariable.defaultValue,
                shouldBeMandatory || templateGroupVariable.mandatory,
                shouldBeMandatory
            )
        }.sortedBy { it.sortOrder }
    }

    /**
     * Variables absent from the request are left untouched; only the listed ones are saved.
     */
    override fun updateTemplateGroupVariables(
        templateGroupId: Int,
        templateGroupVariablesRequest: List<TemplateGroupVariableRequestResponse>
    ): List<TemplateGroupVariable> {
        // A group of another company is not changed.
        templateGroupRepository.findByTemplateGroupIdAndComId(templateGroupId, authService.user.comId) ?: return emptyList()
        // getReference supplies the group and template variable by id without querying their state
        // first.
        val templateGroupVariables = templateGroupVariablesRequest.map { templateGroupVariableRequest ->
            TemplateGroupVariable(
                templateGroupVariableId = templateGroupVariableRequest.templateGroupVariableId,
                templateGroup = entityManager.getReference(TemplateGroup::class.java, templateGroupId),
                name = templateGroupVariableRequest.name,
                sortOrder = templateGroupVariableRequest.sortOrder,
                defaultValue = templateGroupVariableRequest.defaultValue,
                mandatory = templateGroupVariableRequest.mandatory,
                templateVariable = entityManager.getReference(
                    TemplateVariable::class.java,
                    templateGroupVariableRequest.templateVariableId
                ),
            )
        }
        // Returns the entities as the repository saved them.
        return templateGroupVariableRepository.saveAll(templateGroupVariables)
    }
}

/*
 * Builds a creative generation message for one template group and publishes it through Rabbit to a
 * topic exchange; it generates nothing itself. The current user supplies the company scope and,
 * unless a language id is passed, the language. The group is loaded for that company, and its
 * templates are fetched from Solr through SolrSearchHelper. Each requested template is paired with
 * its Solr document to copy metadata. Each included variable that has a value is resolved to a
 * stored variable for its external id. Failed lookups throw, so no message is sent.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.solrapimodel.solrsearch.AssetType
import dp.kotul.solrapimodel.solrsearch.SolrUtils
import dp.kotul.starter.filter.RequestCorrelation
import dp.kotul.starter.messaging.model.UserInBaseMessage
import dp.kotul.starter.messaging.model.templategroups.creative.generate.GenerateCreativeMessage
import dp.kotul.starter.messaging.model.templategroups.creative.generate.TemplateGroupInGenerateCreativeMessage
import dp.kotul.starter.messaging.model.templategroups.creative.generate.TemplateInGenerateCreativeMessage
import dp.kotul.starter.messaging.model.templategroups.creative.generate.TemplateVariableInGenerateCreativeMessage
import dp.kotul.starter.messaging.service.Rabbit
import dp.kotul.starter.service.AuthorizationService
import dp.kotul.templategroupsbackend.helper.SolrSearchHelper
import dp.kotul.templategroupsbackend.model.request.TemplateGroupGenerateCreativeRequest
import dp.kotul.templategroupsbackend.repository.TemplateGroupRepository
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional

/**
 * The class-level Transactional annotation runs generateCreatives inside a Spring transaction,
 * covering the repository read and the navigation of templates and their variables.
 */
@Component
@Transactional
class CreativeFacadeImpl(
        val authService: AuthorizationService,
        val templateGroupRepository: TemplateGroupRepository,
        val solrSearchHelper: SolrSearchHelper,
        val rabbit: Rabbit
) : CreativeFacade {

    /**
     * Returns nothing and does nothing when the template group id is not found or belongs to
     * another company; the request is dropped without any error.
     */
    override fun generateCreatives(templateGroupGenerateCreativeRequest: TemplateGroupGenerateCreativeRequest, laeId: Int?) {
        val user = authService.getUser()
        // An explicit laeId wins: null with a user laeId of 3 gives 3, while 7 gives 7 whatever
        // the user has.
        val languageId = laeId ?: user.laeId
        // Matching on comId as well as the id keeps users away from other companies' template
        // groups.
        templateGroupRepository.findByTemplateGroupIdAndComId(templateGroupGenerateCreativeRequest.templateGroupId, user.comId)?.let { templateGroup ->
            val templateVariables = templateGroup.templates.flatMap { it.templateVariables }
            // The same languageId feeds this Solr query and the document ids computed below, so
            // both must agree; a null response throws NullPointerException.
            val solrTemplateResponse = solrSearchHelper.getSolrTemplatesResponse(languageId, templateGroup.templates)!!
            val solrTemplates = solrTemplateResponse.templates
            val generateCreativeMessage = GenerateCreativeMessage(
                    generalId = RequestCorrelation.getId(),
                    userInBaseMessage = UserInBaseMessage(
                            comId = user.comId,
                            usrId = user.usrId,
                            instanceId = user.instanceId,
                            sessionId = user.sessionId
                    ),
                    languageId = languageId,
                    templateGroup = TemplateGroupInGenerateCreativeMessage(
                            templateGroupId = templateGroupGenerateCreativeRequest.templateGroupId,
                            templates = templateGroupGenerateCreativeRequest.templates.map { templateGenerateCreativeRequest ->
                                val inCurrentTemplateTemplateVariables = templateGenerateCreativeRequest.templateVariables
                                        .filter { it.includedInCurrentTemplate && it.value != null }
                                // The message's templates come from the request, not the stored
                                // group; first throws NoSuchElementException when no Solr document
                                // has the computed id.
                                val solrTemplate = solrTemplates.first {
                                    it.id == SolrUtils.getUniqueSolrDocumentId(
                                            id = templateGenerateCreativeRequest.templateExtId,
                                            assetType = AssetType.TEMPLATE,
                                            templateType = templateGenerateCreativeRequest.templateType.name,
                                            laeId = languageId
                                    )
                                }
                                return@map TemplateInGenerateCreativeMessage(
                                        templateType = templateGenerateCreativeRequest.templateType,
                                        templateExtId = templateGenerateCreativeRequest.templateExtId,
                                        name = templateGenerateCreativeRequest.name,
                                        templateVariables = inCurrentTemplateTemplateVariables.map { inCurrentTemplateTemplateVariable ->
                                            // otherwise use the variable whose source is the requested variable
                                            val templateVariable = templateVariables.firstOrNull {
                                                // The first choice is a stored variable of the same
                                                // templateId whose own id equals the requested id.
                                                it.template.templateId == templateGenerateCreativeRequest.templateId
                                                        && it.templateVariableId == inCurrentTemplateTemplateVariable.templateVariableId
                                            } ?: templateVariables.first {
                                                // The fallback compares sourceFieldId as text, so
                                                // requested id 12 matches sourceFieldId "12"; if
                                                // neither lookup matches, first throws
                                                // NoSuchElementException.
                                                it.template.templateId == templateGenerateCreativeRequest.templateId
                                                        && it.variableSource?.sourceFieldId == inCurrentTemplateTemplateVariable.templateVariableId.toString()
                                            }
                                            // The external id comes from the stored variable and
                                            // the value from the request; the earlier non-null
                                            // filter makes the assertion hold.
                                            return@map TemplateVariableInGenerateCreativeMessage(
                                                    templateVariableExtId = templateVariable.templateVariableExtId,
                                                    value = inCurrentTemplateTemplateVariable.value!!
                                            )
                                        },
                                        metaData = solrTemplate.metaData
                                )
                            }
                    )
            )
            // The exchange and routing key are fixed, and nothing is returned, so callers learn
            // nothing about delivery.
            rabbit.distributeMessage(
                    topicExchange = "template.groups.messages",
                    routingKey = "creative.generate",
                    message = generateCreativeMessage
            )
        }
    }

}

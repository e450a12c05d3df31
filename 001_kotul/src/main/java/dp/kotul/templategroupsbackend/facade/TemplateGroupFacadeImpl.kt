/*
 * Serves template groups of the calling user's comId: it lists and searches them, builds read
 * views that merge stored rows with template data fetched from Solr, and creates or updates groups
 * before pushing a summary to the Solr API. Reads go through getTemplateGroup, which first
 * reconciles the stored templates and variables with what Solr returns. It then maps each Solr
 * template back to its stored row by a Solr document id built from external id, asset type,
 * template type name and language. Updates run in a fixed order: prune group variables, delete
 * dropped templates and their dependents, rebuild the group from the request, validate source
 * links, save, then notify Solr. A variable can take its value from another template's variable
 * through a TEMPLATE-typed source whose sourceId and sourceFieldId hold that template's id and
 * that variable's id as strings.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.solrapimodel.solrsearch.AssetType
import dp.kotul.solrapimodel.solrsearch.SolrUtils
import dp.kotul.solrapimodel.solrsearch.TemplateType
import dp.kotul.starter.filter.RequestCorrelation
import dp.kotul.starter.service.AuthorizationService
import dp.kotul.templategroupsbackend.client.SolrApiClient
import dp.kotul.templategroupsbackend.exception.NotIncludedTemplateVariableException
import dp.kotul.templategroupsbackend.exception.TransitiveTemplateVariableDependencyException
import dp.kotul.templategroupsbackend.helper.SolrSearchHelper
import dp.kotul.templategroupsbackend.model.entity.Template
import dp.kotul.templategroupsbackend.model.entity.TemplateGroup
import dp.kotul.templategroupsbackend.model.entity.TemplateGroupVariable
import dp.kotul.templategroupsbackend.model.entity.TemplateVariable
import dp.kotul.templategroupsbackend.model.entity.VariableSource
import dp.kotul.templategroupsbackend.model.entity.VariableSourceType
import dp.kotul.templategroupsbackend.model.request.TemplateGroupRequest
import dp.kotul.templategroupsbackend.model.request.TemplateVariableRequest
import dp.kotul.templategroupsbackend.model.request.UpdateTemplateGroupSolr
import dp.kotul.templategroupsbackend.model.request.UpdateTemplateGroupsSolrRequest
import dp.kotul.templategroupsbackend.model.response.TemplateDetailResponse
import dp.kotul.templategroupsbackend.model.response.TemplateGroupDetailResponse
import dp.kotul.templategroupsbackend.model.response.TemplateGroupResponse
import dp.kotul.templategroupsbackend.model.response.TemplateGroupVariableDetailResponse
import dp.kotul.templategroupsbackend.model.response.TemplateResponse
import dp.kotul.templategroupsbackend.model.response.TemplateVariableResponse
import dp.kotul.templategroupsbackend.model.response.VariableSourceResponse
import dp.kotul.templategroupsbackend.model.solrsearch.SolrSearchRequest
import dp.kotul.templategroupsbackend.model.solrsearch.tamplategroup.TemplateGroupSolrResponse
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolrResponse
import dp.kotul.templategroupsbackend.repository.TemplateGroupRepository
import dp.kotul.templategroupsbackend.repository.TemplateGroupVariableRepository
import dp.kotul.templategroupsbackend.repository.TemplateRepository
import dp.kotul.templategroupsbackend.repository.TemplateVariableRepository
import dp.kotul.templategroupsbackend.repository.VariableSourceRepository
import dp.kotul.templategroupsbackend.util.firstOrWrongTemplateGroupSetupException

import java.time.Instant

import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional

@Component
@Transactional
class TemplateGroupFacadeImpl(
    val authService: AuthorizationService,
    val templateGroupRepository: TemplateGroupRepository,
    val templateRepository: TemplateRepository,
    val templateVariableRepository: TemplateVariableRepository,
    val templateGroupVariableRepository: TemplateGroupVariableRepository,
    val variableSourceRepository: VariableSourceRepository,
    val solrSearchHelper: SolrSearchHelper,
    val solrApiClient: SolrApiClient,
) : TemplateGroupFacade {

    /**
     * Returns the groups stored for the user's comId straight from the repository, with no Solr
     * lookup.
     */
    override fun getTemplateGroups(): List<TemplateGroup> {
        val user = authService.getUser()
        return templateGroupRepository.getTemplateGroupByComId(user.comId)
    }

    /**
     * The language id in the request wins, and the user's own laeId applies only when it is null;
     * e.g. request laeId 2 with user laeId 1 searches language 2.
     */
    override fun getTemplateGroupsSolr(solrSearchRequest: SolrSearchRequest): TemplateGroupSolrResponse? {
        val user = authService.getUser()
        val laeId = solrSearchRequest.laeId ?: user.laeId
        return solrSearchHelper.getSolrTemplateGroupsResponse(laeId, solrSearchRequest)
    }

    /**
     * Builds the editable view of one group and, as a side effect, syncs it with Solr: templates
     * or variables gone from Solr are deleted, new Solr variables are added, and variables
     * mandatory in Solr get a group variable. Returns null when the group is not found for the
     * comId or Solr returns nothing.
     */
    override fun getTemplateGroup(templateGroupId: Int, laeId: Int?): TemplateGroupResponse? {
        val user = authService.getUser()
        val accessToken = authService.getValidAuthorizationHeader()
        val correlationId = RequestCorrelation.getId()
        val languageId = laeId ?: user.laeId

        val templateGroup = templateGroupRepository.findByTemplateGroupIdAndComId(templateGroupId, user.comId) ?: return null
        // A group without templates returns early, so Solr is not queried and nothing is
        // reconciled or saved.
        if (templateGroup.templates.isEmpty()) {
            return TemplateGroupResponse(templateGroup.templateGroupId, templateGroup.name, emptyList())
        }
        // A null Solr response ends the call before checkSolrTemplateChanges, so no stored rows
        // are touched.
        val solrTemplatesResponse =
            solrSearchHelper.getSolrTemplatesResponse(accessToken, correlationId, languageId, templateGroup.templates)
                ?: return null
        // Must run before the mapping below: the lookups there use first, which throws
        // NoSuchElementException when a Solr template or variable has no stored row, and this step
        // adds the missing variables and drops templates Solr no longer returns.
        checkSolrTemplateChanges(templateGroup, solrTemplatesResponse, languageId)

        // The source lookup below searches only this list, so a TEMPLATE source must point at a
        // variable that has no TEMPLATE source of its own; otherwise first throws.
        val templateVariablesWithoutSourceTypeTemplate =
            templateGroup.templates.flatMap { it.templateVariables.filter { it.variableSource?.sourceType != VariableSourceType.TEMPLATE } }
        // Copied before the loop, so group variables created below are not seen by later matches;
        // each template and variable pair is visited once, so no pair gets a second one.
        val templateGroupVariables = templateGroup.templateGroupVariables.toList()
        // Starts at 0 on every call and advances only when a group variable is created, so new
        // ones get sort orders 0, 1, 2 in Solr response order.
        var sortOrderCounter = 0

        // Templates come out in Solr response order, each matched to its stored row by rebuilding
        // the Solr document id in the requested language, and are then sorted by sortOrder (null
        // counts as 0) with templateExtId as tie-breaker.
        val templateGroupResponse = TemplateGroupResponse(
            templateGroup.templateGroupId,
            templateGroup.name,
            solrTemplatesResponse.templates.map { solr ->
                val template =
                    templateGroup.templates.first { solr.id == SolrUtils.getUniqueSolrDocumentId(it.templateExtId, AssetType.TEMPLATE, it.templateType.name, languageId) }
                TemplateResponse(
                    template.templateId,
                    template.templateExtId,
                    template.templateType,
                    solr.name,
                    solr.thumbnailRef,
                    solr.lowResRef,
                    solr.createdDate,
                    template.sortOrder ?: 0,
                    solr.templateVariables.map { solrVariable ->
                        val templateVariable =
                            template.templateVariables.first {
                                // checkSolrTemplateChanges has added a stored variable for each
                                // Solr ext id of this template, so this lookup by
                                // templateVariableExtId finds one.
                                it.templateVariableExtId == solrVariable.templateVariableExtId
                            }
                        // Both names stay null unless the variable takes its value from another
                        // template's variable; they only feed the VariableSourceResponse.
                        var sourceName: String? = null
                        var sourceFieldName: String? = null
                        if (templateVariable.variableSource?.sourceType == VariableSourceType.TEMPLATE) {
                            val templateVariableForSourceTypeTemplate =
                                templateVariablesWithoutSourceTypeTemplate.first {
                                    // sourceId and sourceFieldId are strings, so the numeric ids
                                    // are compared through toString; e.g. sourceId "4" and
                                    // sourceFieldId "12" select variable 12 of template 4.
                                    templateVariable.variableSource?.sourceId == it.template.templateId.toString() &&
                                            templateVariable.variableSource!!.sourceFieldId == it.templateVariableId.toString()
                                }

                            // The display names come from Solr, not the database: the source
                            // template's Solr document gives sourceName, and its variable with the
                            // same ext id gives sourceFieldName.
                            val solrTemplate =
                                solrTemplatesResponse.templates.first { it.id == SolrUtils.getUniqueSolrDocumentId(templateVariableForSourceTypeTemplate.template.templateExtId, AssetType.TEMPLATE, templateVariableForSourceTypeTemplate.template.templateType.name, languageId) }
                            sourceName = solrTemplate.name
                            val solrTemplateVariable =
                                solrTemplate.templateVariables.first { it.templateVariableExtId == templateVariableForSourceTypeTemplate.templateVariableExtId }
                            sourceFieldName = solrTemplateVariable.name
                        }
                        // Finds an existing group variable for this exact pair by rebuilding the
                        // Solr document id of the group variable's template and comparing it and
                        // the variable ext id with the current Solr entries.
                        val alreadyExistTemplateGroupVariable = templateGroupVariables.firstOrNull { tgv ->
                            solr.id == SolrUtils.getUniqueSolrDocumentId(tgv.templateVariable.template.templateExtId, AssetType.TEMPLATE, tgv.templateVariable.template.templateType.name, languageId) &&
                                    tgv.templateVariable.templateVariableExtId == solrVariable.templateVariableExtId
                        }
                        // A variable mandatory in Solr without a group variable gets one, marked
                        // mandatory and carrying the Solr name and default value; TEMPLATE-sourced
                        // variables are skipped because their value comes from their source
                        // variable.
                        if (solrVariable.mandatoryExt && alreadyExistTemplateGroupVariable == null) {
                            if (templateVariable.variableSource?.sourceType != VariableSourceType.TEMPLATE) {
                                val templateGroupVariable = TemplateGroupVariable(
                                    name = solrVariable.name,
                                    templateGroup = templateGroup,
                                    defaultValue = solrVariable.defaultValue,
                                    mandatory = true,
                                    sortOrder = sortOrderCounter++,
                                    templateVariable = templateVariable
                                )
                                // Added to the loaded group's collection and persisted by the save
                                // at the end of the method.
                                templateGroup.templateGroupVariables.add(templateGroupVariable)
                            }
                        }
                        // A variable mandatory in Solr is always reported as included, whatever
                        // the stored flag says.
                        val included = if (solrVariable.mandatoryExt) true else templateVariable.included
                        TemplateVariableResponse(
                            templateVariable.templateVariableId,
                            templateVariable.templateVariableExtId,
                            solrVariable.name,
                            solrVariable.templateVariableExtType,
                            included,
                            solrVariable.defaultValue,
                            solrVariable.mandatoryExt,
                            templateVariable.variableSource?.let {
                                // Carries the stored source ids plus the names resolved above from
                                // Solr.
                                VariableSourceResponse(
                                    it.variableSourceId,
                                    it.sourceId,
                                    it.sourceType,
                                    it.sourceFieldId,
                                    sourceName,
                                    sourceFieldName
                                )
                            }
                        )
                    }
                )
            }.sortedWith(compareBy({ it.sortOrder }, { it.templateExtId }))
        )
        // Persists the reconcile step's changes and the group variables created during mapping, so
        // this read call writes to the database.
        templateGroupRepository.save(templateGroup)
        return templateGroupResponse
    }

    /**
     * Builds the fill-in view: every group variable is listed under every template, flagged by
     * whether that template uses it. Unlike getTemplateGroup it neither reconciles with Solr nor
     * saves, and its lookups go through firstOrWrongTemplateGroupSetupException instead of first.
     */
    override fun getTemplateGroupDetail(templateGroupId: Int, laeId: Int?): TemplateGroupDetailResponse? {
        val user = authService.getUser()
        val accessToken = authService.getValidAuthorizationHeader()
        val correlationId = RequestCorrelation.getId()
        val languageId = laeId ?: user.laeId

        val templateGroup = templateGroupRepository.findByTemplateGroupIdAndComId(templateGroupId, user.comId) ?: return null
        if (templateGroup.templates.isEmpty()) {
            return TemplateGroupDetailResponse(templateGroup.templateGroupId, templateGroup.name, emptyList())
        }
        // Loaded through the repository rather than the group's collection; each group variable
        // appears once per template in the result.
        val templateGroupVariables =
            templateGroupVariableRepository.getTemplateGroupVariablesByTemplateGroup(templateGroup)
        val solrTemplatesResponse =
            solrSearchHelper.getSolrTemplatesResponse(accessToken, correlationId, languageId, templateGroup.templates)
                ?: return null
        return TemplateGroupDetailResponse(
            templateGroup.templateGroupId,
            templateGroup.name,
            solrTemplatesResponse.templates.map { solrTemplate ->
                val template =
                    templateGroup.templates.firstOrWrongTemplateGroupSetupException {
                        solrTemplate.id == SolrUtils.getUniqueSolrDocumentId(it.templateExtId, AssetType.TEMPLATE, it.templateType.name, languageId)
                    }
                // A group variable counts as included in this template when the template holds its
                // template variable itself or holds a TEMPLATE-sourced variable whose
                // sourceFieldId equals that variable's id; e.g. a group variable on variable 12 is
                // included in a template whose variable has sourceFieldId "12".
                val templateVariableDetails = templateGroupVariables.map { templateGroupVariable ->
                    val isIncludedInCurrentTemplate = template.templateVariables.any { tv ->
                        (tv.variableSource?.sourceType == VariableSourceType.TEMPLATE &&
                                templateGroupVariable.templateVariable.templateVariableId.toString() == tv.variableSource?.sourceFieldId) ||
                                tv.templateVariableId == templateGroupVariable.templateVariable.templateVariableId
                    }
                    // The Solr variable is looked up in the group variable's own template, not the
                    // template being mapped, so type and fallback max length come from the source
                    // variable.
                    val templateVariableSolr =
                        solrTemplatesResponse.templates.firstOrWrongTemplateGroupSetupException {
                            it.id == SolrUtils.getUniqueSolrDocumentId(templateGroupVariable.templateVariable.template.templateExtId, AssetType.TEMPLATE, templateGroupVariable.templateVariable.template.templateType.name, languageId)
                        }
                            .templateVariables.firstOrWrongTemplateGroupSetupException {
                                it.templateVariableExtId == templateGroupVariable.templateVariable.templateVariableExtId
                            }

                    // Smallest non-zero Solr maxLength across this variable and the variables that
                    // take their value from it; 0 when none has one, in which case the Solr
                    // maxLength of the variable itself is used below.
                    val templateVariableMaxLength = getTemplateVariableMaxLength(
                        templateGroupVariable,
                        templateGroup,
                        solrTemplatesResponse,
                        languageId
                    )
                    // name and sortOrder are asserted non-null, so a group variable stored without
                    // either fails here; defaultValue fills two fields of the response.
                    TemplateGroupVariableDetailResponse(
                        templateGroupVariable.templateGroupVariableId,
                        templateGroupVariable.templateVariable.templateVariableId,
                        templateGroupVariable.name!!,
                        templateGroupVariable.sortOrder!!,
                        templateGroupVariable.defaultValue,
                        templateGroupVariable.mandatory,
                        if (templateVariableMaxLength != 0) templateVariableMaxLength else templateVariableSolr.maxLength,
                        isIncludedInCurrentTemplate,
                        templateVariableSolr.templateVariableExtType,
                        templateGroupVariable.defaultValue
                    )
                }.sortedBy { it.sortOrder }

                // Templates are ordered by sortOrder with null as 0, then templateExtId; group
                // variables inside each are ordered by their sortOrder.
                TemplateDetailResponse(
                    template.templateId,
                    template.templateExtId,
                    template.templateType,
                    solrTemplate.name,
                    solrTemplate.thumbnailRef,
                    solrTemplate.lowResRef,
                    template.sortOrder ?: 0,
                    templateVariableDetails
                )
            }.sortedWith(compareBy({ it.sortOrder }, { it.templateExtId }))
        )
    }

    /**
     * Creates a group for the user's comId and usrId from the request, with every template
     * variable stored as not included and without a source, so no group variables are created
     * here. Saves first, then sends one summary entry to the Solr API.
     */
    override fun createTemplateGroup(templateGroupRequest: TemplateGroupRequest): TemplateGroup {
        val user = authService.getUser()
        val accessToken = authService.getValidAuthorizationHeader()
        val correlationId = RequestCorrelation.getId()

        val templateGroup = TemplateGroup(
            name = templateGroupRequest.name,
            comId = user.comId,
            usrId = user.usrId,
            created = Instant.now(),
            lastModified = Instant.now()
        )
        // A set, so the Solr summary lists each template type once; e.g. three templates of two
        // types give templateCount 3 and two types.
        val templateTypes = mutableSetOf<TemplateType>()
        val templates = templateGroupRequest.templates.map { templateRequest ->
            val template = Template(
                templateGroup = templateGroup,
                templateExtId = templateRequest.templateExtId,
                templateType = templateRequest.templateType,
                sortOrder = templateRequest.sortOrder
            )
            // The request's included flags and sources are ignored for a new group;
            // updateTemplateGroup is where they can be set.
            template.templateVariables.addAll(
                templateRequest.templateVariables.map {
                    TemplateVariable(
                        template = template,
                        templateVariableExtId = it.templateVariableExtId,
                        included = false,
                        variableSource = null
                    )
                }
            )
            templateTypes.add(template.templateType)
            template
        }
        templateGroup.templates.addAll(templates)
        // Saved before the Solr call so the summary can carry the saved group's templateGroupId
        // and timestamps.
        val savedTemplateGroup = templateGroupRepository.save(templateGroup)

        // send to solr-api
        solrApiClient.updateSolrTemplateGroups(
            accessToken,
            correlationId,
            UpdateTemplateGroupsSolrRequest(
                comId = user.comId,
                usrId = user.usrId,
                emptyList(),
                templateGroups = listOf(
                    UpdateTemplateGroupSolr(
                        name = savedTemplateGroup.name,
                        templateGroupId = savedTemplateGroup.templateGroupId,
                        templateCount = templates.size,
                        templateTypes = templateTypes,
                        created = savedTemplateGroup.created,
                        modified = savedTemplateGroup.lastModified
                    )
                )
            )
        )
        return savedTemplateGroup
    }

    /**
     * Replaces a group's templates and variables with the request's contents. Steps run in order:
     * delete group variables no longer included, delete templates the request dropped and clear
     * sources pointing at them, rebuild the group with the same id, check source links, save, then
     * update Solr. Returns null when the group id is not found for the user's comId.
     */
    override fun updateTemplateGroup(templateGroupRequest: TemplateGroupRequest): TemplateGroup? {
        val user = authService.getUser()
        val accessToken = authService.getValidAuthorizationHeader()
        val correlationId = RequestCorrelation.getId()


        // The request must carry templateGroupId; a null id throws NullPointerException here
        // before any lookup.
        val templateGroupDb = templateGroupRepository.findByTemplateGroupIdAndComId(templateGroupRequest.templateGroupId!!, user.comId)
            ?: return null
        // Returns the template variable ids whose group variables survive; the rebuild below uses
        // them to avoid a second group variable for the same variable.
        val existingTemplateVariableIds = deleteNotIncludedTemplateGroupVariables(templateGroupDb, templateGroupRequest)
        // Also clears the sources and included flags inside the request for variables that pointed
        // at deleted variables, so the rebuild does not recreate those links.
        deleteTemplatesAfterChanges(templateGroupDb, templateGroupRequest)

        // Built fresh with the existing id, so the save below targets the stored group; comId,
        // usrId and created are copied from the stored row, while lastModified is reset.
        val templateGroup = TemplateGroup(
            templateGroupId = templateGroupRequest.templateGroupId,
            name = templateGroupRequest.name,
            comId = templateGroupDb.comId,
            usrId = templateGroupDb.usrId,
            created = templateGroupDb.created,
            lastModified = Instant.now()
        )
        val templateTypes = mutableSetOf<TemplateType>()
        val transitiveTemplateVariables = mutableListOf<TemplateVariableRequest>()
        val notIncludedTemplateVariables = mutableListOf<TemplateVariableRequest>()
        // Request variables whose value comes from another template's variable; scanned for each
        // existing variable to find the variables that point at it.
        val templateVariablesWithSourceTypeTemplate =
            templateGroupRequest.templates.flatMap { it.templateVariables.filter { it.variableSource?.sourceType == VariableSourceType.TEMPLATE } }
        // The stored group's variables, used only to raise mandatory on an existing group
        // variable.
        val templateGroupVariables = templateGroupDb.templateGroupVariables
        // New group variables get sort orders 0, 1, 2 in request order.
        var sortOrderCounter = 0

        // A request template without templateId gets id 0 and takes the new-template branch below.
        val templates = templateGroupRequest.templates.map { templateRequest ->
            val template = Template(
                templateId = templateRequest.templateId ?: 0,
                templateGroup = templateGroup,
                templateExtId = templateRequest.templateExtId,
                templateType = templateRequest.templateType,
                sortOrder = templateRequest.sortOrder
            )
            templateTypes.add(template.templateType)
            // Variables of a new template start as not included and without a source, so they
            // yield neither group variables nor link errors in this call.
            if (templateRequest.templateId == null) {
                template.templateVariables.addAll(
                    templateRequest.templateVariables.map {
                        TemplateVariable(
                            template = template,
                            templateVariableExtId = it.templateVariableExtId,
                            included = false,
                            variableSource = null
                        )
                    }
                )
            } else {
                // For existing templates every variable request must carry templateVariableId,
                // asserted with !!.
                template.templateVariables.addAll(templateRequest.templateVariables.map { templateVariableRequest ->
                    val templateVariable = TemplateVariable(
                        templateVariableId = templateVariableRequest.templateVariableId!!,
                        template = template,
                        templateVariableExtId = templateVariableRequest.templateVariableExtId,
                        included = templateVariableRequest.included,
                        variableSource = null
                    )
                    // A variable left out of the group may not be the source of another one: any
                    // TEMPLATE source whose sourceId equals this template's id and sourceFieldId
                    // this variable's id records it, e.g. variable 7 of template 3 excluded while
                    // another variable has sourceId "3" and sourceFieldId "7".
                    if (!templateVariableRequest.included) {
                        templateVariablesWithSourceTypeTemplate.forEach {
                            if (it.variableSource!!.sourceId == templateRequest.templateId!!.toString()) {
                                if (it.variableSource!!.sourceFieldId == templateVariableRequest.templateVariableId!!.toString()) {
                                    notIncludedTemplateVariables.add(templateVariableRequest)
                                }
                            }
                        }
                    }
                    // If this variable takes its value from a template and another variable points
                    // at it, the pointing variable is recorded, because a chain of sources is
                    // rejected below. The source is rebuilt with its stored variableSourceId and
                    // attached to the new variable object.
                    val variableSource = templateVariableRequest.variableSource?.let {
                        if (it.sourceType == VariableSourceType.TEMPLATE) {
                            templateVariablesWithSourceTypeTemplate.forEach {
                                if (it.variableSource!!.sourceId == templateRequest.templateId!!.toString()) {
                                    if (it.variableSource!!.sourceFieldId == templateVariableRequest.templateVariableId!!.toString()) {
                                        transitiveTemplateVariables.add(it)
                                    }
                                }
                            }
                        }
                        VariableSource(
                            variableSourceId = it.variableSourceId,
                            templateVariable = templateVariable,
                            sourceId = it.sourceId,
                            sourceType = it.sourceType,
                            sourceFieldId = it.sourceFieldId
                        )
                    }
                    templateVariable.variableSource = variableSource

                    // A variable that points at this one and is mandatory in Solr; its presence
                    // makes this variable's group variable mandatory.
                    val templateVariableMandatoryExt =
                        templateVariablesWithSourceTypeTemplate.firstOrNull {
                            it.variableSource!!.sourceId == templateRequest.templateId!!.toString() &&
                                    it.variableSource!!.sourceFieldId == templateVariableRequest.templateVariableId!!.toString() &&
                                    it.mandatoryExt
                        }
                    // When this variable is not mandatory itself but a mandatory variable draws
                    // from it and it is included, its existing group variable is raised to
                    // mandatory; the change is made on the entity loaded at the start, not on the
                    // new group object.
                    if (!templateVariableRequest.mandatoryExt) {
                        if (templateVariableMandatoryExt != null) {
                            if (templateVariableRequest.included) {
                                val templateGroupVariable =
                                    templateGroupVariables.firstOrNull { it.templateVariable.templateVariableId == templateVariableRequest.templateVariableId }
                                templateGroupVariable?.mandatory = true
                            }
                        }
                    }
                    // Group variables are created only for included, non-TEMPLATE-sourced
                    // variables that had none; e.g. variable 5 kept its group variable and is
                    // skipped, while newly included variable 9 gets one.
                    if (!existingTemplateVariableIds.contains(templateVariable.templateVariableId)) {
                        if (templateVariable.included) {
                            if (variableSource?.sourceType != VariableSourceType.TEMPLATE) {
                                val templateGroupVariable = TemplateGroupVariable(
                                    name = templateVariableRequest.name,
                                    templateGroup = templateGroup,
                                    defaultValue = templateVariableRequest.defaultValue,
                                    mandatory = templateVariableRequest.mandatoryExt || templateVariableMandatoryExt != null,
                                    sortOrder = sortOrderCounter++,
                                    templateVariable = templateVariable
                                )
                                templateGroup.templateGroupVariables.add(templateGroupVariable)
                            }
                        }
                    }
                    templateVariable
                })
            }
            template
        }
        // Both checks run after every template is mapped, so all offending variable ids are
        // reported together; the not-included error is thrown first, and both before the save.
        if (notIncludedTemplateVariables.isNotEmpty()) {
            throw NotIncludedTemplateVariableException(notIncludedTemplateVariables.map { it.templateVariableId!! })
        }
        if (transitiveTemplateVariables.isNotEmpty()) {
            throw TransitiveTemplateVariableDependencyException(transitiveTemplateVariables.map { it.templateVariableId!! })
        }
        templateGroup.templates.addAll(templates)
        // The saved result supplies the id and lastModified sent to Solr; unlike on create, this
        // summary carries no created value.
        val updatedTemplateGroup = templateGroupRepository.save(templateGroup)

        // send to solr-api
        solrApiClient.updateSolrTemplateGroups(
            accessToken,
            correlationId,
            UpdateTemplateGroupsSolrRequest(
                comId = user.comId,
                usrId = user.usrId,
                emptyList(),
                templateGroups = listOf(
                    UpdateTemplateGroupSolr(
                        name = updatedTemplateGroup.name,
                        templateGroupId = updatedTemplateGroup.templateGroupId,
                        templateCount = templates.size,
                        templateTypes = templateTypes,
                        modified = updatedTemplateGroup.lastModified
                    )
                )
            )
        )
        return updatedTemplateGroup
    }

    /**
     * Brings the stored group in line with Solr for one language: templates absent from Solr go
     * with their variables and group variables, stored variables whose ext id Solr no longer lists
     * go too, and Solr variables missing from storage are added as not included. Variables that
     * took their value from a removed variable lose that source and their included flag.
     */
    private fun checkSolrTemplateChanges(
        templateGroup: TemplateGroup,
        solrTemplatesResponse: TemplateSolrResponse,
        laeId: Int
    ) {
        val templateIdsSolr = solrTemplatesResponse.templates.map { it.id }
        val templatesToDelete =
            templateGroup.templates.filter { !templateIdsSolr.contains(SolrUtils.getUniqueSolrDocumentId(it.templateExtId, AssetType.TEMPLATE, it.templateType.name, laeId)) }
        if (templatesToDelete.isNotEmpty()) {
            // Their group variables go, and the variables that take their value from them lose
            // that source (orphan removal deletes it).
            val templateVariablesToDelete = templatesToDelete.flatMap { it.templateVariables }
            // Group variables are deleted before their templates; the source list returned by
            // deleteVariableSourcesAfterChanges is not used on this path.
            templateGroupVariableRepository.deleteInBatch(getTemplateGroupVariablesToDelete(templateGroup, templateVariablesToDelete))
            deleteVariableSourcesAfterChanges(templateVariablesToDelete, getTemplateVariablesWithVariableSource(templateGroup), getVariableSourcesWithSourceTypeTemplate(templateGroup))
            // Removed from the collection as well as the table, so the loop below and the final
            // save no longer see them.
            templateGroup.templates.removeAll(templatesToDelete)
            templateRepository.deleteTemplatesByTemplateIdIn(templatesToDelete.map { it.templateId })
        }

        // Computed after the removal so sources belonging to deleted templates are not considered.
        val variableSourcesWithSourceTypeTemplate = getVariableSourcesWithSourceTypeTemplate(templateGroup)
        val templateVariablesWithVariableSource = getTemplateVariablesWithVariableSource(templateGroup)

        // first throws if a Solr template has no stored match.
        solrTemplatesResponse.templates.forEach { solrTemplate ->
            val template = templateGroup.templates.first { SolrUtils.getUniqueSolrDocumentId(it.templateExtId, AssetType.TEMPLATE, it.templateType.name, laeId) == solrTemplate.id }
            val templateVariableExtIds = template.templateVariables.map { it.templateVariableExtId }
            val solrTemplateVariableExtIds = solrTemplate.templateVariables.map { it.templateVariableExtId }

            // Set difference by ext id: stored [a, b, c] against Solr [b, c, d] deletes a, and the
            // add step below creates d.
            val templateVariableExtIdsToDelete = templateVariableExtIds.minus(solrTemplateVariableExtIds)
            val templateVariablesToDelete =
                templateVariableExtIdsToDelete.map { extId ->
                    template.templateVariables.first { it.templateVariableExtId == extId }
                }
            val templateGroupVariablesToDelete =
                getTemplateGroupVariablesToDelete(templateGroup, templateVariablesToDelete)
            val variableSourcesToDelete =
                deleteVariableSourcesAfterChanges(
                    templateVariablesToDelete,
                    templateVariablesWithVariableSource,
                    variableSourcesWithSourceTypeTemplate
                )
            // Deletion order: group variables, then template variables, then sources; the deleted
            // variables stay in the template's collection object.
            templateGroupVariableRepository.deleteInBatch(templateGroupVariablesToDelete)
            templateVariableRepository.deleteInBatch(templateVariablesToDelete)
            variableSourceRepository.deleteInBatch(variableSourcesToDelete)

            // Computed against that collection, which still holds the just-deleted variables, so
            // only ext ids with no stored variable are added, as not included and without a
            // source.
            val templateVariableExtIdsToAdd =
                solrTemplateVariableExtIds.minus(template.templateVariables.map { it.templateVariableExtId })
            template.templateVariables.addAll(templateVariableExtIdsToAdd.map { templateVariableExtId ->
                TemplateVariable(
                    template = template,
                    templateVariableExtId = templateVariableExtId,
                    included = false,
                    variableSource = null
                )
            })
        }
        // Saves the added variables and the template removals.
        templateGroupRepository.save(templateGroup)
    }

    /**
     * Deletes group variables whose template variable the request marks not included or gives a
     * TEMPLATE source, and returns the template variable ids of the group variables that remain.
     */
    private fun deleteNotIncludedTemplateGroupVariables(
        templateGroupDb: TemplateGroup,
        templateGroupRequest: TemplateGroupRequest
    ): List<Int> {
        // Request variables without templateVariableId drop out; e.g. requests for ids 4
        // (excluded) and 6 (included) against group variables on 4 and 6 delete the one on 4 and
        // return [6].
        val notIncludedTemplateVariableIds =
            templateGroupRequest.templates.flatMap { it.templateVariables.filter { !it.included || it.variableSource?.sourceType == VariableSourceType.TEMPLATE } }
                .mapNotNull { it.templateVariableId }
        val notIncludedTemplateGroupVariables =
            templateGroupDb.templateGroupVariables.filter { notIncludedTemplateVariableIds.contains(it.templateVariable.templateVariableId) }
        templateGroupVariableRepository.deleteInBatch(notIncludedTemplateGroupVariables)
        // Filters the in-memory collection, which still holds the batch-deleted rows, so the same
        // id test keeps them out of the result.
        return templateGroupDb.templateGroupVariables
            .filterNot { notIncludedTemplateVariableIds.contains(it.templateVariable.templateVariableId) }
            .map { it.templateVariable.templateVariableId }
    }

    /**
     * delete templates missing in template group request, their template variables,
     * template group variables and variable sources
     * set null sources of variables which refer to deleted templates,
     * in the database and in the template group request
     */
    private fun deleteTemplatesAfterChanges(templateGroupDb: TemplateGroup, templateGroupRequest: TemplateGroupRequest) {
        val templateIdsDb = templateGroupDb.templates.map { it.templateId }
        // Templates in the request without an id are new and never match a stored id.
        val templateIdsRequest = templateGroupRequest.templates.mapNotNull { it.templateId }
        val templateIdsToDelete = templateIdsDb.minus(templateIdsRequest)
        if (templateIdsToDelete.isNotEmpty()) {
            // Both lists are taken before anything is deleted so dependents of the removed
            // templates can still be found.
            val variableSourcesWithSourceTypeTemplate = getVariableSourcesWithSourceTypeTemplate(templateGroupDb)
            val templateVariablesWithVariableSource = getTemplateVariablesWithVariableSource(templateGroupDb)

            val templatesToDelete = templateIdsToDelete.map { templateIdToDelete ->
                templateGroupDb.templates.first { it.templateId == templateIdToDelete }
            }
            val templateVariablesToDelete = templatesToDelete.flatMap { it.templateVariables }
            val templateGroupVariablesToDelete =
                getTemplateGroupVariablesToDelete(templateGroupDb, templateVariablesToDelete)
            val variableSourcesToDelete =
                deleteVariableSourcesAfterChanges(
                    templateVariablesToDelete,
                    templateVariablesWithVariableSource,
                    variableSourcesWithSourceTypeTemplate
                )
            // Rows go in dependency order: group variables, template variables, templates, then
            // sources.
            templateGroupVariableRepository.deleteInBatch(templateGroupVariablesToDelete)
            templateVariableRepository.deleteInBatch(templateVariablesToDelete)
            templateRepository.deleteInBatch(templatesToDelete)
            variableSourceRepository.deleteInBatch(variableSourcesToDelete)
            // Clears the same links in the request so the rebuild in updateTemplateGroup does not
            // reattach a source to a deleted variable.
            setVariableSourcesForTemplateGroupRequest(templateGroupRequest, variableSourcesToDelete)
        }
    }

    /**
     * Finds every TEMPLATE source pointing at a variable being deleted, detaches it from its
     * owning variable, marks the owner not included and saves it. Returns the deleted variables'
     * own sources plus the detached ones. E.g. deleting variable 7 of template 3 detaches a source
     * with sourceId "3" and sourceFieldId "7" from variable 12, which becomes not included.
     */
    private fun deleteVariableSourcesAfterChanges(
        templateVariablesToDelete: List<TemplateVariable>,
        templateVariablesWithVariableSource: List<TemplateVariable>,
        variableSourcesWithSourceTypeTemplate: List<VariableSource>
    ): List<VariableSource> {
        val variableSourcesTypeTemplateToDelete = templateVariablesToDelete.flatMap { templateVariableToDelete ->
            variableSourcesWithSourceTypeTemplate.filter {
                it.sourceId == templateVariableToDelete.template.templateId.toString()
                        && it.sourceFieldId == templateVariableToDelete.templateVariableId.toString()
            }
        }

        val templateVariablesToUpdateBeforeDelete = variableSourcesTypeTemplateToDelete.flatMap { variableSource ->
            templateVariablesWithVariableSource.filter { templateVariableWithVariableSource ->
                variableSource.variableSourceId == templateVariableWithVariableSource.variableSource?.variableSourceId
            }
        }
        templateVariablesToUpdateBeforeDelete.forEach { templateVariableToUpdateBeforeDelete ->
            templateVariableToUpdateBeforeDelete.variableSource = null
            templateVariableToUpdateBeforeDelete.included = false
        }
        // Saved before the caller deletes the returned sources, so the owners no longer reference
        // them.
        templateVariableRepository.saveAll(templateVariablesToUpdateBeforeDelete)

        return templateVariablesToDelete.mapNotNull { it.variableSource } +
                variableSourcesTypeTemplateToDelete
    }

    /**
     * Applies the same detachment to the request: any request variable whose id owns one of the
     * deleted sources loses its source and included flag. Each source must have its
     * templateVariable set, asserted with !!.
     */
    private fun setVariableSourcesForTemplateGroupRequest(
        templateGroupRequest: TemplateGroupRequest,
        variableSourcesToDelete: List<VariableSource>
    ) {
        templateGroupRequest.templates.flatMap { templateRequest ->
            variableSourcesToDelete.flatMap {
                templateRequest.templateVariables.filter { templateVariableRequest -> templateVariableRequest.templateVariableId ==
                            it.templateVariable!!.templateVariableId
                }
            }
        }.onEach {
            it.variableSource = null
            it.included = false
        }
    }

    /**
     * Matches by templateVariableId; the result is empty when no group variable sits on any given
     * variable.
     */
    private fun getTemplateGroupVariablesToDelete(
        templateGroupDb: TemplateGroup,
        templateVariablesToDelete: List<TemplateVariable>
    ): List<TemplateGroupVariable> {
        val templateVariableIdsToDelete = templateVariablesToDelete.map { it.templateVariableId }
        return templateGroupDb.templateGroupVariables.filter {
            templateVariableIdsToDelete.contains(it.templateVariable.templateVariableId)
        }
    }

    /**
     * TEMPLATE-typed sources across all templates of the group, in template order.
     */
    private fun getVariableSourcesWithSourceTypeTemplate(templateGroupDb: TemplateGroup): List<VariableSource> =
        templateGroupDb.templates.flatMap { it.templateVariables.filter { tv -> tv.variableSource?.sourceType == VariableSourceType.TEMPLATE } }
            .mapNotNull { it.variableSource }

    /**
     * Every variable in the group that has a source of any type.
     */
    private fun getTemplateVariablesWithVariableSource(templateGroupDb: TemplateGroup): List<TemplateVariable> =
        templateGroupDb.templates.flatMap { it.templateVariables.filter { tv -> tv.variableSource != null } }

    /**
     * Smallest non-zero Solr maxLength among the group variable's own template variable and the
     * variables that take their value from it. E.g. own length 50 and a dependent with 30 give 30;
     * own 0 and a dependent with 40 give 40; all 0 give 0.
     */
    private fun getTemplateVariableMaxLength(
        templateGroupVariable: TemplateGroupVariable,
        templateGroup: TemplateGroup,
        solrTemplatesResponse: TemplateSolrResponse,
        languageId: Int
    ): Int {
        val templateVariablesWithSourceTemplate =
            templateGroup.templates.flatMap { it.templateVariables.filter { tv -> tv.variableSource?.sourceType == VariableSourceType.TEMPLATE } }
        val currentTemplateVariableWithVariablesSourceTypeTemplate =
            templateVariablesWithSourceTemplate
                .filter {
                    // Dependents are those whose sourceId and sourceFieldId match this variable's
                    // template id and variable id as strings; the variable itself is then
                    // appended.
                    it.variableSource?.sourceId == templateGroupVariable.templateVariable.template.templateId.toString()
                            && it.variableSource?.sourceFieldId == templateGroupVariable.templateVariable.templateVariableId.toString()
                } + templateGroupVariable.templateVariable
        // get all maxLength & return min
        return currentTemplateVariableWithVariablesSourceTypeTemplate.mapNotNull { currentTemplateVariable ->
            val template = solrTemplatesResponse.templates.first {
                it.id == SolrUtils.getUniqueSolrDocumentId(currentTemplateVariable.template.templateExtId, AssetType.TEMPLATE, currentTemplateVariable.template.templateType.name, languageId)
            }
            val templateVariableSolr = template.templateVariables.first { it.templateVariableExtId == currentTemplateVariable.templateVariableExtId }
            // A Solr maxLength of 0 is skipped rather than taken as the minimum.
            if (templateVariableSolr.maxLength == 0) null else templateVariableSolr.maxLength
        }.run { if (isNotEmpty()) minByOrNull { it }!! else 0 }
    }
}

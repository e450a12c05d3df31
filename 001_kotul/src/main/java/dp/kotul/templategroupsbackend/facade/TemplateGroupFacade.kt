/*
 * Declares the template group operations offered to callers: listing all groups, Solr search,
 * fetching one group in summary or detail form, and creating or updating a group from a request.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.templategroupsbackend.model.entity.TemplateGroup
import dp.kotul.templategroupsbackend.model.request.TemplateGroupRequest
import dp.kotul.templategroupsbackend.model.response.TemplateGroupDetailResponse
import dp.kotul.templategroupsbackend.model.response.TemplateGroupResponse
import dp.kotul.templategroupsbackend.model.solrsearch.SolrSearchRequest
import dp.kotul.templategroupsbackend.model.solrsearch.tamplategroup.TemplateGroupSolrResponse

interface TemplateGroupFacade {
    fun getTemplateGroups(): List<TemplateGroup>
    fun getTemplateGroupsSolr(solrSearchRequest: SolrSearchRequest): TemplateGroupSolrResponse?
    fun getTemplateGroup(templateGroupId: Int, laeId: Int?): TemplateGroupResponse?
    fun getTemplateGroupDetail(templateGroupId: Int, laeId: Int?): TemplateGroupDetailResponse?
    fun createTemplateGroup(templateGroupRequest: TemplateGroupRequest): TemplateGroup
    /**
     * Update returns a nullable group, unlike create, so callers must handle a null result.
     */
    fun updateTemplateGroup(templateGroupRequest: TemplateGroupRequest): TemplateGroup?
}

package dp.kotul.templategroupsbackend.helper

import dp.kotul.templategroupsbackend.model.entity.Template
import dp.kotul.templategroupsbackend.model.solrsearch.SolrSearchRequest
import dp.kotul.templategroupsbackend.model.solrsearch.tamplategroup.TemplateGroupSolrResponse
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolrResponse

/**
 * Solr lookups are scoped by laeId; every method may return null, which callers must handle.
 */
interface SolrSearchHelper {

    fun getSolrTemplateGroupsResponse(
        laeId: Int,
        solrSearchRequest: SolrSearchRequest
    ): TemplateGroupSolrResponse?

    fun getSolrTemplatesResponse(laeId: Int, solrSearchRequest: SolrSearchRequest): TemplateSolrResponse?

    fun getSolrTemplatesResponse(laeId: Int, templates: List<Template>): TemplateSolrResponse?

    fun getSolrTemplatesResponse(
        accessToken: String,
        correlationId: String,
        laeId: Int,
        templates: List<Template>
    ): TemplateSolrResponse?
}

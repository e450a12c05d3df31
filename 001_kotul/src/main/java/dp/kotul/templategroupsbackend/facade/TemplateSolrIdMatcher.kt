package dp.kotul.templategroupsbackend.facade

import dp.kotul.solrapimodel.solrsearch.AssetType
import dp.kotul.solrapimodel.solrsearch.SolrUtils
import dp.kotul.templategroupsbackend.model.entity.Template
import dp.kotul.templategroupsbackend.model.entity.TemplateGroup
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolr
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolrResponse

/**
 * Matches a template entity against the Solr document id of the given Solr template.
 */
internal class TemplateSolrIdMatcher(private val templateSolr: TemplateSolr, private val facade: TemplateGroupFacadeImpl, private val templateGroup: TemplateGroup, private val languageId: Int, private val templateGroupVariables: List<*>, private val solrTemplatesResponse: TemplateSolrResponse) : (Template) -> Boolean {
    override fun invoke(it: Template): Boolean {
        return templateSolr.id == SolrUtils.getUniqueSolrDocumentId(it.templateExtId, AssetType.TEMPLATE, it.templateType.name, languageId)
    }
}

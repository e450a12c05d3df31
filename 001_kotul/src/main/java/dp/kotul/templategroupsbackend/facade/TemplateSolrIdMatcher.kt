package dp.kotul.templategroupsbackend.facade

import dp.kotul.solrapimodel.solrsearch.AssetType
import dp.kotul.solrapimodel.solrsearch.SolrUtils
import dp.kotul.templategroupsbackend.model.entity.Template
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolr

/**
 * Matches a template entity against the Solr document id of the given Solr template.
 */
internal class TemplateSolrIdMatcher(private val templateSolr: TemplateSolr, private val languageId: Int) : (Template) -> Boolean {
    override fun invoke(it: Template): Boolean {
        // The id is built the same way as in TemplateGroupVariableSolrIdMatcher; both must stay
        // identical to keep matching.
        return templateSolr.id == SolrUtils.getUniqueSolrDocumentId(it.templateExtId, AssetType.TEMPLATE, it.templateType.name, languageId)
    }
}

package dp.kotul.templategroupsbackend.facade

import dp.kotul.solrapimodel.solrsearch.AssetType
import dp.kotul.solrapimodel.solrsearch.SolrUtils
import dp.kotul.templategroupsbackend.model.entity.TemplateGroupVariable
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolr

/**
 * Matches a Solr template against the Solr document id of the template owning the group variable.
 */
internal class TemplateGroupVariableSolrIdMatcher(private val templateGroupVariable: TemplateGroupVariable, private val languageId: Int) : (TemplateSolr) -> Boolean {
    override fun invoke(it: TemplateSolr): Boolean {
        // The expected id is rebuilt from the owning template's external id, type name and the
        // given languageId, so matching depends on that language.
        return it.id == SolrUtils.getUniqueSolrDocumentId(templateGroupVariable.templateVariable.template.templateExtId, AssetType.TEMPLATE, templateGroupVariable.templateVariable.template.templateType.name, languageId)
    }
}

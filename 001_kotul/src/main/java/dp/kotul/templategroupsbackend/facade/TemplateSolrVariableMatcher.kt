/*
 * Predicate that matches a Solr template variable to the template group variable fixed at
 * construction when their template variable external ids are equal.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.templategroupsbackend.model.entity.TemplateGroupVariable
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolrVariable

internal class TemplateSolrVariableMatcher(private val templateGroupVariable: TemplateGroupVariable) : (TemplateSolrVariable) -> Boolean {
    override fun invoke(it: TemplateSolrVariable): Boolean {
        return it.templateVariableExtId == templateGroupVariable.templateVariable.templateVariableExtId
    }
}

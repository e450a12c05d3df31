/*
 * Holds one template's ids, type, name and variables, nested under
 * TemplateGroupGenerateCreativeRequest for creative generation.
 */
package dp.kotul.templategroupsbackend.model.request

import dp.kotul.solrapimodel.solrsearch.TemplateType

data class TemplateGenerateCreativeRequest(
    val templateId: Int,
    val templateExtId: String,
    val templateType: TemplateType,
    val name: String,
    val templateVariables: List<TemplateVariableGenerateCreativeRequest>
)

/*
 * Describes one template within TemplateGroupRequest; templateId and sortOrder may be null, and
 * templateVariables defaults to an empty list.
 */
package dp.kotul.templategroupsbackend.model.request

import dp.kotul.solrapimodel.solrsearch.TemplateType

data class TemplateRequest(
    val templateId: Int?,
    val templateExtId: String,
    val templateType: TemplateType,
    val templateVariables: List<TemplateVariableRequest> = emptyList(),
    val sortOrder: Int?
)

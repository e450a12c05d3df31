/*
 * One template in a creative-generation message: its type, external id, name, variable values and
 * metaData, which may be null.
 */
package dp.kotul.starter.messaging.model.templategroups.creative.generate

import dp.kotul.solrapimodel.solrsearch.TemplateType

data class TemplateInGenerateCreativeMessage(
    val templateType: TemplateType,
    val templateExtId: String,
    val name: String,
    val templateVariables: List<TemplateVariableInGenerateCreativeMessage>,
    val metaData: String?
)

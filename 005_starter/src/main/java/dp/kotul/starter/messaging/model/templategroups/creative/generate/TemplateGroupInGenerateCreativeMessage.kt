/*
 * Template group of a creative-generation message: its id and its templates.
 */
package dp.kotul.starter.messaging.model.templategroups.creative.generate

data class TemplateGroupInGenerateCreativeMessage(
    val templateGroupId: Int,
    val templates: List<TemplateInGenerateCreativeMessage>
)

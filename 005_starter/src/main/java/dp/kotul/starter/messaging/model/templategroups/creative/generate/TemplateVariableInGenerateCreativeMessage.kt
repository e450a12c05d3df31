/*
 * Value for one template variable, keyed by its external id.
 */
package dp.kotul.starter.messaging.model.templategroups.creative.generate

data class TemplateVariableInGenerateCreativeMessage(
    val templateVariableExtId: String,
    val value: String
)

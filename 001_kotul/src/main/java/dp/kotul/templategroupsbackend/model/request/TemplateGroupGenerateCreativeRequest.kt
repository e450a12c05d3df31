/*
 * Pairs a template group id with its templates, each carrying variables.
 */
package dp.kotul.templategroupsbackend.model.request

data class TemplateGroupGenerateCreativeRequest(
    val templateGroupId: Int,
    val templates: List<TemplateGenerateCreativeRequest>
)

/*
 * Carries a group's name and templates; templates defaults to empty when omitted.
 */
package dp.kotul.templategroupsbackend.model.request

data class TemplateGroupRequest(
    val templateGroupId: Int?,
    val name: String,
    val templates: List<TemplateRequest> = emptyList()
)

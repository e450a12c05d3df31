/*
 * Pairs a group's id and name with its detailed templates, empty by default.
 */
package dp.kotul.templategroupsbackend.model.response

data class TemplateGroupDetailResponse(
    val templateGroupId: Int,
    val name: String,
    val templates: List<TemplateDetailResponse> = listOf(),
)

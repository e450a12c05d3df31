/*
 * Like TemplateGroupDetailResponse, but its templates list holds TemplateResponse items and
 * defaults to empty.
 */
package dp.kotul.templategroupsbackend.model.response

data class TemplateGroupResponse(
    val templateGroupId: Int,
    val name: String,
    val templates: List<TemplateResponse> = listOf()
)

package dp.kotul.templategroupsbackend.model.response

/**
 * Variable data response for request response
 */
data class TemplateGroupVariableRequestResponse(

    val templateGroupVariableId: Int,
    val templateVariableId: Int,
    val templateName: String?,
    val name: String,
    val sortOrder: Int?,
    val defaultValue: String?,
    val mandatory: Boolean,
    val mandatoryExt: Boolean
)

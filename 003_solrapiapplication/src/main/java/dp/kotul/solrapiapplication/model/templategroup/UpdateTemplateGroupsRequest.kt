package dp.kotul.solrapiapplication.model.templategroup

/**
 * Request model class used for updating multiple template groups
 */
data class UpdateTemplateGroupsRequest(
    val comId: Int,
    val usrId: Int,
    val templateGroups: List<UpdateTemplateGroup>
)

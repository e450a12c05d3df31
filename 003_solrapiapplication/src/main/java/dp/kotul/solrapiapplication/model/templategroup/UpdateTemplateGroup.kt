package dp.kotul.solrapiapplication.model.templategroup

import dp.kotul.solrapimodel.solrsearch.TemplateType
import java.time.Instant

/**
 * Request model class used for updating template group
 */
data class UpdateTemplateGroup (
    val name: String? = null,
    val templateGroupId: Int,
    val templateCount: Int? = null,
    val templateTypes: Set<TemplateType>? = null,
    val created: Instant? = null,
    val modified: Instant? = null
)

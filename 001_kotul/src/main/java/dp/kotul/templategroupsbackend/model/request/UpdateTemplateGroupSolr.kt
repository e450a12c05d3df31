/*
 * Describes one template group for a Solr update; templateGroupId is required and every other
 * field defaults to null.
 */
package dp.kotul.templategroupsbackend.model.request

import dp.kotul.solrapimodel.solrsearch.TemplateType
import java.time.Instant

data class UpdateTemplateGroupSolr(
        val name: String?=null,
        val templateGroupId: Int,
        val templateCount: Int? = null,
        val templateTypes: Set<TemplateType>? = null,
        val created: Instant? = null,
        val modified: Instant? = null
)

package dp.kotul.solrapiapplication.model.templategroup

import com.fasterxml.jackson.annotation.JsonProperty
import dp.kotul.solrapimodel.solrsearch.AssetType
import dp.kotul.solrapimodel.solrsearch.TemplateType
import java.time.Instant

/**
 * Given how Solr stores data, this class contains details regarding template group
 *
 * @property name name of the template group
 * @property templateGroupId ID of the template group
 * @property id ID related to Solr document
 * @property assetType type of asset template group, always [AssetType.TEMPLATE_GROUP]
 * @property templateCount total number of templates that is inside the group
 * @property templateTypes Set of types of template that can be found inside the group.
 * Please check TemplateType in [dp.kotul.solrapimodel.solrsearch.TemplateType] for more info regarding possible values
 * @property createdDate timestamp where the template group was created
 * @property modifiedDate timestamp where the template group was modified
 *
 */
data class TemplateGroupDocument(
    val id: String,
    @JsonProperty("title")
    val name: String?,
    @JsonProperty("org_id")
    val templateGroupId: Int,
    @JsonProperty("template_types_ss")
    val templateTypes: Set<TemplateType>?,
    @JsonProperty("template_count_i")
    val templateCount: Int?,
    @JsonProperty("created_date")
    val createdDate: Instant?,
    @JsonProperty("modified_date")
    val modifiedDate: Instant?
) {
    /**
     * This is not a constructor parameter, so every instance holds the TEMPLATE_GROUP value and
     * input never sets it. Because it is declared in the body, the data class leaves it out of
     * equals, hashCode, toString and copy.
     */
    val assetType: String = AssetType.TEMPLATE_GROUP.value
}

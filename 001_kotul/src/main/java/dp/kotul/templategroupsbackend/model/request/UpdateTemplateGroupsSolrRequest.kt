/*
 * Groups several template group Solr updates under comId, usrId and unitIds, none of which may be
 * null.
 */
package dp.kotul.templategroupsbackend.model.request

data class UpdateTemplateGroupsSolrRequest(
        val comId: Int,
        val usrId: Int,
        val unitIds: List<String>,
        val templateGroups: List<UpdateTemplateGroupSolr>
)

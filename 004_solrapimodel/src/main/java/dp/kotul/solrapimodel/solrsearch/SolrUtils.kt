/*
 * Joins asset type, optional template type, id and laeId with underscores into a document id.
 */
package dp.kotul.solrapimodel.solrsearch

object SolrUtils {

    fun getUniqueSolrDocumentId(id: String, assetType: AssetType, templateType: String? = null, laeId: Int = 2): String {
        val solrDocumentUniqueId = StringBuilder("${assetType.value}_")
        // A null template type drops its part: TEMPLATE with id 7 gives TEMPLATE_7_2.
        if (templateType != null) {
            solrDocumentUniqueId.append("${templateType}_")
        }
        solrDocumentUniqueId.append("${id}_$laeId")
        return solrDocumentUniqueId.toString()
    }

}

/*
 * Names asset kinds; each value starts ids built by SolrUtils.
 */
package dp.kotul.solrapimodel.solrsearch

enum class AssetType(val value: String) {

    TEMPLATE("TEMPLATE"),

    TEMPLATE_GROUP("TEMPLATE_GROUP")

}

package dp.kotul.solrapiapplication.helper

/**
 * Logic to get Solr collection name
 */
interface CollectionHelper {
    /**
     * Builds the Solr collection name for language laeId and the current user's comId.
     */
    fun getCollection(laeId: Int): String
}

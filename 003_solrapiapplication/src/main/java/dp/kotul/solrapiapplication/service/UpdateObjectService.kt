package dp.kotul.solrapiapplication.service

/**
 * Turns update documents into JSON text for Solr.
 */
interface UpdateObjectService {
    /**
     * The document as the JSON object that Solr's update endpoint stores.
     */
    fun createJsonForUpdate(document: Any): String
}

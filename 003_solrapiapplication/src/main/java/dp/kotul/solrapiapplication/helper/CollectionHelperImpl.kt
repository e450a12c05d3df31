/*
 * Resolves the Solr collection name for the signed-in user's company and a language id by pairing
 * the user's comId with that language's short name from the full language list.
 */
package dp.kotul.solrapiapplication.helper

import dp.kotul.solrapiapplication.repository.LanguageRepository
import dp.kotul.starter.service.AuthorizationService
import org.springframework.http.HttpStatus
import org.springframework.stereotype.Component
import org.springframework.web.server.ResponseStatusException

/**
 * Implementation of Solr collection name logic
 */
@Component
class CollectionHelperImpl(
    val authService: AuthorizationService,
    val languageRepository: LanguageRepository
) : CollectionHelper {

    override fun getCollection(laeId: Int): String {
        val comId = authService.getUser().comId
        // Fetches every language and takes the first with a matching id; if none matches, the
        // request fails with 404. For example, comId 7 and short name "EN" give "com_id_7_en".
        val shortName = languageRepository.getLanguages().firstOrNull { it.id == laeId }?.shortName
            ?: throw ResponseStatusException(HttpStatus.NOT_FOUND, "Language $laeId not found")
//        collection name structure:
//        com_id_<value>_<language short name in lower case>
        return "com_id_${comId}_${shortName.toLowerCase()}"
    }
}

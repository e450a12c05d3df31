/*
 * Runs template searches through Solr for the current user, taking the laeId from the
 * authenticated user when the request leaves it null, then passing both to the search helper.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.jwt.model.User
import dp.kotul.starter.service.AuthorizationService
import dp.kotul.templategroupsbackend.helper.SolrSearchHelper
import dp.kotul.templategroupsbackend.model.solrsearch.SolrSearchRequest
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolrResponse
import org.springframework.stereotype.Component

@Component
class TemplateFacadeImpl(
    val authService: AuthorizationService,
    val solrSearchHelper: SolrSearchHelper
) : TemplateFacade {

    override fun getTemplatesSolr(solrSearchRequest: SolrSearchRequest): TemplateSolrResponse? {
        val user: User = authService.user
        // An explicit laeId in the request wins, and the user's value is only a fallback.
        val laeId = solrSearchRequest.laeId ?: user.laeId
        return solrSearchHelper.getSolrTemplatesResponse(laeId, solrSearchRequest)
    }
}

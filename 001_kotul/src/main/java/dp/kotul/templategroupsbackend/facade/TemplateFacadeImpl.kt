package dp.kotul.templategroupsbackend.facade

import dp.kotul.jwt.model.User
import dp.kotul.solrapimodel.SolrApiSearchParameters
import dp.kotul.solrapimodel.solrsearch.AssetType
import dp.kotul.starter.filter.RequestCorrelation
import dp.kotul.starter.service.AuthorizationService
import dp.kotul.templategroupsbackend.client.SolrApiClient
import dp.kotul.templategroupsbackend.helper.quotePhrase
import dp.kotul.templategroupsbackend.helper.sortClause
import dp.kotul.templategroupsbackend.model.solrsearch.SolrSearchRequest
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolrResponse
import org.springframework.stereotype.Component

@Component
class TemplateFacadeImpl(
    val authService: AuthorizationService,
    val solrApiClient: SolrApiClient
) : TemplateFacade {

    override fun getTemplatesSolr(solrSearchRequest: SolrSearchRequest): TemplateSolrResponse? {
        val accessToken = authService.validAuthorizationHeader
        val user: User = authService.user
        val correlationId = RequestCorrelation.getId()
        val laeId = solrSearchRequest.laeId ?: user.laeId
        return solrApiClient.getSolrTemplatesResponse(
            accessToken,
            correlationId,
            laeId,
            SolrApiSearchParameters(
                quotePhrase(solrSearchRequest.searchText),
                "+assetType:${AssetType.TEMPLATE.value}",
                null,
                listOf(sortClause(solrSearchRequest.sortBy, solrSearchRequest.sort)),
                solrSearchRequest.start,
                solrSearchRequest.rows
            )
        )
    }
}

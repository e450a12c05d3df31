/*
 * Runs Solr searches through SolrApiClient, each call carrying an authorization header and a
 * request correlation id. Search-request lookups quote the search text as one phrase, restrict
 * results to one asset type, and pass a checked sort clause with the request's paging. The
 * template-list lookup filters on each template's Solr document id instead. Its two-argument
 * overload reads the header and correlation id itself and delegates to the four-argument one,
 * which takes them from the caller.
 */
package dp.kotul.templategroupsbackend.helper

import dp.kotul.solrapimodel.SolrApiSearchParameters
import dp.kotul.solrapimodel.solrsearch.AssetType
import dp.kotul.solrapimodel.solrsearch.SolrUtils
import dp.kotul.starter.filter.RequestCorrelation
import dp.kotul.starter.service.AuthorizationService
import dp.kotul.templategroupsbackend.client.SolrApiClient
import dp.kotul.templategroupsbackend.model.entity.Template
import dp.kotul.templategroupsbackend.model.solrsearch.SolrSearchRequest
import dp.kotul.templategroupsbackend.model.solrsearch.tamplategroup.TemplateGroupSolrResponse
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolrResponse
import org.springframework.stereotype.Component

@Component
class SolrSearchHelperImpl(
    val authService: AuthorizationService,
    val solrApiClient: SolrApiClient
) : SolrSearchHelper {

    override fun getSolrTemplateGroupsResponse(
        laeId: Int,
        solrSearchRequest: SolrSearchRequest
    ): TemplateGroupSolrResponse? {
        // The header and correlation id are read on each call, not kept in fields.
        val accessToken = authService.getValidAuthorizationHeader()
        val correlationId = RequestCorrelation.getId()

        // Queries for the search text as one quoted phrase, filtered to template-group documents,
        // with start and rows from the request. An invalid sort makes sortClause throw before Solr
        // is called.
        return solrApiClient.getSolrTemplateGroupsResponse(
            accessToken, correlationId, laeId, SolrApiSearchParameters(
                quotePhrase(solrSearchRequest.searchText),
                "+assetType:${AssetType.TEMPLATE_GROUP.value}",
                null,
                listOf(sortClause(solrSearchRequest.sortBy, solrSearchRequest.sort)),
                solrSearchRequest.start,
                solrSearchRequest.rows
            )
        )
    }

    override fun getSolrTemplatesResponse(laeId: Int, solrSearchRequest: SolrSearchRequest): TemplateSolrResponse? {
        val accessToken = authService.getValidAuthorizationHeader()
        val correlationId = RequestCorrelation.getId()

        // Same shape as the group search, but the filter keeps only template documents.
        return solrApiClient.getSolrTemplatesResponse(
            accessToken, correlationId, laeId, SolrApiSearchParameters(
                quotePhrase(solrSearchRequest.searchText),
                "+assetType:${AssetType.TEMPLATE.value}",
                null,
                listOf(sortClause(solrSearchRequest.sortBy, solrSearchRequest.sort)),
                solrSearchRequest.start,
                solrSearchRequest.rows
            )
        )
    }

    override fun getSolrTemplatesResponse(laeId: Int, templates: List<Template>): TemplateSolrResponse? {
        val accessToken = authService.getValidAuthorizationHeader()
        val correlationId = RequestCorrelation.getId()

        // Forwards to the overload below with the header and correlation id just read.
        return getSolrTemplatesResponse(
            accessToken,
            correlationId,
            laeId,
            templates
        )
    }

    override fun getSolrTemplatesResponse(
        accessToken: String,
        correlationId: String,
        laeId: Int,
        templates: List<Template>
    ): TemplateSolrResponse? {
        return solrApiClient.getSolrTemplatesResponse(
            accessToken,
            correlationId,
            laeId,
            SolrApiSearchParameters(
                "\"\"*:*\"\"",
                // Filter query selecting the given templates by their Solr document ids
                templates.joinToString {
                    "id:\"" + SolrUtils.getUniqueSolrDocumentId(
                        it.templateExtId,
                        AssetType.TEMPLATE,
                        it.templateType.name,
                        laeId
                    ) + "\""
                },
                null,
                listOf("created_date ASC"),
                0,
                SOLR_TEMPLATES_DEFAULT_ROWS
            )
        )
    }
}

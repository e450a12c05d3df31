/*
 * Boots the whole application on a random port and drives its search and template-group endpoints
 * over HTTP. Before each test it seeds PostgreSQL languages and writes Solr documents directly.
 * Searches go to /v1/documents with laeId picking the language and a bearer token from TestTokens.
 * Their bodies carry numFound and docs at the top.
 */
package dp.kotul.solrapiapplication

import com.fasterxml.jackson.databind.JsonNode
import dp.kotul.jwt.TestTokens
import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.beans.factory.annotation.Value
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.boot.test.web.client.TestRestTemplate
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.HttpStatus
import org.springframework.http.MediaType
import org.springframework.jdbc.core.JdbcTemplate
import org.springframework.web.client.RestTemplate

/**
 * Runs against the Solr that stubs/solr launches with the cores com_id_7_en and com_id_7_de, and
 * against PostgreSQL; the token's user belongs to company 7.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class SolrApiApplicationTest(
    @Autowired val rest: TestRestTemplate,
    @Autowired val jdbcTemplate: JdbcTemplate,
    @Value("\${solr.url}") val solrUrl: String
) {

    @BeforeEach
    fun languagesAndDocuments() {
        // ON CONFLICT DO NOTHING lets this run before every test; ids 1 and 2 are the laeId values
        // the tests use.
        jdbcTemplate.update("INSERT INTO language (id, short_name) VALUES (1, 'EN'), (2, 'DE') ON CONFLICT DO NOTHING")
        // Three titles hold the adjacent words "winter campaign" and the fourth has them apart, so
        // a phrase query skips it. The third is a TEMPLATE_GROUP, so a TEMPLATE filter drops it.
        val documents = """[
            {"id": "TEMPLATE_CHILI_PRINT_t1_1", "assetType": "TEMPLATE", "title": "Winter campaign poster", "created_date": "2021-01-01T00:00:00Z"},
            {"id": "TEMPLATE_CHILI_PRINT_t2_1", "assetType": "TEMPLATE", "title": "Winter campaign banner", "created_date": "2020-01-01T00:00:00Z"},
            {"id": "TEMPLATE_GROUP_t3_1", "assetType": "TEMPLATE_GROUP", "title": "Winter campaign group", "created_date": "2019-01-01T00:00:00Z"},
            {"id": "TEMPLATE_CHILI_PRINT_t4_1", "assetType": "TEMPLATE", "title": "Campaign for winter", "created_date": "2018-01-01T00:00:00Z"}
        ]"""
        // This writes straight to company 7's English core without going through the application.
        // commit=true makes the documents searchable at once, and reposting the same ids replaces
        // them.
        RestTemplate().postForEntity("$solrUrl/com_id_7_en/update/json?commit=true", json(documents), String::class.java)
    }

    /**
     * A null token sends no Authorization header, which the 401 case relies on.
     */
    private fun json(body: String, token: String? = null) = HttpEntity(body, HttpHeaders().apply {
        contentType = MediaType.APPLICATION_JSON
        token?.let { add("Authorization", it) }
    })

    private fun search(laeId: Int, body: String, token: String? = TestTokens.bearer()) =
        rest.exchange("/v1/documents?laeId=$laeId", HttpMethod.POST, json(body, token), JsonNode::class.java)

    /**
     * Ids of the docs array, in the order Solr returned them.
     */
    private fun ids(response: JsonNode) = response["docs"].map { it["id"].asText() }

    @Test
    fun `documents are found by a quoted phrase, a filter and a sort`() {
        // Inside the raw string, \" is a JSON escape, so q is "winter campaign" in quotes, a
        // phrase query. The ascending date sort puts t2 (2020) before t1 (2021).
        val response = search(1, """{"q": "\"winter campaign\"", "fq": "+assetType:TEMPLATE", "sort": ["created_date ASC"]}""")

        assertThat(response.statusCode).isEqualTo(HttpStatus.OK)
        // Of the four seeded documents, only t1 and t2 pass both the phrase and the filter.
        assertThat(response.body!!["numFound"].asInt()).isEqualTo(2)
        assertThat(ids(response.body!!)).containsExactly("TEMPLATE_CHILI_PRINT_t2_1", "TEMPLATE_CHILI_PRINT_t1_1")
    }

    @Test
    fun `a search answers 404 for an unknown language and 401 without a token`() {
        // laeId 999 has no row in the language table.
        assertThat(search(999, """{"q": "winter"}""").statusCode).isEqualTo(HttpStatus.NOT_FOUND)
        assertThat(search(1, """{"q": "winter"}""", token = null).statusCode).isEqualTo(HttpStatus.UNAUTHORIZED)
    }

    @Test
    fun `an updated template group is written once per language`() {
        val update = """{"comId": 7, "usrId": 300, "templateGroups": [{"name": "Spring offers bundle", "templateGroupId": 9001,
            "templateCount": 2, "templateTypes": ["CHILI_PRINT"], "created": "2026-01-01T10:00:00Z", "modified": "2026-01-02T10:00:00Z"}]}"""

        // This sends the update through the application, unlike the direct Solr write in setup.
        val updated = rest.exchange("/v1/template-groups", HttpMethod.PUT, json(update, TestTokens.bearer()), String::class.java)

        assertThat(updated.statusCode).isEqualTo(HttpStatus.OK)
        val query = """{"q": "\"spring offers bundle\"", "fq": "+assetType:TEMPLATE_GROUP"}"""
        val english = search(1, query).body!!
        // The id is made of asset type, group id and language id, for example
        // TEMPLATE_GROUP_9001_1 for laeId 1.
        assertThat(ids(english)).containsExactly("TEMPLATE_GROUP_9001_1")
        // templateCount is stored as template_count_i, and created is stored as created_date
        // without change.
        assertThat(english["docs"][0]["template_count_i"].asInt()).isEqualTo(2)
        assertThat(english["docs"][0]["created_date"].asText()).isEqualTo("2026-01-01T10:00:00Z")
        // The same group is also indexed for language 2, with its own id ending in _2.
        assertThat(ids(search(2, query).body!!)).containsExactly("TEMPLATE_GROUP_9001_2")
    }
}

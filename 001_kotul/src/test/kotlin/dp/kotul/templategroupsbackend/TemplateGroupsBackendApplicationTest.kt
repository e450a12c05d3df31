/*
 * Runs template-groups-backend on a random port and calls it over HTTP with one bearer token, plus
 * direct calls on the facade. Each test stubs the template search afresh; a test removes templates
 * or variables from Solr by reassigning solrTemplates, which a new test instance resets. Most
 * tests create a group of p1 and w1, read it with laeId=1 so it gains Solr's variables, and update
 * it with the ids from that read. Captors check the parameters sent to solr-api, and a temporary
 * queue checks the RabbitMQ message.
 */
package dp.kotul.templategroupsbackend

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import dp.kotul.jwt.TestTokens
import dp.kotul.solrapimodel.SolrApiSearchParameters
import dp.kotul.solrapimodel.solrsearch.TemplateType
import dp.kotul.starter.filter.RequestAttr
import dp.kotul.templategroupsbackend.client.SolrApiClient
import dp.kotul.templategroupsbackend.exception.WrongTemplateGroupSetupException
import dp.kotul.templategroupsbackend.facade.TemplateGroupFacade
import dp.kotul.templategroupsbackend.model.entity.TemplateGroup
import dp.kotul.templategroupsbackend.model.entity.VariableSourceType
import dp.kotul.templategroupsbackend.model.request.TemplateGroupRequest
import dp.kotul.templategroupsbackend.model.request.TemplateRequest
import dp.kotul.templategroupsbackend.model.request.TemplateVariableRequest
import dp.kotul.templategroupsbackend.model.request.UpdateTemplateGroupsSolrRequest
import dp.kotul.templategroupsbackend.model.request.VariableSourceRequest
import dp.kotul.templategroupsbackend.model.solrsearch.SolrSearchRequest
import dp.kotul.templategroupsbackend.model.solrsearch.tamplategroup.TemplateGroupSolrResponse
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolr
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolrResponse
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolrVariable
import dp.kotul.templategroupsbackend.repository.TemplateGroupRepository
import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.anyInt
import org.mockito.ArgumentMatchers.anyString
import org.mockito.BDDMockito.given
import org.mockito.Mockito.verify
import org.springframework.amqp.core.BindingBuilder
import org.springframework.amqp.core.Queue
import org.springframework.amqp.core.TopicExchange
import org.springframework.amqp.rabbit.core.RabbitAdmin
import org.springframework.amqp.rabbit.core.RabbitTemplate
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.boot.test.mock.mockito.MockBean
import org.springframework.boot.test.web.client.TestRestTemplate
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.HttpStatus
import org.springframework.mock.web.MockHttpServletRequest
import org.springframework.web.context.request.RequestContextHolder
import org.springframework.web.context.request.ServletRequestAttributes
import java.time.Instant

/**
 * The backend as Spring wires it on PostgreSQL and RabbitMQ; solr-api is a mock whose template
 * search answers the templates of [solrTemplates] that the filter query names.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = ["spring.config.name=template-groups-backend"])
class TemplateGroupsBackendApplicationTest(
    @Autowired val rest: TestRestTemplate,
    @Autowired val facade: TemplateGroupFacade,
    @Autowired val rabbitAdmin: RabbitAdmin,
    @Autowired val rabbitTemplate: RabbitTemplate,
    @Autowired val mapper: ObjectMapper,
    @Autowired val templateGroupRepository: TemplateGroupRepository
) {
    @MockBean
    lateinit var solrApiClient: SolrApiClient

    private val token = TestTokens.bearer()

    /**
     * Mockito's any() gives null, which Kotlin refuses for a non-null parameter.
     */
    private fun anyParameters(): SolrApiSearchParameters = any(SolrApiSearchParameters::class.java) ?: SolrApiSearchParameters()

    /**
     * A Solr variable of type string with no default.
     */
    private fun variable(id: String, name: String, required: Boolean = false, maxLength: Int = 0) =
        TemplateSolrVariable(id, name, "string", null, required, maxLength)

    /**
     * p1 has a required headline with maxLength 20 and an optional footer with maxLength 10, plus
     * metadata the creative message must carry unchanged.
     */
    private val print = TemplateSolr(
        "TEMPLATE_CHILI_PRINT_p1_1", "Print flyer", "/thumb/p1", "/preview/p1", Instant.parse("2024-01-01T00:00:00Z"),
        listOf(variable("headline", "Headline", required = true, maxLength = 20), variable("footer", "Footer", maxLength = 10)),
        "{\"pages\":1}"
    )
    /**
     * w1 has one heading with maxLength 5 and no metadata.
     */
    private val webAd = TemplateSolr(
        "TEMPLATE_TACTIC_WEB_AD_w1_1", "Web banner", "/thumb/w1", "/preview/w1", Instant.parse("2024-02-01T00:00:00Z"),
        listOf(variable("heading", "Heading", maxLength = 5))
    )
    /**
     * A var so a test can take templates out of Solr midway.
     */
    private var solrTemplates = listOf(print, webAd)

    @BeforeEach
    fun solrApi() {
        // The filter query is the fourth argument; a template is returned when its id appears in
        // it in quotes, and total is always the whole list's size, e.g. 2 even when only p1
        // matches.
        given(solrApiClient.getSolrTemplatesResponse(anyString(), anyString(), anyInt(), anyParameters()))
            .willAnswer { invocation ->
                val filter = invocation.getArgument<SolrApiSearchParameters>(3).fq!!
                TemplateSolrResponse(solrTemplates.filter { filter.contains("\"${it.id}\"") }, solrTemplates.size)
            }
    }

    /**
     * One test sets request attributes on the test thread; resetting them keeps them from leaking
     * into the next test.
     */
    @AfterEach
    fun requestContext() = RequestContextHolder.resetRequestAttributes()

    private fun headers() = HttpHeaders().apply { add("Authorization", token) }

    /**
     * Every HTTP call sends the token.
     */
    private fun <T> call(method: HttpMethod, path: String, body: Any? = null, type: Class<T>) =
        rest.exchange(path, method, HttpEntity(body, headers()), type)

    private fun json(method: HttpMethod, path: String, body: Any? = null): JsonNode =
        call(method, path, body, JsonNode::class.java).body!!

    /**
     * The name is the ext id capitalised, headline giving Headline, and the flag after the null is
     * true only for headline.
     */
    private fun templateVariable(extId: String, id: Int? = null, included: Boolean = false, source: VariableSourceRequest? = null) =
        TemplateVariableRequest(id, extId, extId.capitalize(), included, null, extId == "headline", source)

    /**
     * p1 gets headline and old, which Solr does not have, and w1 no variables; both templates are
     * sent with null ids.
     */
    private fun createGroup(): JsonNode = json(HttpMethod.POST, "/template-groups", TemplateGroupRequest(null, "Spring", listOf(
        TemplateRequest(null, "p1", TemplateType.CHILI_PRINT, listOf(templateVariable("headline"), templateVariable("old")), 1),
        TemplateRequest(null, "w1", TemplateType.TACTIC_WEB_AD, emptyList(), 2)
    )))

    /**
     * Maps each ext id to its stored variable id over all templates; a repeated ext id keeps the
     * last id.
     */
    private fun variableIds(group: JsonNode) =
        group["templates"].flatMap { it["templateVariables"] }.associate { it["templateVariableExtId"].asText() to it["templateVariableId"].asInt() }

    /**
     * An update of a synchronised group: headline and footer included, heading taking its value
     * from footer, unless other variables are given.
     */
    private fun update(groupId: Int, group: JsonNode, footerIncluded: Boolean = true, footerSource: VariableSourceRequest? = null, headingMandatory: Boolean = false): Pair<HttpStatus, JsonNode> {
        // footer and heading have ids only if the group was read against Solr; otherwise they are
        // null here.
        val ids = variableIds(group)
        val templateIds = group["templates"].associate { it["templateExtId"].asText() to it["templateId"].asInt() }
        // heading's source names p1's footer: sourceId is p1's template id and sourceFieldId
        // footer's variable id, both as text, with 0 as the source's own id.
        val request = TemplateGroupRequest(groupId, "Spring offers", listOf(
            TemplateRequest(templateIds["p1"], "p1", TemplateType.CHILI_PRINT, listOf(
                templateVariable("headline", ids["headline"], included = true),
                templateVariable("footer", ids["footer"], included = footerIncluded, source = footerSource)
            ), 1),
            TemplateRequest(templateIds["w1"], "w1", TemplateType.TACTIC_WEB_AD, listOf(
                templateVariable("heading", ids["heading"], included = true,
                    source = VariableSourceRequest(0, templateIds["p1"].toString(), VariableSourceType.TEMPLATE, ids["footer"].toString()))
                    .copy(mandatoryExt = headingMandatory)
            ), 2)
        ))
        val response = call(HttpMethod.PUT, "/template-groups", request, JsonNode::class.java)
        // !! fails the test on a response without a body.
        return response.statusCode to response.body!!
    }

    /**
     * A created group, read once so that it holds the variables Solr has, then updated.
     */
    private fun updatedGroup(): Pair<Int, JsonNode> {
        val groupId = createGroup()["templateGroupId"].asInt()
        val group = json(HttpMethod.GET, "/template-groups/$groupId?laeId=1")
        // An update that fails here stops the calling test at once.
        assertThat(update(groupId, group).first).isEqualTo(HttpStatus.OK)
        return groupId to group
    }

    @Test
    fun `a created group comes back with its Solr templates, less what Solr dropped, plus the variables it added`() {
        val created = createGroup()
        val groupId = created["templateGroupId"].asInt()

        val requestCaptor = ArgumentCaptor.forClass(UpdateTemplateGroupsSolrRequest::class.java)
        // capture() returns null, so ?: gives Kotlin a non-null argument while the captor still
        // records the real one.
        verify(solrApiClient).updateSolrTemplateGroups(anyString(), anyString(), requestCaptor.capture() ?: UpdateTemplateGroupsSolrRequest(0, 0, emptyList(), emptyList()))
        assertThat(requestCaptor.value.templateGroups.single().templateGroupId).isEqualTo(groupId)
        // Two templates, p1 and w1.
        assertThat(requestCaptor.value.templateGroups.single().templateCount).isEqualTo(2)
        val group = json(HttpMethod.GET, "/template-groups/$groupId?laeId=1")
        val printVariables = group["templates"][0]["templateVariables"]
        assertThat(group["templates"].map { it["name"].asText() }).containsExactly("Print flyer", "Web banner")
        // old is gone and footer added, in Solr's order.
        assertThat(printVariables.map { it["templateVariableExtId"].asText() }).containsExactly("headline", "footer")
        // headline comes back included though the create request sent it as not included.
        assertThat(printVariables[0]["included"].asBoolean()).isTrue()
        assertThat(json(HttpMethod.GET, "/template-groups").map { it["templateGroupId"].asInt() }).contains(groupId)
        // With w1 out of the stub's answer the group answers only p1.
        solrTemplates = listOf(print)
        assertThat(json(HttpMethod.GET, "/template-groups/$groupId?laeId=1")["templates"].map { it["templateExtId"].asText() })
            .containsExactly("p1")
    }

    @Test
    fun `an update binds the included variables and answers 400 for a not included or transitive source`() {
        val groupId = createGroup()["templateGroupId"].asInt()
        val group = json(HttpMethod.GET, "/template-groups/$groupId?laeId=1")
        val webAdId = group["templates"][1]["templateId"].asInt()
        val headingId = variableIds(group)["heading"]

        // heading takes its value from footer, so footer sent as not included is refused.
        val notIncluded = update(groupId, group, footerIncluded = false)
        // footer taking its value from w1's heading while heading takes it from footer forms a
        // loop, refused as transitive.
        val transitive = update(groupId, group, footerSource = VariableSourceRequest(0, webAdId.toString(), VariableSourceType.TEMPLATE, headingId.toString()))
        val updated = update(groupId, group)

        assertThat(notIncluded.first).isEqualTo(HttpStatus.BAD_REQUEST)
        assertThat(notIncluded.second["message"].asText()).contains("You have to include template variable")
        assertThat(transitive.first).isEqualTo(HttpStatus.BAD_REQUEST)
        assertThat(transitive.second["message"].asText()).startsWith("Transitive dependency")
        assertThat(updated.first).isEqualTo(HttpStatus.OK)
        val heading = json(HttpMethod.GET, "/template-groups/$groupId?laeId=1")["templates"][1]["templateVariables"][0]
        // Source names come from Solr: the title of p1 and the display name of footer.
        assertThat(heading["variableSource"]["sourceName"].asText()).isEqualTo("Print flyer")
        assertThat(heading["variableSource"]["sourceFieldName"].asText()).isEqualTo("Footer")
    }

    @Test
    fun `a template that leaves Solr takes its group variables and the sources in it along`() {
        val (groupId) = updatedGroup()
        // Only w1 is left in Solr.
        solrTemplates = listOf(webAd)

        val group = call(HttpMethod.GET, "/template-groups/$groupId?laeId=1", type = JsonNode::class.java)

        assertThat(group.statusCode).isEqualTo(HttpStatus.OK)
        // heading's source pointed into p1, so it is null now.
        assertThat(group.body!!["templates"].single()["templateVariables"].single()["variableSource"].isNull).isTrue()
        // The group variables were only Headline and Footer, both of p1, as the renaming test
        // reads, so none remain.
        assertThat(json(HttpMethod.GET, "/template-groups/$groupId/variables?laeId=1")).isEmpty()
    }

    @Test
    fun `a variable included only now that a mandatory one takes its value from becomes a mandatory group variable`() {
        val groupId = createGroup()["templateGroupId"].asInt()
        val group = json(HttpMethod.GET, "/template-groups/$groupId?laeId=1")

        // footer is not mandatory in the request, but heading, which takes its value from footer,
        // is.
        assertThat(update(groupId, group, headingMandatory = true).first).isEqualTo(HttpStatus.OK)

        val footer = json(HttpMethod.GET, "/template-groups/$groupId/variables?laeId=1").single { it["name"].asText() == "Footer" }
        // Compare the renaming test, where heading is not mandatory and footer's mandatory is
        // false.
        assertThat(footer["mandatory"].asBoolean()).isTrue()
    }

    @Test
    fun `a group of another company is neither read nor changed`() {
        // Saved straight through the repository with a comId one above the token user's.
        val foreign = templateGroupRepository.save(TemplateGroup(name = "Foreign", comId = TestTokens.user.comId + 1, usrId = 1,
            created = Instant.now(), lastModified = Instant.now()))
        val id = foreign.templateGroupId

        val read = call(HttpMethod.GET, "/template-groups/$id?laeId=1", type = String::class.java)
        val updated = call(HttpMethod.PUT, "/template-groups", TemplateGroupRequest(id, "Taken", emptyList()), String::class.java)

        // Neither call gets a body back.
        assertThat(read.body).isNull()
        assertThat(updated.body).isNull()
        // The stored name is unchanged, so the PUT did nothing.
        assertThat(templateGroupRepository.findById(id).get().name).isEqualTo("Foreign")
    }

    @Test
    fun `group variables are read and renamed`() {
        val (groupId) = updatedGroup()

        val variables = json(HttpMethod.GET, "/template-groups/$groupId/variables?laeId=1")
        val footer = variables.single { it["name"].asText() == "Footer" }
        // Sends every field as read, with name and sortOrder overridden; on duplicate keys the
        // right-hand map wins.
        val renamed = mapper.convertValue(footer, Map::class.java) + mapOf("name" to "Closing line", "sortOrder" to 7)
        json(HttpMethod.PUT, "/template-groups/$groupId/variables", listOf(renamed))

        assertThat(variables.map { it["name"].asText() }).containsExactlyInAnyOrder("Headline", "Footer")
        // mandatoryExt carries Solr's required flag, true for headline, while mandatory, checked
        // next, is false for footer.
        assertThat(variables.single { it["name"].asText() == "Headline" }["mandatoryExt"].asBoolean()).isTrue()
        assertThat(footer["mandatory"].asBoolean()).isFalse()
        // The second read lists Headline before the renamed one, which has sortOrder 7.
        assertThat(json(HttpMethod.GET, "/template-groups/$groupId/variables?laeId=1").map { it["name"].asText() })
            .containsExactly("Headline", "Closing line")
    }

    @Test
    fun `a template's variables come with their names and types from Solr`() {
        val group = json(HttpMethod.GET, "/template-groups/${createGroup()["templateGroupId"].asInt()}?laeId=1")

        val variables = json(HttpMethod.GET, "/templates/${group["templates"][0]["templateId"].asInt()}/variables?laeId=1")

        assertThat(variables.map { it["name"].asText() }).containsExactlyInAnyOrder("Headline", "Footer")
        // The type string is the one the Solr variables carry.
        assertThat(variables.map { it["templateVariableExtType"].asText() }).containsOnly("string")
    }

    @Test
    fun `the detail of a group answers 409 once Solr lacks a bound variable`() {
        val (groupId) = updatedGroup()
        // facade is called outside an HTTP request, so the token and user are set as request
        // attributes on this thread by hand.
        RequestContextHolder.setRequestAttributes(ServletRequestAttributes(MockHttpServletRequest().apply {
            addHeader("Authorization", token)
            setAttribute(RequestAttr.USER.key, TestTokens.user)
        }))
        // The group search answers no documents and a total of 0.
        given(solrApiClient.getSolrTemplateGroupsResponse(anyString(), anyString(), anyInt(), anyParameters()))
            .willReturn(TemplateGroupSolrResponse(emptyList(), 0))

        // The detail is taken while Solr still has both of p1's variables.
        val detail = facade.getTemplateGroupDetail(groupId, 1)!!
        assertThat(facade.getTemplateGroupsSolr(SolrSearchRequest("spring \"a\""))!!.total).isEqualTo(0)
        val parameters = ArgumentCaptor.forClass(SolrApiSearchParameters::class.java)
        verify(solrApiClient).getSolrTemplateGroupsResponse(anyString(), anyString(), anyInt(), parameters.capture() ?: SolrApiSearchParameters())
        // The search text becomes one quoted phrase with its quotes escaped: spring "a" turns into
        // "spring \"a\"".
        assertThat(parameters.value.q).isEqualTo("\"spring \\\"a\\\"\"")
        // p1 now has only headline in Solr.
        solrTemplates = listOf(print.copy(templateVariables = print.templateVariables.take(1)), webAd)

        // The detail read before the change still holds both.
        assertThat(detail.templates[0].templateGroupVariables.map { it.name }).containsExactly("Headline", "Footer")
        assertThat(detail.templates[1].templateGroupVariables.single { it.name == "Footer" }.includedInCurrentTemplate).isTrue()
        // In w1 the footer group variable has heading's maxLength 5, not footer's 10 from p1.
        assertThat(detail.templates[1].templateGroupVariables.single { it.name == "Footer" }.maxLength).isEqualTo(5)
        // footer is bound in the group but missing from Solr, so the detail fails.
        assertThrows<WrongTemplateGroupSetupException> { facade.getTemplateGroupDetail(groupId, 1) }
    }

    @Test
    fun `a template search goes to solr-api as a quoted phrase over templates`() {
        val parameters = ArgumentCaptor.forClass(SolrApiSearchParameters::class.java)

        val found = json(HttpMethod.POST, "/templates", SolrSearchRequest("flyer \"a\"", "created_date", "ASC", 0, 5, 1))
        // A sort value holding a second field answers a 5xx and never reaches solr-api.
        val injected = call(HttpMethod.POST, "/templates", SolrSearchRequest("flyer", "created_date", "ASC, title DESC"), String::class.java)

        // verify expects one call, which confirms the rejected search made none.
        verify(solrApiClient).getSolrTemplatesResponse(anyString(), anyString(), anyInt(), parameters.capture() ?: SolrApiSearchParameters())
        assertThat(parameters.value.q).isEqualTo("\"flyer \\\"a\\\"\"")
        assertThat(parameters.value.fq).isEqualTo("+assetType:TEMPLATE")
        // Sort field and direction go as one entry.
        assertThat(parameters.value.sort).containsExactly("created_date ASC")
        // fq names no quoted id, so the stub returns no templates, yet numFound is 2, the stub's
        // total.
        assertThat(found["numFound"].asInt()).isEqualTo(2)
        assertThat(injected.statusCode.is5xxServerError).isTrue()
    }

    @Test
    fun `generating creatives publishes the message on the topic exchange`() {
        val exchange = TopicExchange("template.groups.messages")
        // Not durable, not exclusive and deleted when unused.
        val queue = Queue("template-groups-backend-test", false, false, true)
        rabbitAdmin.declareExchange(exchange)
        rabbitAdmin.declareQueue(queue)
        // Purging drops messages left from an earlier run so receive gets this test's.
        rabbitAdmin.purgeQueue(queue.name, false)
        // Only messages with routing key creative.generate reach the queue.
        rabbitAdmin.declareBinding(BindingBuilder.bind(queue).to(exchange).with("creative.generate"))
        val group = json(HttpMethod.GET, "/template-groups/${createGroup()["templateGroupId"].asInt()}?laeId=1")
        val headlineId = variableIds(group)["headline"]
        // headline is sent twice, the second time with a null value.
        val request = mapOf("templateGroupId" to group["templateGroupId"].asInt(), "templates" to listOf(mapOf(
            "templateId" to group["templates"][0]["templateId"].asInt(), "templateExtId" to "p1", "templateType" to "CHILI_PRINT",
            "name" to "Print flyer", "templateVariables" to listOf(
                mapOf("templateVariableId" to headlineId, "value" to "Hello", "includedInCurrentTemplate" to true),
                mapOf("templateVariableId" to headlineId, "value" to null, "includedInCurrentTemplate" to true)
            )
        )))

        assertThat(call(HttpMethod.POST, "/creatives/generate?laeId=1", request, String::class.java).statusCode).isEqualTo(HttpStatus.OK)

        // receive waits up to ten seconds; !! fails the test if nothing arrived.
        val message = mapper.readTree(rabbitTemplate.receive(queue.name, 10000)!!.body)
        assertThat(message["userInBaseMessage"]["comId"].asInt()).isEqualTo(TestTokens.user.comId)
        assertThat(message["languageId"].asInt()).isEqualTo(1)
        val template = message["templateGroup"]["templates"].single()
        // metaData is p1's meta_data from Solr.
        assertThat(template["metaData"].asText()).isEqualTo("{\"pages\":1}")
        // A single variable remains: the null-valued duplicate does not reach the message.
        assertThat(template["templateVariables"].single()["templateVariableExtId"].asText()).isEqualTo("headline")
        assertThat(template["templateVariables"].single()["value"].asText()).isEqualTo("Hello")
    }

    @Test
    fun `a request without a token answers 401`() {
        // No Authorization header is sent here.
        assertThat(rest.getForEntity("/template-groups", String::class.java).statusCode).isEqualTo(HttpStatus.UNAUTHORIZED)
    }
}

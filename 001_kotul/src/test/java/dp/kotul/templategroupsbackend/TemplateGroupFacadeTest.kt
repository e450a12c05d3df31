/*
 * Integration tests that run the template group facade against real repositories on a PostgreSQL
 * test database, while authorization and the Solr helper and client are mocked. Each test first
 * creates a group from a fixed create request, optionally updates it, and then stubs what the Solr
 * helper returns. It then reads the group back and compares the result with expected fixture data.
 * The order matters: the Solr stubs must be set before the read, because the read merges the
 * stored group with whatever the mocked Solr lookup reports.
 */
package dp.kotul.templategroupsbackend

import com.ninjasquad.springmockk.MockkBean

import dp.kotul.starter.service.AuthorizationService
import dp.kotul.templategroupsbackend.client.SolrApiClient
import dp.kotul.templategroupsbackend.data.TemplatesSolrData
import dp.kotul.templategroupsbackend.data.templategroup.TemplateGroupCreateData
import dp.kotul.templategroupsbackend.data.templategroup.TemplateGroupGetData
import dp.kotul.templategroupsbackend.data.templategroup.TemplateGroupUpdateData
import dp.kotul.templategroupsbackend.data.templategroupvariable.TemplateGroupVariableData
import dp.kotul.templategroupsbackend.exception.NotIncludedTemplateVariableException
import dp.kotul.templategroupsbackend.exception.TransitiveTemplateVariableDependencyException
import dp.kotul.templategroupsbackend.exception.WrongTemplateGroupSetupException
import dp.kotul.templategroupsbackend.facade.TemplateGroupFacadeImpl
import dp.kotul.templategroupsbackend.facade.TemplateGroupVariableFacadeImpl
import dp.kotul.templategroupsbackend.helper.SolrSearchHelper
import dp.kotul.templategroupsbackend.repository.TemplateGroupRepository
import dp.kotul.templategroupsbackend.repository.TemplateGroupVariableRepository
import dp.kotul.templategroupsbackend.repository.TemplateRepository
import dp.kotul.templategroupsbackend.repository.TemplateVariableRepository
import dp.kotul.templategroupsbackend.repository.VariableSourceRepository

import io.mockk.every

import javax.persistence.EntityManager

import org.assertj.core.api.Assertions.assertThat
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.context.annotation.Import
import org.springframework.test.annotation.DirtiesContext
import org.springframework.test.context.ActiveProfiles
import org.springframework.test.context.junit4.SpringRunner
import org.springframework.transaction.annotation.Transactional

/**
 * DirtiesContext rebuilds the Spring context before every test method, so MockkBean stubs never
 * carry over between tests. Transactional rolls back each test's database writes when the test
 * ends.
 */
@RunWith(SpringRunner::class)
@SpringBootTest(classes = [TemplateGroupsBackendApplication::class])
@DirtiesContext(classMode = DirtiesContext.ClassMode.BEFORE_EACH_TEST_METHOD )
@Import(PostgreSQLContainerDatabase::class)
@ActiveProfiles("repository-test", "test")
@Transactional
class TemplateGroupFacadeTest {

    /**
     * Real repository beans come from the context, so create and update calls really persist rows
     * that later reads in the same transaction can see.
     */
    @Autowired
    lateinit var templateGroupRepository: TemplateGroupRepository

    @Autowired
    lateinit var templateRepository: TemplateRepository

    @Autowired
    lateinit var templateVariableRepository: TemplateVariableRepository

    @Autowired
    lateinit var templateGroupVariableRepository: TemplateGroupVariableRepository

    @Autowired
    lateinit var variableSourceRepository: VariableSourceRepository

    /**
     * The entity manager is injected only to pass it to the group variable facade's constructor.
     */
    @Autowired
    lateinit var entityManager: EntityManager

    /**
     * Relaxed mocks replace these beans in the context: any call that has no stub returns a
     * default answer instead of throwing.
     */
    @MockkBean(relaxed = true)
    lateinit var authService: AuthorizationService

    @MockkBean(relaxed = true)
    lateinit var solrSearchHelper: SolrSearchHelper

    @MockkBean(relaxed = true)
    lateinit var solrApiClient: SolrApiClient

    lateinit var templateGroupFacade: TemplateGroupFacadeImpl

    lateinit var templateGroupVariableFacade: TemplateGroupVariableFacadeImpl

    @Before
    fun setup() {
        // The facades are built by hand, not injected, so they are wired to exactly these
        // repository beans and mocks, in constructor argument order.
        templateGroupFacade = TemplateGroupFacadeImpl(
            authService,
            templateGroupRepository,
            templateRepository,
            templateVariableRepository,
            templateGroupVariableRepository,
            variableSourceRepository,
            solrSearchHelper,
            solrApiClient)

        templateGroupVariableFacade = TemplateGroupVariableFacadeImpl(
            authService, entityManager, templateGroupRepository, templateGroupVariableRepository, solrSearchHelper
        )
    }

    @Test
    fun `should create and get template group with correct solr templates`() {
        //when
        val templateGroup = templateGroupFacade.createTemplateGroup(TemplateGroupCreateData.templateGroupCreateRequest)
        // The stub is set after creation and before the read, so getTemplateGroup receives the
        // canned Solr response from TemplatesSolrData.
        prepareGetSolrTemplates()

        //then
        val currentTemplateGroupResponse = templateGroupFacade.getTemplateGroup(templateGroup.templateGroupId, 2)
        // Field-by-field comparison checks each property of the response against the fixture
        // rather than relying on the response type's equals.
        assertThat(currentTemplateGroupResponse).isEqualToComparingFieldByField(TemplateGroupGetData.templateGroupGetResponse)
    }

    private fun prepareGetSolrTemplates() {
        // The stub matches only the four-argument overload of getSolrTemplatesResponse, whatever
        // the argument values are.
        every { solrSearchHelper.getSolrTemplatesResponse(any(), any(), any(), any()) } returns TemplatesSolrData.templateSolrResponse
    }

    /**
     * Nothing is created first, so the lookup of id 999 finds no group, and the facade is expected
     * to return null rather than throw.
     */
    @Test
    fun `should get null template group`() {
        //when
        val templateGroupDb = templateGroupFacade.getTemplateGroup(999, 2)

        //then
        assertThat(templateGroupDb).isNull()
    }

    @Test
    fun `should update template group with template group variables`() {
        //when
        val templateGroup = templateGroupFacade.createTemplateGroup(TemplateGroupCreateData.templateGroupCreateRequest)
        // The update runs in the same transaction as the create, so the later reads see the
        // updated group variables.
        templateGroupFacade.updateTemplateGroup(TemplateGroupUpdateData.templateGroupUpdateRequest)

        //then
        prepareGetSolrTemplates()
        val currentTemplateGroupResponse = templateGroupFacade.getTemplateGroup(templateGroup.templateGroupId, 2)
        assertThat(currentTemplateGroupResponse).isEqualToComparingFieldByField(TemplateGroupGetData.templateGroupGetResponse)

        // The variable facade goes through the two-argument overload of getSolrTemplatesResponse,
        // which MockK treats as a separate call needing its own stub; the four-argument stub above
        // does not match it.
        prepareGetSolrTemplatesByTemplateIds()
        val currentTemplateGroupVariablesResponse = templateGroupVariableFacade.getTemplateGroupVariables(templateGroup.templateGroupId, 2)
        // Unlike the group check, this compares with isEqualTo, so it relies on the equality of
        // the returned variables value.
        assertThat(currentTemplateGroupVariablesResponse).isEqualTo(TemplateGroupVariableData.templateGroupVariablesRequestResponse)
    }

    /**
     * JUnit 4 passes on the expected exception thrown from any line, so the create call must
     * finish normally for the test to prove that the update throws it.
     */
    @Test(expected = TransitiveTemplateVariableDependencyException::class)
    fun `should throw TransitiveTemplateVariableDependencyException during update template group`() {
        //when
        templateGroupFacade.createTemplateGroup(TemplateGroupCreateData.templateGroupCreateRequest)

        //then
        templateGroupFacade.updateTemplateGroup(TemplateGroupUpdateData.templateGroupTransitiveDependencyTemplateVariablesUpdateRequest)
    }


    /**
     * The create is the same as in the other tests; only the update request differs, so the
     * exception comes from validating that request's template variables.
     */
    @Test(expected = NotIncludedTemplateVariableException::class)
    fun `should throw NotIncludedTemplateVariableException during update template group`() {
        //when
        templateGroupFacade.createTemplateGroup(TemplateGroupCreateData.templateGroupCreateRequest)

        //then
        templateGroupFacade.updateTemplateGroup(TemplateGroupUpdateData.templateGroupNotIncludedTemplateVariablesUpdateRequest)
    }

    /**
     * This is the same stored state and Solr data as the removed-variables read further down,
     * which returns normally from getTemplateGroup. Here getTemplateGroupDetail must instead
     * reject the group once it has been updated with group variables.
     */
    @Test(expected = WrongTemplateGroupSetupException::class)
    fun `should throw WrongTemplateGroupSetupException during get template group detail`() {
        //when
        val templateGroup = templateGroupFacade.createTemplateGroup(TemplateGroupCreateData.templateGroupCreateRequest)
        templateGroupFacade.updateTemplateGroup(TemplateGroupUpdateData.templateGroupUpdateRequest)

        //then
        prepareGetSolrTemplatesWithRemovedVariables()
        // The exception is expected from this call, since the create and update before it already
        // succeed in the update test.
        templateGroupFacade.getTemplateGroupDetail(templateGroup.templateGroupId, 2)
    }

    /**
     * No Solr stub is set, so the facade gets the relaxed mock's default answer, and the expected
     * result is the response without templates.
     */
    @Test
    fun should_get_template_group_with_removed_templates__that_were_removed_from_solr() {
        //when
        val templateGroup = templateGroupFacade.createTemplateGroup(TemplateGroupCreateData.templateGroupCreateRequest)

        //then
        val currentTemplateGroupResponse = templateGroupFacade.getTemplateGroup(templateGroup.templateGroupId, 2)
        // The group row still exists in the database, but the response is checked to contain none
        // of its templates.
        assertThat(currentTemplateGroupResponse).isEqualToComparingFieldByField(TemplateGroupGetData.templateGroupGetResponseWithoutTemplates)
    }

    @Test
    fun should_get_template_group_with_removed_template_variables__that_were_removed_from_solr() {
        //when
        val templateGroup = templateGroupFacade.createTemplateGroup(TemplateGroupCreateData.templateGroupCreateRequest)

        //then
        prepareGetSolrTemplatesWithRemovedVariables()
        val currentTemplateGroupResponse = templateGroupFacade.getTemplateGroup(templateGroup.templateGroupId, 2)
        assertThat(currentTemplateGroupResponse).isEqualToComparingFieldByField(TemplateGroupGetData.templateGroupGetResponseAfterRemovedVariables)
    }

    @Test
    fun should_get_template_group_with_added_template_variables__that_were_added_to_solr() {
        //when
        val templateGroup = templateGroupFacade.createTemplateGroup(TemplateGroupCreateData.templateGroupCreateRequest)

        //then
        prepareGetSolrTemplatesWithAddedVariables()
        val currentTemplateGroupResponse = templateGroupFacade.getTemplateGroup(templateGroup.templateGroupId, 2)
        assertThat(currentTemplateGroupResponse).isEqualToComparingFieldByField(TemplateGroupGetData.templateGroupGetResponseAfterAddedVariables)
    }

    @Test
    fun `should get template group with removed template and added removed template variables`() {
        //when
        val templateGroup = templateGroupFacade.createTemplateGroup(TemplateGroupCreateData.templateGroupCreateRequest)

        //then
        prepareGetSolrTemplatesWithRemovedTemplateAddedRemovedVariables()
        val currentTemplateGroupResponse = templateGroupFacade.getTemplateGroup(templateGroup.templateGroupId, 2)
        assertThat(currentTemplateGroupResponse).isEqualToComparingFieldByField(TemplateGroupGetData.templateGroupGetResponseAfterRemovedTemplateAddedRemovedVariables)
    }

    private fun prepareGetSolrTemplatesAfterTemplateRemove() {
        every { solrSearchHelper.getSolrTemplatesResponse(any(), any(), any(), any()) } returns TemplatesSolrData.templateSolrResponseAfterRemovedTemplate
    }

    private fun prepareGetSolrTemplatesByTemplateIds() {
        // Only the two-argument overload is stubbed here, so four-argument calls keep whatever
        // stub the test set earlier.
        every { solrSearchHelper.getSolrTemplatesResponse(any(), any()) } returns TemplatesSolrData.templateSolrResponse
    }

    private fun prepareGetSolrTemplatesWithRemovedVariables() {
        // Each of these helpers replaces the four-argument stub, so only the last one called
        // before a read decides what that read sees.
        every { solrSearchHelper.getSolrTemplatesResponse(any(), any(), any(), any()) } returns TemplatesSolrData.templateSolrResponseWithRemovedVariables
    }

    private fun prepareGetSolrTemplatesWithAddedVariables() {
        every { solrSearchHelper.getSolrTemplatesResponse(any(), any(), any(), any()) } returns TemplatesSolrData.templateSolrResponseWithAddedVariables
    }

    private fun prepareGetSolrTemplatesWithRemovedTemplateAddedRemovedVariables() {
        every { solrSearchHelper.getSolrTemplatesResponse(any(), any(), any(), any()) } returns TemplatesSolrData.templateSolrResponseWithRemovedTemplateAndAddedRemovedVariables
    }
}

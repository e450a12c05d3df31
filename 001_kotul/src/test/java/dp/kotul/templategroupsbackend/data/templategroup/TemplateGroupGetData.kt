/*
 * Builds fixed, read-only TemplateGroupResponse trees for one template group (id 1, name "Test")
 * in seven states, running from a baseline through shared, sourced, added and removed variables
 * and dropped templates to a group with no templates. Each tree nests TemplateResponse objects,
 * and each of those holds a list of TemplateVariableResponse objects, some with a
 * VariableSourceResponse attached. Every state reuses the same template ids, internal ids, names,
 * URLs and timestamps, so two states differ only in which templates and variables are listed and
 * in their sharing flags, defaults and sources. Lists keep the order they are written in, so
 * templates always appear as ids 1, 3, 2 rather than sorted. Two top-level constants sit beside
 * the object for callers that need ids outside these trees.
 */
package dp.kotul.templategroupsbackend.data.templategroup

import dp.kotul.solrapimodel.solrsearch.TemplateType
import dp.kotul.templategroupsbackend.model.entity.VariableSourceType
import dp.kotul.templategroupsbackend.model.response.TemplateGroupResponse
import dp.kotul.templategroupsbackend.model.response.TemplateResponse
import dp.kotul.templategroupsbackend.model.response.TemplateVariableResponse
import dp.kotul.templategroupsbackend.model.response.VariableSourceResponse

import java.time.Instant

/**
 * Compile-time Int constant at package top level, so callers use it directly rather than through
 * TemplateGroupGetData. Its value 999 differs from group id 1, the only group id any fixture in
 * this file carries. It also differs from every template and variable id here, the largest of
 * which is 15.
 */
const val nonExistingTemplateGroupId = 999
/**
 * Compile-time Int constant at package top level, reachable without the object qualifier. Nothing
 * in this file reads it, and none of the fixtures below is built from it.
 */
const val laeId = 2


/**
 * As a Kotlin object it has one instance, and each val is built once when the object is first
 * used, so all callers share the same response instances. Lists come from listOf and are exposed
 * as read-only List types. Across all fixtures, a template id always comes with the same
 * internalTemplateId, templateType, name, URLs and modificationTime. A variable id always comes
 * with the same name, label and type, except id 13, which belongs to a different variable in two
 * of the fixtures below.
 */
object TemplateGroupGetData {

    /**
     * Baseline state with templates listed as 1, 3, 2. Template 1 (CHILI_PRINT) holds variables
     * 1–5, template 3 (CHILI_PRINT) holds 8–11, and template 2 (TACTIC_WEB_AD) holds 6 and 7.
     * Variable ids follow the template that owns them rather than list position, so 6 and 7 appear
     * last. Only variable 10 is shared and only it passes required = true; no variable has a
     * source. Template 2's variables use type "TEXT", the others "string". Templates 1 and 2 omit
     * defaultValue, so the constructor default applies to them, while template 3 passes "false",
     * "true", "" and "" explicitly.
     */
    val templateGroupGetResponse = TemplateGroupResponse(
            id = 1,
            name = "Test",
            templateResponses = listOf(
                    TemplateResponse(
                            id = 1,
                            internalTemplateId = "132e6e51-aa3e-4985-a428-84648a7ad389",
                            templateType = TemplateType.CHILI_PRINT,
                            name = "Ad 135x190-1539853001308",
                            previewUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            thumbnailUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            modificationTime = Instant.parse("2020-07-01T14:14:34.747Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf(
                                    TemplateVariableResponse(
                                            id = 1,
                                            name = "user:COMPANY_NAME",
                                            label = "Company name",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 2,
                                            name = "max-width-increase",
                                            label = "max-width-increase",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 3,
                                            name = "max-height-increase",
                                            label = "max-height-increase",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 4,
                                            name = "min-scaling",
                                            label = "min-scaling",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 5,
                                            name = "max-scaling",
                                            label = "max-scaling",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    )
                            )
                    ),
                    TemplateResponse(
                            id = 3,
                            internalTemplateId = "3897d79a-d5b7-45fc-a806-84a5ab6a68fe",
                            templateType = TemplateType.CHILI_PRINT,
                            name = "M55_Tucson FL",
                            previewUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            thumbnailUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            modificationTime = Instant.parse("2020-07-31T13:48:33Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf(
                                    TemplateVariableResponse(
                                            id = 8,
                                            name = "document-bleed",
                                            label = "document-bleed",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null,
                                            defaultValue = "false"
                                    ),
                                    TemplateVariableResponse(
                                            id = 9,
                                            name = "bleed-marks-enabled",
                                            label = "bleed-marks-enabled",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null,
                                            defaultValue = "true"
                                    ),
                                    TemplateVariableResponse(
                                            id = 10,
                                            name = "mandatory-variable",
                                            label = "MANDATORY_VARIABLE!",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null,
                                            defaultValue = "",
                                            required = true
                                    ),
                                    TemplateVariableResponse(
                                            id = 11,
                                            name = "maxLength-variable",
                                            label = "maxLength-variable",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null,
                                            defaultValue = ""
                                    )
                            )
                    ),
                    TemplateResponse(
                            id = 2,
                            internalTemplateId = "825ccd4116a8b7237899d6ab2aa0e3b6",
                            templateType = TemplateType.TACTIC_WEB_AD,
                            name = "Test",
                            previewUrl = "https://picsum.photos/160/600",
                            thumbnailUrl = "https://picsum.photos/160/600",
                            modificationTime = Instant.parse("2020-06-19T07:52:28.332Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf(
                                    TemplateVariableResponse(
                                            id = 6,
                                            name = "myCustomHeading",
                                            label = "myCustomHeading",
                                            type = "TEXT",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 7,
                                            name = "myCustomMessage",
                                            label = "myCustomMessage",
                                            type = "TEXT",
                                            isShared = false,
                                            variableSource = null
                                    )
                            )
                    )
            )
    )

    /**
     * Same three templates and order as the baseline, but all 11 variables have isShared = true.
     * Three carry a VariableSourceResponse, one for each VariableSourceType used in this file:
     * variable 1 TEMPLATE, variable 4 USER_DATA and variable 6 UNIT_DATA, with first arguments 1,
     * 2 and 3. Variable 1's source passes "2", "6", "Test" and "myCustomHeading", the same values
     * as template 2's id and name and variable 6's id and name in this group. The USER_DATA source
     * passes null in the fourth and sixth positions, where the other two pass strings. Variables 1
     * and 6 pass defaultValue = null explicitly, and variable 10 stays required.
     */
    val templateGroupWithAllIncludedVariablesGetResponse = TemplateGroupResponse(
            id = 1,
            name = "Test",
            templateResponses = listOf(
                    TemplateResponse(
                            id = 1,
                            internalTemplateId = "132e6e51-aa3e-4985-a428-84648a7ad389",
                            templateType = TemplateType.CHILI_PRINT,
                            name = "Ad 135x190-1539853001308",
                            previewUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            thumbnailUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            modificationTime = Instant.parse("2020-07-01T14:14:34.747Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf(
                                    TemplateVariableResponse(
                                            id = 1,
                                            name = "user:COMPANY_NAME",
                                            label = "Company name",
                                            type = "string",
                                            isShared = true,
                                            variableSource = VariableSourceResponse(1, "2", VariableSourceType.TEMPLATE, "6", "Test", "myCustomHeading"),
                                            defaultValue = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 2,
                                            name = "max-width-increase",
                                            label = "max-width-increase",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 3,
                                            name = "max-height-increase",
                                            label = "max-height-increase",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 4,
                                            name = "min-scaling",
                                            label = "min-scaling",
                                            type = "string",
                                            isShared = true,
                                            variableSource = VariableSourceResponse(2, "user_id", VariableSourceType.USER_DATA, null, "user test name", null)
                                    ),
                                    TemplateVariableResponse(
                                            id = 5,
                                            name = "max-scaling",
                                            label = "max-scaling",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null
                                    )
                            )
                    ),
                    TemplateResponse(
                            id = 3,
                            internalTemplateId = "3897d79a-d5b7-45fc-a806-84a5ab6a68fe",
                            templateType = TemplateType.CHILI_PRINT,
                            name = "M55_Tucson FL",
                            previewUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            thumbnailUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            modificationTime = Instant.parse("2020-07-31T13:48:33Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf(
                                    TemplateVariableResponse(
                                            id = 8,
                                            name = "document-bleed",
                                            label = "document-bleed",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null,
                                            defaultValue = "false"
                                    ),
                                    TemplateVariableResponse(
                                            id = 9,
                                            name = "bleed-marks-enabled",
                                            label = "bleed-marks-enabled",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null,
                                            defaultValue = "true"
                                    ),
                                    TemplateVariableResponse(
                                            id = 10,
                                            name = "mandatory-variable",
                                            label = "MANDATORY_VARIABLE!",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null,
                                            defaultValue = "",
                                            required = true
                                    ),
                                    TemplateVariableResponse(
                                            id = 11,
                                            name = "maxLength-variable",
                                            label = "maxLength-variable",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null,
                                            defaultValue = ""
                                    )
                            )
                    ),
                    TemplateResponse(
                            id = 2,
                            internalTemplateId = "825ccd4116a8b7237899d6ab2aa0e3b6",
                            templateType = TemplateType.TACTIC_WEB_AD,
                            name = "Test",
                            previewUrl = "https://picsum.photos/160/600",
                            thumbnailUrl = "https://picsum.photos/160/600",
                            modificationTime = Instant.parse("2020-06-19T07:52:28.332Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf(
                                    TemplateVariableResponse(
                                            id = 6,
                                            name = "myCustomHeading",
                                            label = "myCustomHeading",
                                            type = "TEXT",
                                            isShared = true,
                                            variableSource = VariableSourceResponse(3, "1", VariableSourceType.UNIT_DATA, "2", "unit test name", "unit attribute test name"),
                                            defaultValue = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 7,
                                            name = "myCustomMessage",
                                            label = "myCustomMessage",
                                            type = "TEXT",
                                            isShared = true,
                                            variableSource = null
                                    )
                            )
                    )
            )
    )

    /**
     * Template 2 is gone, and templates 1 and 3 remain in the same order. Variable 1 is unshared
     * and has no source here, whereas in the all-included fixture its TEMPLATE source carried
     * template 2's values. Variable 6, the other sourced variable there, is absent along with
     * template 2. Variables 2–5 stay shared, and variable 4 keeps its USER_DATA source unchanged,
     * so the only source that disappears from a remaining variable is the one whose values matched
     * template 2. In template 3, variables 8 and 10 are shared while 9 and 11 are not; 10 stays
     * required.
     */
    val templateGroupWithRemovedTemplateAndNotIncludedVariablesGetResponse = TemplateGroupResponse(
            id = 1,
            name = "Test",
            templateResponses = listOf(
                    TemplateResponse(
                            id = 1,
                            internalTemplateId = "132e6e51-aa3e-4985-a428-84648a7ad389",
                            templateType = TemplateType.CHILI_PRINT,
                            name = "Ad 135x190-1539853001308",
                            previewUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            thumbnailUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            modificationTime = Instant.parse("2020-07-01T14:14:34.747Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf(
                                    TemplateVariableResponse(
                                            id = 1,
                                            name = "user:COMPANY_NAME",
                                            label = "Company name",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 2,
                                            name = "max-width-increase",
                                            label = "max-width-increase",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 3,
                                            name = "max-height-increase",
                                            label = "max-height-increase",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 4,
                                            name = "min-scaling",
                                            label = "min-scaling",
                                            type = "string",
                                            isShared = true,
                                            variableSource = VariableSourceResponse(2, "user_id", VariableSourceType.USER_DATA, null, "user test name", null)
                                    ),
                                    TemplateVariableResponse(
                                            id = 5,
                                            name = "max-scaling",
                                            label = "max-scaling",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null
                                    )
                            )
                    ),
                    TemplateResponse(
                            id = 3,
                            internalTemplateId = "3897d79a-d5b7-45fc-a806-84a5ab6a68fe",
                            templateType = TemplateType.CHILI_PRINT,
                            name = "M55_Tucson FL",
                            previewUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            thumbnailUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            modificationTime = Instant.parse("2020-07-31T13:48:33Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf(
                                    TemplateVariableResponse(
                                            id = 8,
                                            name = "document-bleed",
                                            label = "document-bleed",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null,
                                            defaultValue = "false"
                                    ),
                                    TemplateVariableResponse(
                                            id = 9,
                                            name = "bleed-marks-enabled",
                                            label = "bleed-marks-enabled",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null,
                                            defaultValue = "true"
                                    ),
                                    TemplateVariableResponse(
                                            id = 10,
                                            name = "mandatory-variable",
                                            label = "MANDATORY_VARIABLE!",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null,
                                            defaultValue = "",
                                            required = true
                                    ),
                                    TemplateVariableResponse(
                                            id = 11,
                                            name = "maxLength-variable",
                                            label = "maxLength-variable",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null,
                                            defaultValue = ""
                                    )
                            )
                    )
            )
    )


    /**
     * All three templates remain in order 1, 3, 2, and every template field equals the baseline
     * except templateVariables, which is an empty list for each. The templates themselves are
     * kept, unlike templateGroupGetResponseWithoutTemplates at the end of the object, where the
     * template list itself is empty.
     */
    val templateGroupGetResponseAfterRemovedVariables = TemplateGroupResponse(
            id = 1,
            name = "Test",
            templateResponses = listOf(
                    TemplateResponse(
                            id = 1,
                            internalTemplateId = "132e6e51-aa3e-4985-a428-84648a7ad389",
                            templateType = TemplateType.CHILI_PRINT,
                            name = "Ad 135x190-1539853001308",
                            previewUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            thumbnailUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            modificationTime = Instant.parse("2020-07-01T14:14:34.747Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf()
                    ),
                    TemplateResponse(
                            id = 3,
                            internalTemplateId = "3897d79a-d5b7-45fc-a806-84a5ab6a68fe",
                            templateType = TemplateType.CHILI_PRINT,
                            name = "M55_Tucson FL",
                            previewUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            thumbnailUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            modificationTime = Instant.parse("2020-07-31T13:48:33Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf()
                    ),
                    TemplateResponse(
                            id = 2,
                            internalTemplateId = "825ccd4116a8b7237899d6ab2aa0e3b6",
                            templateType = TemplateType.TACTIC_WEB_AD,
                            name = "Test",
                            previewUrl = "https://picsum.photos/160/600",
                            thumbnailUrl = "https://picsum.photos/160/600",
                            modificationTime = Instant.parse("2020-06-19T07:52:28.332Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf()
                    )
            )
    )


    /**
     * Baseline plus four unshared, unsourced variables, each appended after its template's
     * existing ones. Template 1 gains id 12 "test-variable", template 3 gains id 15
     * "test-variable" with defaultValue "", and template 2 gains ids 13 "testVariable" and 14
     * "testVariable1" of type "TEXT". The new ids run 12, 13, 14, 15 across templates 1, 2, 2, 3,
     * not in the 1, 3, 2 listing order. The name "test-variable" appears in two templates with
     * different ids, so in this data a name identifies a variable only within its template. All
     * original variables keep their baseline flags.
     */
    val templateGroupGetResponseAfterAddedVariables = TemplateGroupResponse(
            id = 1,
            name = "Test",
            templateResponses = listOf(
                    TemplateResponse(
                            id = 1,
                            internalTemplateId = "132e6e51-aa3e-4985-a428-84648a7ad389",
                            templateType = TemplateType.CHILI_PRINT,
                            name = "Ad 135x190-1539853001308",
                            previewUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            thumbnailUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            modificationTime = Instant.parse("2020-07-01T14:14:34.747Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf(
                                    TemplateVariableResponse(
                                            id = 1,
                                            name = "user:COMPANY_NAME",
                                            label = "Company name",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 2,
                                            name = "max-width-increase",
                                            label = "max-width-increase",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 3,
                                            name = "max-height-increase",
                                            label = "max-height-increase",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 4,
                                            name = "min-scaling",
                                            label = "min-scaling",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 5,
                                            name = "max-scaling",
                                            label = "max-scaling",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 12,
                                            name = "test-variable",
                                            label = "test-variable",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    )
                            )
                    ),
                    TemplateResponse(
                            id = 3,
                            internalTemplateId = "3897d79a-d5b7-45fc-a806-84a5ab6a68fe",
                            templateType = TemplateType.CHILI_PRINT,
                            name = "M55_Tucson FL",
                            previewUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            thumbnailUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            modificationTime = Instant.parse("2020-07-31T13:48:33Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf(
                                    TemplateVariableResponse(
                                            id = 8,
                                            name = "document-bleed",
                                            label = "document-bleed",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null,
                                            defaultValue = "false"
                                    ),
                                    TemplateVariableResponse(
                                            id = 9,
                                            name = "bleed-marks-enabled",
                                            label = "bleed-marks-enabled",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null,
                                            defaultValue = "true"
                                    ),
                                    TemplateVariableResponse(
                                            id = 10,
                                            name = "mandatory-variable",
                                            label = "MANDATORY_VARIABLE!",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null,
                                            defaultValue = "",
                                            required = true
                                    ),
                                    TemplateVariableResponse(
                                            id = 11,
                                            name = "maxLength-variable",
                                            label = "maxLength-variable",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null,
                                            defaultValue = ""
                                    ),
                                    TemplateVariableResponse(
                                            id = 15,
                                            name = "test-variable",
                                            label = "test-variable",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null,
                                            defaultValue = ""
                                    )
                            )
                    ),
                    TemplateResponse(
                            id = 2,
                            internalTemplateId = "825ccd4116a8b7237899d6ab2aa0e3b6",
                            templateType = TemplateType.TACTIC_WEB_AD,
                            name = "Test",
                            previewUrl = "https://picsum.photos/160/600",
                            thumbnailUrl = "https://picsum.photos/160/600",
                            modificationTime = Instant.parse("2020-06-19T07:52:28.332Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf(
                                    TemplateVariableResponse(
                                            id = 6,
                                            name = "myCustomHeading",
                                            label = "myCustomHeading",
                                            type = "TEXT",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 7,
                                            name = "myCustomMessage",
                                            label = "myCustomMessage",
                                            type = "TEXT",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 13,
                                            name = "testVariable",
                                            label = "testVariable",
                                            type = "TEXT",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 14,
                                            name = "testVariable1",
                                            label = "testVariable1",
                                            type = "TEXT",
                                            isShared = false,
                                            variableSource = null
                                    )
                            )
                    )
            )
    )

    /**
     * Template 2 is dropped, and both remaining templates change their variables. Template 1 loses
     * variables 3 and 5 and gains id 12 "test-variable", leaving ids 1, 2, 4, 12. Template 3 keeps
     * 8–11 as in the baseline and gains "test-variable" with defaultValue "" under id 13. In
     * templateGroupGetResponseAfterAddedVariables, the same name in template 3 has id 15 and id 13
     * is template 2's "testVariable", so ids of added variables cannot be matched between these
     * two fixtures. Sharing follows the baseline, where only variable 10 is shared and required.
     */
    val templateGroupGetResponseAfterRemovedTemplateAddedRemovedVariables = TemplateGroupResponse(
            id = 1,
            name = "Test",
            templateResponses = listOf(
                    TemplateResponse(
                            id = 1,
                            internalTemplateId = "132e6e51-aa3e-4985-a428-84648a7ad389",
                            templateType = TemplateType.CHILI_PRINT,
                            name = "Ad 135x190-1539853001308",
                            previewUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            thumbnailUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            modificationTime = Instant.parse("2020-07-01T14:14:34.747Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf(
                                    TemplateVariableResponse(
                                            id = 1,
                                            name = "user:COMPANY_NAME",
                                            label = "Company name",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 2,
                                            name = "max-width-increase",
                                            label = "max-width-increase",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 4,
                                            name = "min-scaling",
                                            label = "min-scaling",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    ),
                                    TemplateVariableResponse(
                                            id = 12,
                                            name = "test-variable",
                                            label = "test-variable",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null
                                    )
                            )
                    ),
                    TemplateResponse(
                            id = 3,
                            internalTemplateId = "3897d79a-d5b7-45fc-a806-84a5ab6a68fe",
                            templateType = TemplateType.CHILI_PRINT,
                            name = "M55_Tucson FL",
                            previewUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            thumbnailUrl = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                            modificationTime = Instant.parse("2020-07-31T13:48:33Z"),
                            previewUpdateRequiredCount = 0,
                            templateVariables = listOf(
                                    TemplateVariableResponse(
                                            id = 8,
                                            name = "document-bleed",
                                            label = "document-bleed",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null,
                                            defaultValue = "false"
                                    ),
                                    TemplateVariableResponse(
                                            id = 9,
                                            name = "bleed-marks-enabled",
                                            label = "bleed-marks-enabled",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null,
                                            defaultValue = "true"
                                    ),
                                    TemplateVariableResponse(
                                            id = 10,
                                            name = "mandatory-variable",
                                            label = "MANDATORY_VARIABLE!",
                                            type = "string",
                                            isShared = true,
                                            variableSource = null,
                                            defaultValue = "",
                                            required = true
                                    ),
                                    TemplateVariableResponse(
                                            id = 11,
                                            name = "maxLength-variable",
                                            label = "maxLength-variable",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null,
                                            defaultValue = ""
                                    ),
                                    TemplateVariableResponse(
                                            id = 13,
                                            name = "test-variable",
                                            label = "test-variable",
                                            type = "string",
                                            isShared = false,
                                            variableSource = null,
                                            defaultValue = ""
                                    )
                            )
                    )
            )
    )


    /**
     * Same group id 1 and name "Test" as every other fixture, but templateResponses is an empty
     * list, so the group exists with no template at all. This differs from
     * templateGroupGetResponseAfterRemovedVariables, where all three templates remain and only
     * their variable lists are empty.
     */
    val templateGroupGetResponseWithoutTemplates = TemplateGroupResponse(
            id = 1,
            name = "Test",
            templateResponses = listOf()
    )
}

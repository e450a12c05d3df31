/*
 * Serves a read-only HTTP endpoint that returns one template's variables as JSON. The handler
 * takes the template id from the path and a language id from the query string, then returns
 * TemplateVariableFacade's list unchanged. The Swagger annotations only document the endpoint.
 */
package dp.kotul.templategroupsbackend.controller

import dp.kotul.starter.global.DefaultApiResponses
import dp.kotul.templategroupsbackend.facade.TemplateVariableFacade
import dp.kotul.templategroupsbackend.model.response.TemplateVariableBasicResponse
import io.swagger.annotations.Api
import io.swagger.annotations.ApiOperation
import io.swagger.annotations.ApiParam
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RequestParam
import org.springframework.web.bind.annotation.RestController

@Api(
    tags = arrayOf("Template variables"),
    description = "Provides API for template variables operations"
)
@DefaultApiResponses
@RestController
@RequestMapping(value = ["/templates"], produces = arrayOf("application/json"))
class TemplateVariableController(
    val templateVariableFacade: TemplateVariableFacade
) {
    @ApiOperation(
        value = "Get template variables basic",
        notes = "Returns template variables with basic information defined by template id"
    )
    /**
     * Joined to the class-level "/templates" mapping, this answers GET
     * /templates/{templateId}/variables.
     */
    @GetMapping("{templateId}/variables")
    fun getTemplateVariablesBasic(
        @ApiParam(
            value = "Template ID",
            required = true
        ) @PathVariable
        templateId: Int,
        @ApiParam(
            value = "Language ID",
            required = false
        ) @RequestParam
        laeId: Int?
    ): List<TemplateVariableBasicResponse> {
        // A null laeId is passed on to the facade as is, and the controller does no filtering of
        // its own.
        return templateVariableFacade.getTemplateVariables(templateId, laeId)
    }
}

/*
 * Serves the variables of one template group at /template-groups/{templateGroupId}/variables. This
 * shares the class-level prefix with TemplateGroupController, so the sub-paths in both controllers
 * must not collide. GET and PUT use the same TemplateGroupVariableRequestResponse shape, which
 * lets a client read the list, edit it and send it back. Both methods pass the path id and the
 * other arguments straight to TemplateGroupVariableFacade.
 */
package dp.kotul.templategroupsbackend.controller

import dp.kotul.starter.global.DefaultApiResponses
import dp.kotul.templategroupsbackend.facade.TemplateGroupVariableFacade
import dp.kotul.templategroupsbackend.model.entity.TemplateGroupVariable
import dp.kotul.templategroupsbackend.model.response.TemplateGroupVariableRequestResponse

import io.swagger.annotations.Api
import io.swagger.annotations.ApiOperation
import io.swagger.annotations.ApiParam

import org.springframework.http.MediaType
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.PutMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RequestParam
import org.springframework.web.bind.annotation.RestController

@DefaultApiResponses
@Api(tags = ["Template group variables"], description = "Provides API for template group variables operations")
@RestController
@RequestMapping(value = ["/template-groups"], produces = [MediaType.APPLICATION_JSON_VALUE])
class TemplateGroupVariableController(val templateGroupVariableFacade: TemplateGroupVariableFacade) {

    /**
     * laeId is optional and passed on as null when missing, so the language of the returned values
     * depends on the facade.
     */
    @ApiOperation(value = "Get template group variables", notes = "Returns template group variables defined for template group defined by template group id")
    @GetMapping("/{templateGroupId}/variables")
    fun getTemplateGroupVariables(@ApiParam(value = "Template Group ID", required = true) @PathVariable templateGroupId: Int,
                                  @ApiParam(value = "Language ID") @RequestParam laeId: Int?): List<TemplateGroupVariableRequestResponse> =
            templateGroupVariableFacade.getTemplateGroupVariables(templateGroupId, laeId)

    @ApiOperation(value = "Update template group variables", notes = "Update template group variables defined for template group " +
            "defined by template group id and template group variables request")
    /**
     * The group id comes only from the path, and the facade gets it separately from the list
     * items. The reply is the stored TemplateGroupVariable entities, not the request shape that
     * was sent.
     */
    @PutMapping("/{templateGroupId}/variables")
    fun updateTemplateGroupVariables(@ApiParam(value = "Template Group ID", required = true) @PathVariable templateGroupId: Int,
                                     @ApiParam(value = "Template Group Variables Request", required = true)
                                     @RequestBody templateGroupVariablesRequest: List<TemplateGroupVariableRequestResponse>):
            List<TemplateGroupVariable> =
            templateGroupVariableFacade.updateTemplateGroupVariables(templateGroupId, templateGroupVariablesRequest)
}

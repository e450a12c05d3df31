/*
 * Serves the /template-groups endpoints, which list, read, create and update template groups. Each
 * method hands its arguments to TemplateGroupFacade and returns the facade result as the JSON
 * body, with no mapping here. Reads return the TemplateGroup entity for the list and a
 * TemplateGroupResponse for a single group, so the two shapes can differ. Unlike
 * TemplateController, a null result is not turned into 404.
 */
package dp.kotul.templategroupsbackend.controller

import dp.kotul.starter.global.DefaultApiResponses
import dp.kotul.templategroupsbackend.facade.TemplateGroupFacade
import dp.kotul.templategroupsbackend.model.entity.TemplateGroup
import dp.kotul.templategroupsbackend.model.request.TemplateGroupRequest
import dp.kotul.templategroupsbackend.model.response.TemplateGroupResponse

import io.swagger.annotations.Api
import io.swagger.annotations.ApiOperation
import io.swagger.annotations.ApiParam

import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.PutMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RequestParam
import org.springframework.web.bind.annotation.RestController

@DefaultApiResponses
@Api(tags = ["Template groups"], description = "Provides API for template groups operations")
@RestController
@RequestMapping("/template-groups")
class TemplateGroupController(val templateGroupFacade: TemplateGroupFacade) {

    /**
     * There are no query parameters, so the facade alone decides which groups the current user
     * sees, and no paging is applied.
     */
    @ApiOperation(value = "Get template groups", notes = "Returns template groups defined for current user by company id")
    @GetMapping
    fun getTemplateGroups(): List<TemplateGroup> = templateGroupFacade.getTemplateGroups()

    /**
     * A null from the facade comes back from Spring as 200 with an empty body, so clients must
     * check for an empty response as well as the status.
     */
    @ApiOperation(value = "Get template group", notes = "Returns template group defined by template group id")
    @GetMapping("/{templateGroupId}")
    fun getTemplateGroup(@ApiParam(value = "Template Group ID", required = true) @PathVariable templateGroupId: Int,
                         @ApiParam(value = "Language ID") @RequestParam laeId: Int?): TemplateGroupResponse? =
            templateGroupFacade.getTemplateGroup(templateGroupId, laeId)

    /**
     * Create and update take the same request type and differ only in HTTP method. The update path
     * has no id, so the request body must identify the group to change.
     */
    @ApiOperation(value = "Create template group", notes = "Create template group defined by template group request")
    @PostMapping
    fun createTemplateGroup(@ApiParam(value = "Template Group Request", required = true) @RequestBody templateGroupRequest: TemplateGroupRequest): TemplateGroup =
            templateGroupFacade.createTemplateGroup(templateGroupRequest)

    @ApiOperation(value = "Update template group", notes = "Update template group defined by template group request")
    @PutMapping
    fun updateTemplateGroup(@ApiParam(value = "Template Group Request", required = true) @RequestBody templateGroupRequest: TemplateGroupRequest): TemplateGroup? =
            templateGroupFacade.updateTemplateGroup(templateGroupRequest)
}

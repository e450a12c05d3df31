/*
 * Exposes one HTTP endpoint that hands a JSON request for updating template groups to the template
 * group facade. The controller is stateless and receives the facade by constructor injection.
 */
package dp.kotul.solrapiapplication.v1.controller

import dp.kotul.solrapiapplication.facade.TemplateGroupFacade
import dp.kotul.solrapiapplication.model.templategroup.UpdateTemplateGroupsRequest
import dp.kotul.starter.global.DefaultApiResponses
import io.swagger.annotations.Api
import io.swagger.annotations.ApiOperation
import io.swagger.annotations.ApiParam
import org.springframework.http.MediaType
import org.springframework.web.bind.annotation.PutMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController

@Api(tags = ["Template Groups"], description = "API which provide template groups operations in solr index")
@DefaultApiResponses
@RestController
@RequestMapping("/v1/template-groups")
class TemplateGroupController(val templateGroupFacade: TemplateGroupFacade) {

    /**
     * Maps PUT on the class path and accepts only JSON bodies, which are bound to
     * UpdateTemplateGroupsRequest before the facade is called.
     */
    @ApiOperation(value = "Update Template Groups", notes = "Update template groups specified by update template group request")
    @PutMapping(consumes = [MediaType.APPLICATION_JSON_VALUE], produces = [MediaType.APPLICATION_JSON_VALUE])
    fun updateTemplateGroups(@ApiParam(value = "Update Template Group Request", required = true)
                             @RequestBody updateTemplateGroupRequest: UpdateTemplateGroupsRequest) {
        // Nothing is returned, so a successful call answers with an empty body. Any exception from
        // the facade propagates out of this method.
        templateGroupFacade.updateTemplateGroups(updateTemplateGroupRequest)
    }
}

/*
 * Exposes POST /creatives/generate, which passes the JSON request body and an optional laeId query
 * parameter straight to CreativeFacade. The method returns Unit, so a successful call sends back
 * no body.
 */
package dp.kotul.templategroupsbackend.controller

import dp.kotul.starter.global.DefaultApiResponses
import dp.kotul.templategroupsbackend.facade.CreativeFacade
import dp.kotul.templategroupsbackend.model.request.TemplateGroupGenerateCreativeRequest

import io.swagger.annotations.Api
import io.swagger.annotations.ApiOperation
import io.swagger.annotations.ApiParam

import org.springframework.http.MediaType
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RequestParam
import org.springframework.web.bind.annotation.RestController

@DefaultApiResponses
@Api(tags = ["Creatives"], description = "Provides API for creatives operations")
@RestController
@RequestMapping(value = ["/creatives"], produces = [MediaType.APPLICATION_JSON_VALUE])
class CreativeController(val creativeFacade: CreativeFacade) {

    /**
     * The class mapping declares a JSON response type, but this endpoint writes nothing, so
     * callers get only a status.
     */
    @ApiOperation(value = "Generate creatives", notes = "Generate creatives defined by template group generate creative request")
    @PostMapping("/generate")
    fun generateCreatives(@ApiParam(value = "Template group generate creative request", required = true) @RequestBody templateGroupGenerateCreativeRequest: TemplateGroupGenerateCreativeRequest,
                          @ApiParam(value = "Language ID") @RequestParam laeId: Int?) {

        // Nothing is checked here, and a missing laeId reaches the facade as null, so the facade
        // handles any default language.
        creativeFacade.generateCreatives(templateGroupGenerateCreativeRequest, laeId)
    }
}

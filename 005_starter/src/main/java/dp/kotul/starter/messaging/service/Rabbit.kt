/*
 * Sends any object as a JSON message to a RabbitMQ topic exchange under a routing key. It declares
 * the exchange before each send, so callers need no setup.
 */
package dp.kotul.starter.messaging.service

import com.fasterxml.jackson.databind.ObjectMapper
import org.springframework.amqp.core.AmqpAdmin
import org.springframework.amqp.core.MessageBuilder
import org.springframework.amqp.core.MessageProperties
import org.springframework.amqp.core.TopicExchange
import org.springframework.amqp.rabbit.core.RabbitTemplate
import org.springframework.stereotype.Service

/**
 * Publishes messages as JSON on RabbitMQ topic exchanges.
 */
@Service
class Rabbit(
    val rabbitTemplate: RabbitTemplate,
    val amqpAdmin: AmqpAdmin,
    val mapper: ObjectMapper
) {
    fun distributeMessage(topicExchange: String, routingKey: String, message: Any) {
        // Declaring on every call lets a send succeed even when the exchange does not exist yet,
        // and redeclaring with the same settings leaves an existing exchange unchanged.
        amqpAdmin.declareExchange(TopicExchange(topicExchange))
        // The Jackson bytes are tagged with the JSON content type so consumers can convert them
        // back.
        val body = MessageBuilder.withBody(mapper.writeValueAsBytes(message))
            .setContentType(MessageProperties.CONTENT_TYPE_JSON)
            .build()
        rabbitTemplate.send(topicExchange, routingKey, body)
    }
}

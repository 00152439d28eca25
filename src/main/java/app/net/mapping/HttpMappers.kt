/*
 * Converts model-layer HTTP methods into the header package's enum. It also flattens a payment
 * initiation into an event record, routing the payment's operation type through that same
 * conversion.
 */
package app.net.mapping

import app.events4.EventRecord
import app.model10.HttpMethod
import app.model10.PaymentInitiation

object HttpMappers {
    /**
     * The when has no else branch, so adding a constant to the model enum stops compilation until
     * it gets a branch here.
     */
    fun toHttpMethod(method: HttpMethod): app.header.HttpMethod = when (method) {
        HttpMethod.GET -> app.header.HttpMethod.GET
        HttpMethod.PUT -> app.header.HttpMethod.PUT
        HttpMethod.POST -> app.header.HttpMethod.POST
        HttpMethod.DELETE -> app.header.HttpMethod.DELETE
        HttpMethod.HEAD -> app.header.HttpMethod.HEAD
        HttpMethod.CONNECT -> app.header.HttpMethod.CONNECT
        HttpMethod.OPTIONS -> app.header.HttpMethod.OPTIONS
        HttpMethod.PATCH -> app.header.HttpMethod.PATCH
        HttpMethod.TRACE -> app.header.HttpMethod.TRACE
    }

    /**
     * Copies fields one to one, except two: the channel goes through TargetMappers, and the
     * operation type lands in status as a header-package method.
     */
    internal fun toRequest(payment: PaymentInitiation): EventRecord {
        return EventRecord(
            reference = payment.requestUuid,
            description = payment.request,
            kind = app.net.mapping.TargetMappers.toSourceType(payment.initiationChannel),
            source = payment.apiResource.resourcePath,
            status = toHttpMethod(payment.apiResource.operationType),
            name = payment.apiResource.templatePath,
            timestamp = payment.expirationTime
        )
    }
}

/** [HttpMappers.toRequest], in the receiver form the signing-status sources call. */
internal fun PaymentInitiation.toRequest(): EventRecord = HttpMappers.toRequest(this)

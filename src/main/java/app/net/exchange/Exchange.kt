/*
 * Drives one request and response exchange over a codec, reporting each stage to an event listener
 * and the final outcome to a transmitter. Its collaborators are untyped fields cast on use, so
 * `call`, `eventListener`, `finder`, `codec` and `transmitter` must be assigned before the methods
 * that use them run. Failures while reading headers or finishing a body pass through trackFailure,
 * which updates failure state on the finder and on the codec's connection. finishExchange reports
 * request and response ends, then returns whatever the transmitter gives back.
 */
package app.net.exchange

import client.EventListener
import client.RealCall
import client.Request
import client.ResponseBuilder
import codes.ErrorCodes
import connection.ExchangeFinder
import connection.RequestBodySink
import connection.SaveImgTask
import http.ExchangeCodec
import http2.ConnectionShutdownException
import http2.StreamResetException
import java.io.IOException

class Exchange {
    /** Duplex flag passed to [createRequestBody].  */
    @JvmField
    var isDuplex: Boolean = false

    /**
     * Cast to SaveImgTask in finishExchange.
     */
    @JvmField
    var transmitter: Any? = null

    /**
     * Cast to RealCall wherever events are reported.
     */
    @JvmField
    var call: Any? = null

    @JvmField
    var eventListener: Any? = null

    /**
     * Cast to ExchangeFinder in trackFailure.
     */
    @JvmField
    var finder: Any? = null

    @JvmField
    var codec: Any? = null

    /** Returns a new request body that transmits content for `request`.  */
    fun createRequestBody(request: Request, duplex: Boolean): RequestBodySink {
        this.isDuplex = duplex
        // The request must carry a body; a null body throws here before any event is sent.
        val contentLength = request.body!!.contentLength()

        val call = this.call as RealCall
        (eventListener as EventListener).requestBodyStart(call)

        val rawRequestBody = (codec as ExchangeCodec).createRequestBody(request, contentLength)
        return RequestBodySink(
                this, rawRequestBody, contentLength)
    }

    fun readResponseHeaders(expectContinue: Boolean): ResponseBuilder? {
        try {
            val result = (codec as ExchangeCodec).readResponseHeaders(expectContinue)
            // A null result is returned as is; otherwise the builder is linked back to this
            // exchange.
            result?.exchange = this

            return result
        } catch (e: IOException) {
            (eventListener as EventListener).responseFailed(call as RealCall, e)
            trackFailure(e)
            // The listener is told and failure state updated before the exception is rethrown.
            throw e
        }
    }

    fun trackFailure(e: IOException?) {
        val exchangeFinder = finder as ExchangeFinder

        // The finder's flag is set under its pool's lock, and the connection is then changed under
        // its own pool's lock.
        synchronized(exchangeFinder.connectionPool) {
            exchangeFinder.hasStreamFailure = true
        }

        val connection = (codec as ExchangeCodec).connection()!!
        synchronized(connection.pool) {
            when {
                e is StreamResetException -> when (ErrorCodes.ordinal(e.errorCode)) {
                    // For the code at ordinal 4 the first occurrence is tolerated; from the second
                    // on (count 2, 3, ...) the connection takes no new exchanges and each adds a
                    // route failure.
                    4 -> {
                        connection.refusedStreamCount++
                        if (connection.refusedStreamCount > 1) {
                            connection.noNewExchanges = true
                            connection.routeFailureCount++
                        }
                    }
                    5 -> {
                        // The connection stays as it is for this error code.
                    }
                    else -> {
                        // Any other reset code retires the connection at once and counts a route
                        // failure.
                        connection.noNewExchanges = true
                        connection.routeFailureCount++
                    }
                }
                // Without an HTTP/2 connection, or on shutdown, the connection takes no new
                // exchanges; a route failure is counted only if it never had a success.
                connection.http2Connection == null || e is ConnectionShutdownException -> {
                    connection.noNewExchanges = true
                    if (connection.successCount == 0) {
                        // A null exception still counts the route failure but skips the pool's
                        // failed-route notice.
                        if (e != null) {
                            connection.pool.connectFailed(
                                    connection.route, e)
                        }
                        connection.routeFailureCount++
                    }
                }
            }
        }
    }

    fun finishExchange(bytesRead: Long, responseDone: Boolean, requestDone: Boolean, e: IOException?): IOException? {

        // Failure state is updated before any listener hears of the error.
        if (e != null) {
            trackFailure(e)
        }

        val call = this.call as RealCall
        val eventListener = this.eventListener as EventListener
        if (requestDone) {
            if (e != null) {
                eventListener.requestFailed(call, e)
            } else {
                eventListener.requestBodyEnd(call, bytesRead)
            }
        }
        if (responseDone) {
            if (e != null) {
                eventListener.responseFailed(call, e)
            } else {
                eventListener.responseBodyEnd(call, bytesRead)
            }
        }

        // The transmitter's result becomes this method's result, and it need not be `e`.
        return (transmitter as SaveImgTask).exchangeMessageDone(this, requestDone, responseDone, e)
    }
}

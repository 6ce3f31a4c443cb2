/*
 * Runs the last step of an HTTP exchange through the exchange's codec. It writes the request
 * headers, then a body if the method permits one, honoring "Expect: 100-continue", and finishes
 * the request. It then reads the response headers, re-reads once past an informational 100 or
 * 102–199 status, and attaches a body that streams from the codec. A write failure that was
 * recorded on the exchange is held rather than thrown, so a response the server already sent can
 * still be read and returned. "Connection: close" on either side bars the connection from new
 * exchanges, and every exception leaves through rethrowUnchecked.
 */
package app.ui;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Makes the network call to the server.
 */
public final class CallServerInterceptor implements Interceptor {
  /**
   * When true, a 101 response gets an empty body instead of a source opened on the codec.
   */
  public final boolean retryOnFailure;

  public CallServerInterceptor(boolean retryOnFailure) {
    this.retryOnFailure = retryOnFailure;
  }

  @Override public final ErrorDetails intercept(RealInterceptorChain chain) {
    try {
      Exchange exchange = chain.exchange;
      RealWebSocketCall call = exchange.call;
      ExchangeCodec codec = exchange.codec;
      ServerConnection connection = exchange.connection;
      Headers headers = chain.request;
      RequestBody requestBody = headers.body;
      // Taken before the headers are written and stamped on every response built below as its send
      // time.
      long sentRequestMillis = System.currentTimeMillis();

      IOException ioException = null;
      ResponseBuilder responseBuilder = null;
      try {
        try {
          codec.writeRequestHeaders(headers);
        } catch (IOException e) {
          // Recording the failure before rethrowing is what lets the outer catch see hasFailure
          // and keep the error instead of aborting.
          exchange.trackFailure(e);
          throw e;
        }
        boolean permitsBody = TextFieldColors.permitsRequestBody(headers.method);
        if (permitsBody && requestBody != null) {
          // If there's a "Expect: 100-continue" header on the request, wait for a response before
          // transmitting the request body. If a response arrives instead, the body is skipped.
          if ("100-continue".equalsIgnoreCase(headers.headerValues.get("Expect"))) {
            try {
              codec.flushRequest();
            } catch (IOException e) {
              exchange.trackFailure(e);
              throw e;
            }
            // A null builder means the server did not answer yet, so the body is written; a
            // non-null one means a response arrived first and the body is skipped.
            responseBuilder = exchange.readResponseHeaders(true);
          }

          if (responseBuilder == null) {
            // Write the request body if the "Expect: 100-continue" expectation was met.
            long contentLength = requestBody.contentLength();

            Sink requestBodyOut = codec.createRequestBody(headers, contentLength);
            BufferedSink bufferedRequestBody = new BufferedSink(new CountingSink(
                exchange, requestBodyOut, contentLength));
            requestBody.writeTo(bufferedRequestBody);
            bufferedRequestBody.close();
          } else {
            // Marks the request side finished without sending the body.
            call.messageDone(exchange, true, false, null);
            // Only a connection without an HTTP/2 session is barred from further exchanges here.
            if (connection.http2Connection == null) {
              codec.connection().noNewExchanges();
            }
          }
        } else {
          // Methods that permit no body, or a null body, end the request side right after the
          // headers.
          call.messageDone(exchange, true, false, null);
        }
        try {
          codec.finishRequest();
        } catch (IOException e) {
          exchange.trackFailure(e);
          throw e;
        }
      } catch (IOException e) {
        // RecoverableFailure and failures the exchange did not record propagate at once; any other
        // failure is kept in ioException and the response is still read.
        if (e instanceof RecoverableFailure) {
          throw e;
        }
        if (!exchange.hasFailure) {
          throw e;
        }
        ioException = e;
      }

      try {
        if (responseBuilder == null) {
          responseBuilder = exchange.readResponseHeaders(false);
        }
        ResponseBuilder responseBuilder1 = responseBuilder;
        responseBuilder1.request = headers;
        responseBuilder1.handshake = connection.handshake;
        responseBuilder1.sentRequestAtMillis = sentRequestMillis;
        responseBuilder1.receivedResponseAtMillis = System.currentTimeMillis();
        ErrorDetails response = responseBuilder1.build();
        int code = response.code;
        // For example, code 100 or 103 triggers one more header read, while 101 and 200 are used
        // as they are.
        if (code == 100 || (102 <= code && code < 200)) {
          // Informational response; read the actual response status.
          ResponseBuilder responseBuilder2 = exchange.readResponseHeaders(false);
          responseBuilder2.request = headers;
          ResponseBuilder responseBuilder3 = responseBuilder2;
          responseBuilder3.handshake = connection.handshake;
          responseBuilder3.sentRequestAtMillis = sentRequestMillis;
          responseBuilder3.receivedResponseAtMillis = System.currentTimeMillis();
          response = responseBuilder3.build();
          code = response.code;
        }
        ErrorDetails response3 = null;
        // With retryOnFailure false, a 101 still gets a streaming body from the codec.
        if (retryOnFailure && code == 101) {
          // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
          ResponseBuilder responseBuilder4 = response.newBuilder();
          responseBuilder4.body = ResponseBodies.EMPTY;
          response3 = responseBuilder4.build();
        } else {
          ResponseBuilder responseBuilder5 = response.newBuilder();
          RealResponseBody responseBody;
          try {
            String contentType = ErrorDetails.header(response, "Content-Type");
            long contentLength2 = codec.reportedContentLength(response);
            BodySource source = new BodySource(exchange, codec.openResponseBodySource(response), contentLength2);
            responseBody = new RealResponseBody(contentType, contentLength2, new ForwardingSource(source), (byte) 0);
          } catch (IOException e3) {
            exchange.trackFailure(e3);
            throw e3;
          }
          responseBuilder5.body = responseBody;
          response3 = responseBuilder5.build();
        }
        Headers request = response3.request;
        // Null check on the response's request before its headers are read.
        request.getClass();
        if ("close".equalsIgnoreCase(request.headerValues.get("Connection"))
            || "close".equalsIgnoreCase(ErrorDetails.header(response3, "Connection"))) {
          codec.connection().noNewExchanges();
        }
        // Example: 204 with a Content-Length of 10 throws; a null body counts as -1 and passes.
        if ((code == 204 || code == 205)
            && (response3.body != null ? response3.body.contentLength() : -1L) > 0L) {
          throw new ProtocolException(
              "HTTP " + code + " had non-zero Content-Length: "
                  + (response3.body != null ? Long.valueOf(response3.body.contentLength()) : null));
        }
        return response3;
      } catch (IOException e) {
        // If both a write and a read failed, the read error is attached as suppressed and the
        // earlier write error is the one thrown.
        if (ioException != null) {
          Closeables.addSuppressed(ioException, e);
          throw ioException;
        }
        throw e;
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Because T is erased, the cast never fails, so a checked exception escapes intercept without
   * being declared or wrapped.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    throw (T) throwable;
  }
}

package app.ui

import java.io.InputStream
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/*
 * Retrofit's and OkHttp's accessors in the forms the compiled state machines use them: a
 * Response's raw(), body() and errorBody() as properties, the raw response's isSuccessful as a
 * call, an HttpException's response() as a property.
 */

/** A response of any body type, as the state machines cast their call results. */
typealias HttpResult = Response<*>

val <T> Response<T>.raw: okhttp3.Response get() = raw()

val <T> Response<T>.body: T? get() = body()

val <T> Response<T>.errorBody: ResponseBody? get() = errorBody()

fun okhttp3.Response.isSuccessful(): Boolean = isSuccessful

val HttpException.response: Response<*>? get() = response()

fun ResponseBody.text(): String = string()

fun ResponseBody.stream(): InputStream = byteStream()

/*
 * Retrofit call adapter factory that serves only methods returning an Observable and hands them to
 * a wrapped RxJava2CallAdapterFactory. For any other return type it gives null, which tells
 * Retrofit to try its next factory.
 */
package app.network.error

import io.reactivex.Observable
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Hands the calls that return an Observable to RxJava2CallAdapterFactory.
 */
class RxErrorHandlingCallAdapterFactory : CallAdapter.Factory() {
    private val original = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        if (getRawType(returnType) == Observable::class.java) original.get(returnType, annotations, retrofit) else null

    companion object {
        fun create(): CallAdapter.Factory = RxErrorHandlingCallAdapterFactory()
    }
}

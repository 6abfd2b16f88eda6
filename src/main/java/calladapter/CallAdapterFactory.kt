package calladapter

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets services return RxJava 2 Observable, Single, Completable, Maybe and Flowable; other return
 * types are left to the next factory.
 */
class CallAdapterFactory : CallAdapter.Factory() {

    private val rxFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        rxFactory.get(returnType, annotations, retrofit)
}

/*
 * Declares the Retrofit contract for the app's backend and builds the client behind it. Every
 * endpoint is a suspend POST that sends a JSON RequestBody to a path relative to Config.BASE_URL
 * and gets back a Gson-decoded bean, and create() returns the implementation. In the OkHttp chain,
 * request and response bodies are logged only in debuggable builds, and token and member_token
 * from UserCache are attached on each network attempt when a token is stored. Each successful
 * response body is read into a string so it can be logged and then re-wrapped for Gson. MyX509
 * hands every certificate decision to the platform's default trust manager, and getSSLFactory
 * turns any X509TrustManager into a socket factory.
 */
package com.selderex.health.ui.api

import com.selderex.health.ui.config.Config
import com.selderex.health.ui.model.AddressListBean
import com.selderex.health.ui.model.AddressViewBean
import com.selderex.health.ui.model.BalanceListBean
import com.selderex.health.ui.model.BaseBean
import com.selderex.health.ui.model.DataBloodOxygenDayBean
import com.selderex.health.ui.model.DataBloodOxygenListBean
import com.selderex.health.ui.model.DataBloodPressureDayBean
import com.selderex.health.ui.model.DataBloodPressureListBean
import com.selderex.health.ui.model.DataBloodSugarDayBean
import com.selderex.health.ui.model.DataBloodSugarListBean
import com.selderex.health.ui.model.DataHeartRateDayBean
import com.selderex.health.ui.model.DataHeartRateListBean
import com.selderex.health.ui.model.DataSleepDayBean
import com.selderex.health.ui.model.DataSleepListBean
import com.selderex.health.ui.model.DataStepDayBean
import com.selderex.health.ui.model.DataStepListBean
import com.selderex.health.ui.model.DataStressDayBean
import com.selderex.health.ui.model.DataStressListBean
import com.selderex.health.ui.model.DataTongueListBean
import com.selderex.health.ui.model.DataTongueViewBean
import com.selderex.health.ui.model.DeviceListBean
import com.selderex.health.ui.model.DeviceViewBean
import com.selderex.health.ui.model.HelpViewBean
import com.selderex.health.ui.model.HomeViewBean
import com.selderex.health.ui.model.MallProductListBean
import com.selderex.health.ui.model.MallProductViewBean
import com.selderex.health.ui.model.MemberListBean
import com.selderex.health.ui.model.MemberViewBean
import com.selderex.health.ui.model.MessageListBean
import com.selderex.health.ui.model.MessageViewBean
import com.selderex.health.ui.model.OrderListBean
import com.selderex.health.ui.model.OrderViewBean
import com.selderex.health.ui.model.SwitcherBean
import com.selderex.health.ui.model.TargetListBean
import com.selderex.health.ui.model.UserInfoBean
import com.selderex.health.ui.model.VersionViewBean

import android.content.pm.ApplicationInfo
import com.mileza.qpg.cache.UserCache
import com.selderex.health.MainApplication

import java.net.Socket
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLEngine
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

import timber.log.Timber

interface IApiService {

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("sms/feige")
    suspend fun smsFeige(@Body body: RequestBody): BaseBean

    /**
     * login and userView both decode into UserInfoBean, so a login reply and a profile reply share
     * one model.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("res/users/login")
    suspend fun login(@Body body: RequestBody): UserInfoBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("res/users/profile")
    suspend fun userView(@Body body: RequestBody): UserInfoBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/member/home")
    suspend fun homeView(@Body body: RequestBody): HomeViewBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("res/users/write")
    suspend fun userWrite(@Body body: RequestBody): BaseBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("res/users/cancel")
    suspend fun userCancel(@Body body: RequestBody): BaseBean

    /**
     * This route has no my/ prefix, unlike the other member routes, and it returns UserInfoBean
     * rather than a member bean; the id goes in the path and the body is still sent.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("member/{id}/switch")
    suspend fun homeChange(@Path("id")id:String,@Body body: RequestBody): UserInfoBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/target")
    suspend fun targetList(@Body body: RequestBody): TargetListBean

    //================member============================
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/member")
    suspend fun memberList(@Body body: RequestBody): MemberListBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/member/create")
    suspend fun memberCreate(@Body body: RequestBody): BaseBean

    /**
     * Deletion is a POST to a /delete path, not an HTTP DELETE, so it passes through the same JSON
     * headers and interceptors as every other call here.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/member/{id}/delete")
    suspend fun memberDelete(@Path("id")id:String,@Body body: RequestBody): BaseBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/member/{id}")
    suspend fun memberView(@Path("id")id:String,@Body body: RequestBody): MemberViewBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/member/{id}/write")
    suspend fun memberWrite(@Path("id")id:String,@Body body: RequestBody): BaseBean

    //=========address=================================
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/address")
    suspend fun addressList(@Body body: RequestBody): AddressListBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/address/create")
    suspend fun addressCreate(@Body body: RequestBody): BaseBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/address/{id}/delete")
    suspend fun addressDelete(@Path("id")id:String,@Body body: RequestBody): BaseBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/address/{id}")
    suspend fun addressView(@Path("id")id:String,@Body body: RequestBody): AddressViewBean

    /**
     * This one takes no id but returns the same AddressViewBean as addressView, so one model
     * serves both lookups.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/address/default")
    suspend fun addressDefault(@Body body: RequestBody): AddressViewBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/address/{id}/write")
    suspend fun addressWrite(@Path("id")id:String,@Body body: RequestBody): BaseBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/device")
    suspend fun deviceList(@Body body: RequestBody): DeviceListBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/device/create")
    suspend fun deviceCreate(@Body body: RequestBody): BaseBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/device/{id}")
    suspend fun deviceView(@Path("id")id:String,@Body body: RequestBody): DeviceViewBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/message")
    suspend fun messageList(@Body body: RequestBody): MessageListBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/message/{id}")
    suspend fun messageView(@Path("id")id:String,@Body body: RequestBody): MessageViewBean

    /**
     * Retrofit keeps this literal route separate from messageView, but calling messageView with
     * the id "latest" would build the same URL.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/message/latest")
    suspend fun messageLatest(@Body body: RequestBody): MessageViewBean

    /**
     * Blood oxygen, blood pressure, heart rate, sleep, step and stress each have a bare list
     * route, a /day route with its own day bean and a /sync route that returns only BaseBean.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/blood/oxygen")
    suspend fun bloodOxygenList(@Body body: RequestBody): DataBloodOxygenListBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/blood/oxygen/day")
    suspend fun bloodOxygenDay(@Body body: RequestBody): DataBloodOxygenDayBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/blood/oxygen/sync")
    suspend fun bloodOxygenSync(@Body body: RequestBody): BaseBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/blood/pressure")
    suspend fun bloodPressureList(@Body body: RequestBody): DataBloodPressureListBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/blood/pressure/day")
    suspend fun bloodPressureDay(@Body body: RequestBody): DataBloodPressureDayBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/blood/pressure/sync")
    suspend fun bloodPressureSync(@Body body: RequestBody): BaseBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/blood/sugar")
    suspend fun bloodSugarList(@Body body: RequestBody): DataBloodSugarListBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/blood/sugar/day")
    suspend fun bloodSugarDay(@Body body: RequestBody): DataBloodSugarDayBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/heart/rate")
    suspend fun heartRateList(@Body body: RequestBody): DataHeartRateListBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/heart/rate/sync")
    suspend fun heartrateSync(@Body body: RequestBody): BaseBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/heart/rate/day")
    suspend fun heartRateDay(@Body body: RequestBody): DataHeartRateDayBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/sleep")
    suspend fun sleepList(@Body body: RequestBody): DataSleepListBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/sleep/sync")
    suspend fun sleepSync(@Body body: RequestBody): BaseBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/sleep/day")
    suspend fun sleepDay(@Body body: RequestBody): DataSleepDayBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/step")
    suspend fun stepList(@Body body: RequestBody): DataStepListBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/step/sync")
    suspend fun stepSync(@Body body: RequestBody): BaseBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/step/day")
    suspend fun stepDay(@Body body: RequestBody): DataStepDayBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/stress")
    suspend fun stressList(@Body body: RequestBody): DataStressListBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/stress/sync")
    suspend fun stressSync(@Body body: RequestBody): BaseBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/stress/day")
    suspend fun stressDay(@Body body: RequestBody): DataStressDayBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/tongue")
    suspend fun tongueList(@Body body: RequestBody): DataTongueListBean

    /**
     * The tongue routes pair a list with a per-id view instead of the /day and /sync shape used by
     * the metrics above.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("data/tongue/{id}")
    suspend fun tongueView(@Path("id")id:String,@Body body: RequestBody): DataTongueViewBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/help/{ref}")
    suspend fun helpView(@Path("ref")ref:String,@Body body: RequestBody): HelpViewBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/version/{id}")
    suspend fun versionView(@Path("id")id:String,@Body body: RequestBody): VersionViewBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("my/swiper")
    suspend fun swiper(@Body body: RequestBody): SwitcherBean

    //============MALL=========================================
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("product/template")
    suspend fun productList(@Body body: RequestBody): MallProductListBean
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("product/template/{id}")
    suspend fun productView(@Path("id")id:String,@Body body: RequestBody): MallProductViewBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("sale/order")
    suspend fun orderList(@Body body: RequestBody): OrderListBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("sale/order/{id}")
    suspend fun orderView(@Path("id")id:String,@Body body: RequestBody): OrderViewBean
    /**
     * Creation returns OrderViewBean, the same type orderView returns, rather than BaseBean like
     * the other order writes.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("sale/order/create")
    suspend fun orderCreate(@Body body: RequestBody): OrderViewBean
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("sale/order/{id}/write")
    suspend fun orderWrite(@Path("id")id:String,@Body body: RequestBody): BaseBean
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("sale/order/{id}/delete")
    suspend fun orderDelete(@Path("id")id:String,@Body body: RequestBody): BaseBean

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("res/users/balance")
    suspend fun balanceList(@Body body: RequestBody): BalanceListBean
    /**
     * Payment is addressed by order id in the path, like orderWrite and orderDelete, and decodes
     * only into BaseBean.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("sale/order/{id}/pay")
    suspend fun orderPay(@Path("id")id:String,@Body body: RequestBody): BaseBean

    companion object {

        /**
         * Each call builds a new OkHttpClient, with its own connection pool, plus a new Retrofit.
         * It also reads MainApplication.instance at call time, so the application instance must
         * already exist.
         */
        fun create(): IApiService {

            // Bodies carry login codes, tokens, profile and health data, so they are logged only in
            // a debuggable build.
            val debuggable = (MainApplication.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            // Level.NONE keeps the interceptor in the chain but makes it log nothing.
            val logging = HttpLoggingInterceptor().apply {
                level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            }

            // Application interceptors run in the order they are added, ahead of OkHttp's
            // internals and the network interceptor. So the logger wraps the body reader and sees
            // its re-wrapped body, but it logs the request before the token headers and the
            // overridden Content-Type are applied.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(logging)
                .addNetworkInterceptor(object : Interceptor {
                    // A network interceptor runs once per network attempt, including redirects and
                    // retries, so the tokens are read from UserCache again each time.
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // Network interceptors run after OkHttp fills in headers from the body, so
                        // header() here replaces the media type Retrofit set ("application/json;
                        // charset=utf-8") with plain application/json on the wire.
                        val builder = chain.request().newBuilder()
                            .header("Content-Type", "application/json")
                        // Both headers depend on haveToken alone: with no stored token the request
                        // goes out with neither, and member_token is not checked on its own.
                        if(UserCache.haveToken()){
                            // addHeader appends rather than replaces, so a token header already on
                            // the request would be sent twice.
                            builder.addHeader("token",UserCache.readToken())
                            builder.addHeader("member_token",UserCache.readMemberToken())
                        }
                        return chain.proceed(builder.build())
                    }
                })
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // The call is made first, so the code below only sees the finished
                        // response, after any redirects or retries.
                        var response = chain.proceed(chain.request())
                        // Only 2xx responses are read (and, in a debuggable build, logged) here;
                        // error responses pass through with their body still unread.
                        if (response.isSuccessful) {
                            // The media type is kept so the rebuilt body has the same type and
                            // charset for the Gson converter.
                            val mediaType = response.body?.contentType()
                            // string() buffers the whole body in memory and closes the original
                            // stream, so the original body cannot be read again after this.
                            val content = response.body?.string()
                            if (debuggable) Timber.i("网络返回：${content}")
                            // A null body leaves content null, and the response is rebuilt with no
                            // body.
                            val wrappedBody = content?.toResponseBody(mediaType)
                            // Without this rebuild, Retrofit would get the already-consumed body
                            // and fail to decode it.
                            response = response.newBuilder().body(wrappedBody).build()
                        }
                        return response
                    }
                })
                .build()

            // Retrofit requires the base URL to end in "/". The endpoint paths have no leading
            // slash, so a base ending in api/ plus my/address resolves to api/my/address, whereas
            // "/my/address" would replace the base path.
            val retrofit = Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            // The result is a dynamic proxy; by default Retrofit checks each method's annotations
            // the first time that method is called, not here.
            return retrofit.create(IApiService::class.java)
        }

        /**
         * Passing null key managers means no client certificate is offered. When the factory is
         * handed to OkHttp, the same trust manager has to be passed alongside it.
         */
        fun getSSLFactory(trustManager: X509TrustManager): SSLSocketFactory {
            val trustManagers = arrayOf<TrustManager>(trustManager)
            // The "SSL" protocol name still yields a context that negotiates TLS versions on
            // Android and standard JVMs.
            val sslContext: SSLContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, SecureRandom())
            return sslContext.socketFactory
        }
    }

    /**
     * Each check is delegated to the platform's default X509 trust manager, so a chain it rejects
     * makes these methods throw CertificateException.
     */
    class MyX509 : X509ExtendedTrustManager() {
        /**
         * The platform manager is resolved once, when the instance is constructed, and reused for
         * every check afterwards.
         */
        private val platformTrustManager: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                // Initialising with a null KeyStore loads the system's default trust store.
                init(null as KeyStore?)
                // first() throws NoSuchElementException if the factory offers no X509TrustManager,
                // so construction fails rather than leaving the field unset.
                trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        override fun checkClientTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
            // The two-argument checks are plain delegation with no socket or engine context.
            platformTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
            platformTrustManager.checkServerTrusted(chain, authType)
        }

        /**
         * These overloads receive the live connection. Passing it on lets an extended platform
         * manager apply checks bound to the socket's SSL parameters, such as endpoint
         * identification.
         */
        override fun checkClientTrusted(
            chain: Array<X509Certificate>,
            authType: String,
            socket: Socket
        ) {
            val tm = platformTrustManager
            if (tm is X509ExtendedTrustManager) {
                tm.checkClientTrusted(chain, authType, socket)
            } else {
                // A non-extended platform manager only gets the chain and auth type, so any
                // socket-bound checks are not applied on this branch.
                tm.checkClientTrusted(chain, authType)
            }
        }

        /**
         * This is the engine-based twin of the socket overload above and takes the same two
         * branches.
         */
        override fun checkClientTrusted(
            chain: Array<X509Certificate>,
            authType: String,
            engine: SSLEngine
        ) {
            val tm = platformTrustManager
            if (tm is X509ExtendedTrustManager) {
                tm.checkClientTrusted(chain, authType, engine)
            } else {
                tm.checkClientTrusted(chain, authType)
            }
        }

        /**
         * Server checks keep the same split: with the connection when the platform manager can use
         * it, and the chain alone otherwise.
         */
        override fun checkServerTrusted(
            chain: Array<X509Certificate>,
            authType: String,
            socket: Socket
        ) {
            val tm = platformTrustManager
            if (tm is X509ExtendedTrustManager) {
                tm.checkServerTrusted(chain, authType, socket)
            } else {
                tm.checkServerTrusted(chain, authType)
            }
        }

        /**
         * This covers SSLEngine-based connections; they fall back to the two-argument check in the
         * same way as the socket variant.
         */
        override fun checkServerTrusted(
            chain: Array<X509Certificate>,
            authType: String,
            engine: SSLEngine
        ) {
            val tm = platformTrustManager
            if (tm is X509ExtendedTrustManager) {
                tm.checkServerTrusted(chain, authType, engine)
            } else {
                tm.checkServerTrusted(chain, authType)
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            // This reports the issuers from the platform's trust store, which is what gets offered
            // as acceptable CAs when a peer's certificate is requested.
            return platformTrustManager.acceptedIssuers
        }
    }
}

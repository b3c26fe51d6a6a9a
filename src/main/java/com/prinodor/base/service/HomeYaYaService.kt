/*
 * A Retrofit interface for the backend's calls. A Call sends nothing until execute() or enqueue(),
 * and it may run only once, so a retry needs clone(). The body is parsed into the named model by
 * whatever converter the Retrofit instance was built with.
 */
package com.prinodor.base.service

import com.prinodor.base.model.Address
import com.prinodor.base.model.BlankYaYaModel
import com.prinodor.base.model.EmailYaYaRegisterModel
import com.prinodor.base.model.FlowDetailListModel
import com.prinodor.base.model.FlowDetailModel
import com.prinodor.base.model.FlowRemainModel
import com.prinodor.base.model.YaYaCreateApiOrderModel
import com.prinodor.base.model.YaYaEmailLoginModel
import com.prinodor.base.model.YaYaGoogleProductModel
import com.prinodor.base.model.YaYaOperationModel
import com.prinodor.base.model.YaYaPaySuccessModel
import com.prinodor.base.model.YaYaProtocolDataModel
import com.prinodor.base.model.YaYaServerNodeModel
import com.prinodor.base.model.YaYaUserInfoModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's calls: each a POST of the launcher's JSON body, relative to the base address. */
interface HomeYaYaService {
    /**
     * Paths are fixed strings the server matches exactly, case included; changing any letter
     * targets a different endpoint.
     */
    @POST("api/v1/QAZ/WSX")
    fun getYaYaTokenInfo(@Body body: RequestBody): Call<YaYaEmailLoginModel>

    @POST("api/v1/VFR/BGT")
    fun getAddressYaYaInfo(@Body body: RequestBody): Call<Address>

    /**
     * Replies with YaYaGoogleProductModel, the type ServerDao stores, so a reply list fits
     * insertProduct as it is. The same holds for the node and protocol lists below.
     */
    @POST("api/v1/IOPp/JKLH")
    fun getGoogleProductList(@Body body: RequestBody): Call<List<YaYaGoogleProductModel>>

    @POST("api/v1/NHY/MJUj")
    fun getServiceYaYaList(@Body body: RequestBody): Call<List<YaYaServerNodeModel>>

    /**
     * Its reply, YaYaOperationModel, has boxed fields that may be null.
     */
    @POST("api/v1/KIlo/LOPi")
    fun getConnectServerNode(@Body body: RequestBody): Call<YaYaOperationModel>

    /**
     * BlankYaYaModel is also the reply type of toCancelApiOrder, toSignOut, toSelectProtocol,
     * reportUserBehavior, wgConSuccess and updateFcm.
     */
    @POST("api/v1/QWE/ASD")
    fun toDisVpnConnect(@Body body: RequestBody): Call<BlankYaYaModel>

    /**
     * Login and register both reply with EmailYaYaRegisterModel.
     */
    @POST("api/v1/TGB/6YHN")
    fun toEmailYaYaLogin(@Body body: RequestBody): Call<EmailYaYaRegisterModel>

    @POST("api/v1/EDC/RFVC")
    fun toEmailYaYaRegister(@Body body: RequestBody): Call<EmailYaYaRegisterModel>

    @POST("api/v1/ZX/ZMz")
    fun toCreateApiGPOrder(@Body body: RequestBody): Call<YaYaCreateApiOrderModel>

    @POST("api/v1/AXD/ZDC")
    fun getPayGoogleResult(@Body body: RequestBody): Call<YaYaPaySuccessModel>

    @POST("api/v1/AlJG/QSE")
    fun toCancelApiOrder(@Body body: RequestBody): Call<BlankYaYaModel>

    @POST("api/v1/OLp/IKLP")
    fun getUserInfo(@Body body: RequestBody): Call<YaYaUserInfoModel>

    @POST("api/v1/UJM/iKL")
    fun toSignOut(@Body body: RequestBody): Call<BlankYaYaModel>

    @POST("api/v1/pJKL/AZX")
    fun getProtocolList(@Body body: RequestBody): Call<List<YaYaProtocolDataModel>>

    @POST("api/v1/XSW/ZAQ")
    fun toSelectProtocol(@Body body: RequestBody): Call<BlankYaYaModel>

    @POST("api/v1/SCV/FNB")
    fun reportUserBehavior(@Body body: RequestBody): Call<BlankYaYaModel>

    @POST("api/v1/GHJ/TYUi")
    fun wgConSuccess(@Body body: RequestBody): Call<BlankYaYaModel>

    @POST("api/v1/fcm/token")
    fun updateFcm(@Body body: RequestBody): Call<BlankYaYaModel>

    @POST("api/v1/flow/detail")
    fun flowDetail(@Body body: RequestBody): Call<FlowDetailListModel>

    @POST("api/v1/flow/receive")
    fun flowReceive(@Body body: RequestBody): Call<FlowDetailModel>

    @POST("api/v1/flow/remain")
    fun useRemainFlow(@Body body: RequestBody): Call<FlowRemainModel>
}

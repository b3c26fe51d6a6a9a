/*
 * Wraps each server call behind a method that returns an observable result: the method builds an
 * anonymous RemoteOnlyStrategy, whose fetchFromRemote hands a request-specific launcher and a
 * DataWatcher around the strategy's Follower to NetManager.instance, and then returns asLiveData()
 * of that strategy. The launcher carries the call's parameters, and the model type argument fixes
 * the result type the follower receives. The repository keeps no state of its own, and callers
 * reach it only through the shared instant. Most calls go through request, while getTokenInfo,
 * getPayProductList, getCountryServiceList, emailRegister, emailLogin and userInfo use
 * request5Retry.
 */
package com.prinodor.base.repository

import androidx.lifecycle.LiveData
import com.prinodor.base.http.DataWatcher
import com.prinodor.base.http.Follower
import com.prinodor.base.http.RemoteOnlyStrategy
import com.prinodor.base.http.Resource
import com.prinodor.base.http.net.NetManager
import com.prinodor.base.launcher.AddressLauncher
import com.prinodor.base.launcher.CancelAoiOrderLauncher
import com.prinodor.base.launcher.ConnectServerNodeLauncher
import com.prinodor.base.launcher.CountryServiceLauncher
import com.prinodor.base.launcher.CreateGPOrderLauncher
import com.prinodor.base.launcher.DisconnectVPNLauncher
import com.prinodor.base.launcher.EmailLoginLauncher
import com.prinodor.base.launcher.EmailRegisterLauncher
import com.prinodor.base.launcher.FcmTokenLauncher
import com.prinodor.base.launcher.FlowDetailLauncher
import com.prinodor.base.launcher.FlowReceiveLauncher
import com.prinodor.base.launcher.FlowRemainLauncher
import com.prinodor.base.launcher.HomeLauncher
import com.prinodor.base.launcher.PayProductLauncher
import com.prinodor.base.launcher.PayResultLauncher
import com.prinodor.base.launcher.ProtocalListLauncher
import com.prinodor.base.launcher.ReportUserBehaviorLauncher
import com.prinodor.base.launcher.SelectProtocalLauncher
import com.prinodor.base.launcher.SignOutLauncher
import com.prinodor.base.launcher.UserInfoLauncher
import com.prinodor.base.launcher.WgConSuccessLauncher
import com.prinodor.base.model.Address
import com.prinodor.base.model.BlankYaYaModel
import com.prinodor.base.model.EmailYaYaRegisterModel
import com.prinodor.base.model.FlowDetailListModel
import com.prinodor.base.model.FlowDetailModel
import com.prinodor.base.model.FlowRemainModel
import com.prinodor.base.model.ReportUserBehaviorEventBody
import com.prinodor.base.model.YaYaCreateApiOrderModel
import com.prinodor.base.model.YaYaEmailLoginModel
import com.prinodor.base.model.YaYaGoogleProductModel
import com.prinodor.base.model.YaYaOperationModel
import com.prinodor.base.model.YaYaPaySuccessModel
import com.prinodor.base.model.YaYaProtocolDataModel
import com.prinodor.base.model.YaYaServerNodeModel
import com.prinodor.base.model.YaYaUserInfoModel

/**
 * The private constructor leaves the companion's instant as the only way to get an instance, so
 * every caller shares one repository.
 */
class YaYaHomeRepository private constructor() {
    companion object {
        /**
         * With SYNCHRONIZED, the first thread to read instant builds the object, and concurrent
         * readers block until it exists, so two instances cannot be created by a race.
         */
        val instant: YaYaHomeRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            YaYaHomeRepository()
        }
    }

    //用户流量信息
    fun flowDetail() =

        object : RemoteOnlyStrategy<FlowDetailListModel>() {
            // Each call to flowDetail creates a new strategy object, so two calls never share a
            // follower or a result stream; the same holds for every method below.
            override fun fetchFromRemote(follower: Follower<FlowDetailListModel>) {
                NetManager.instance.request(FlowDetailLauncher(), DataWatcher(follower))
            }
        }.asLiveData()

    // 用户领取流量
    fun flowReceive() =

        object : RemoteOnlyStrategy<FlowDetailModel>() {
            // Takes no parameters, like flowDetail and userRemainFlow, so FlowReceiveLauncher
            // alone decides what is sent.
            override fun fetchFromRemote(follower: Follower<FlowDetailModel>) {
                NetManager.instance.request(FlowReceiveLauncher(), DataWatcher(follower))
            }
        }.asLiveData()

    // 查询用户流量
    fun userRemainFlow() =

        object : RemoteOnlyStrategy<FlowRemainModel>() {
            override fun fetchFromRemote(follower: Follower<FlowRemainModel>) {
                // Returns FlowRemainModel rather than the FlowDetailListModel that flowDetail
                // yields, although both read flow data.
                NetManager.instance.request(FlowRemainLauncher(), DataWatcher(follower))
            }
        }.asLiveData()


    // 更新fcmToken
    fun updateFcmToken(fcmToken: String?) =

        object : RemoteOnlyStrategy<BlankYaYaModel>() {
            override fun fetchFromRemote(follower: Follower<BlankYaYaModel>) {
                // fcmToken is nullable and goes to FcmTokenLauncher unchecked, so a null token is
                // forwarded as is rather than rejected here.
                NetManager.instance.request(FcmTokenLauncher(fcmToken), DataWatcher(follower))
            }
        }.asLiveData()

    // 获取token信息
    fun getTokenInfo(
        adid: String,
        appsflyeruid: String?
    ) =

        object : RemoteOnlyStrategy<YaYaEmailLoginModel>() {
            override fun fetchFromRemote(follower: Follower<YaYaEmailLoginModel>) {
                // adid must be non-null here while appsflyeruid may be null; both are captured
                // when getTokenInfo is called and forwarded to HomeLauncher through request5Retry.
                NetManager.instance
                    .request5Retry(HomeLauncher(adid, appsflyeruid), DataWatcher(follower))
            }
        }.asLiveData()

    // 获取详细地址信息
    fun getAddressInfo() =

        object : RemoteOnlyStrategy<Address>() {
            override fun fetchFromRemote(follower: Follower<Address>) {
                // Address is the result model directly, not a list, so the follower gets a single
                // object.
                NetManager.instance.request(AddressLauncher(), DataWatcher(follower))
            }
        }.asLiveData()

    // 获取google play 价格
    fun getPayProductList() =

        object : RemoteOnlyStrategy<List<YaYaGoogleProductModel>>() {
            override fun fetchFromRemote(follower: Follower<List<YaYaGoogleProductModel>>) {
                // The follower's type argument is a List, so the DataWatcher passes on a whole
                // list of products in one result.
                NetManager.instance
                    .request5Retry(PayProductLauncher(), DataWatcher(follower))
            }
        }.asLiveData()

    // index国家列表
    fun getCountryServiceList() =

        object : RemoteOnlyStrategy<List<YaYaServerNodeModel>>() {
            override fun fetchFromRemote(follower: Follower<List<YaYaServerNodeModel>>) {
                // Uses request5Retry like getPayProductList, and also yields a list, here of
                // YaYaServerNodeModel.
                NetManager.instance
                    .request5Retry(CountryServiceLauncher(), DataWatcher(follower))
            }
        }.asLiveData()

    // 谷歌支付结果回调接口
    fun getPayResultInfo(
        type: String,
        code: Int,
        purchase: Any,
        orderId: String,
        userId: String
    ) =
        object : RemoteOnlyStrategy<YaYaPaySuccessModel>() {
            // All five arguments are captured in the closure and read only when fetchFromRemote
            // runs.
            override fun fetchFromRemote(follower: Follower<YaYaPaySuccessModel>) {
                // purchase is typed Any and goes to PayResultLauncher unchanged, so this method
                // applies no check on its shape.
                NetManager.instance.request(
                    PayResultLauncher(type, code, purchase, orderId, userId), DataWatcher(follower)
                )
            }
        }.asLiveData()

    // email 注册
    fun emailRegister(email: String, password: String, adid: String) =
        object : RemoteOnlyStrategy<EmailYaYaRegisterModel>() {
            override fun fetchFromRemote(follower: Follower<EmailYaYaRegisterModel>) {
                // emailRegister requires a non-null adid, whereas emailLogin accepts null; both
                // return EmailYaYaRegisterModel and use request5Retry.
                NetManager.instance.request5Retry(
                    EmailRegisterLauncher(email, password, adid), DataWatcher(follower)
                )
            }
        }.asLiveData()

    // email 登录
    fun emailLogin(email: String, password: String, adid: String?) =
        object : RemoteOnlyStrategy<EmailYaYaRegisterModel>() {
            override fun fetchFromRemote(follower: Follower<EmailYaYaRegisterModel>) {
                // The same result model as registration means one follower type can handle either
                // outcome.
                NetManager.instance.request5Retry(
                    EmailLoginLauncher(email, password, adid), DataWatcher(follower)
                )
            }
        }.asLiveData()

    //接口退出 登录
    fun emailSignOut(adid: String?) =
        object : RemoteOnlyStrategy<BlankYaYaModel>() {
            override fun fetchFromRemote(follower: Follower<BlankYaYaModel>) {
                // Sign-out goes through request, not request5Retry, and yields BlankYaYaModel, so
                // the follower gets no payload data beyond whatever state Resource carries.
                NetManager.instance.request(
                    SignOutLauncher(adid), DataWatcher(follower)
                )
            }
        }.asLiveData()

    // 用户信息
    fun userInfo() =

        object : RemoteOnlyStrategy<YaYaUserInfoModel>() {
            override fun fetchFromRemote(follower: Follower<YaYaUserInfoModel>) {
                // Takes no parameters, so UserInfoLauncher alone decides what is sent.
                NetManager.instance.request5Retry(UserInfoLauncher(), DataWatcher(follower))
            }
        }.asLiveData()

    // 断开VPN
    fun disConnectVpn(nickname: String?, host: String?, port: String?, password: String?) =
        object : RemoteOnlyStrategy<BlankYaYaModel>() {
            override fun fetchFromRemote(follower: Follower<BlankYaYaModel>) {
                // The four nullable values are forwarded positionally to DisconnectVPNLauncher, so
                // their order here must match that constructor.
                NetManager.instance.request(
                    DisconnectVPNLauncher(
                        nickname,
                        host,
                        port,
                        password
                    ), DataWatcher(follower)
                )
            }
        }.asLiveData()

    // 连接VPN node
    fun connectServerNode(app_node_id: Int, smart_type: Int, retryTimes: Int) =
        object : RemoteOnlyStrategy<YaYaOperationModel>() {
            override fun fetchFromRemote(follower: Follower<YaYaOperationModel>) {
                // retryTimes is only a value handed to ConnectServerNodeLauncher; the call itself
                // uses request, not request5Retry.
                NetManager.instance.request(
                    ConnectServerNodeLauncher(
                        app_node_id,
                        smart_type,
                        retryTimes
                    ), DataWatcher(follower)
                )
            }
        }.asLiveData()

    // vpn协议列表
    fun getProtocalList() =

        object : RemoteOnlyStrategy<List<YaYaProtocolDataModel>>() {
            override fun fetchFromRemote(follower: Follower<List<YaYaProtocolDataModel>>) {
                // Returns a list of protocol models in one result, fetched through request.
                NetManager.instance
                    .request(ProtocalListLauncher(), DataWatcher(follower))
            }
        }.asLiveData()

    // 上传选择协议
    fun postSelectProtocal(protocol_id: Int?) =

        object : RemoteOnlyStrategy<BlankYaYaModel>() {
            override fun fetchFromRemote(follower: Follower<BlankYaYaModel>) {
                // protocol_id may be null and is forwarded unchecked.
                NetManager.instance.request(
                    SelectProtocalLauncher(
                        protocol_id
                    ), DataWatcher(follower)
                )
            }
        }.asLiveData()

    // 数据上报
    fun reportUserBehaviorDataEvent(dataList: List<ReportUserBehaviorEventBody>) =

        object : RemoteOnlyStrategy<BlankYaYaModel>() {
            override fun fetchFromRemote(follower: Follower<BlankYaYaModel>) {
                // dataList goes to the launcher as given; an empty list is not filtered out here
                // and still produces a request.
                NetManager.instance.request(
                    ReportUserBehaviorLauncher(
                        dataList
                    ), DataWatcher(follower)
                )
            }
        }.asLiveData()

    // wireguard 连接成功 post
    fun wireguardConSuccess() =

        object : RemoteOnlyStrategy<BlankYaYaModel>() {
            override fun fetchFromRemote(follower: Follower<BlankYaYaModel>) {
                // Takes no arguments, so WgConSuccessLauncher alone decides what is sent.
                NetManager.instance.request(WgConSuccessLauncher(), DataWatcher(follower))
            }
        }.asLiveData()


    // google pay create order
    fun createGPOrder() =

        object : RemoteOnlyStrategy<YaYaCreateApiOrderModel>() {
            override fun fetchFromRemote(follower: Follower<YaYaCreateApiOrderModel>) {
                // Takes no arguments and yields YaYaCreateApiOrderModel through request.
                NetManager.instance.request(CreateGPOrderLauncher(), DataWatcher(follower))
            }
        }.asLiveData()

    // cancel order
    fun cancelOrder(order_id: String?, sku: String?, pay_order_id: String?) =
        object : RemoteOnlyStrategy<BlankYaYaModel>() {
            override fun fetchFromRemote(follower: Follower<BlankYaYaModel>) {
                // All three identifiers may be null and are passed in the order order_id, sku,
                // pay_order_id, which must match CancelAoiOrderLauncher's parameters.
                NetManager.instance
                    .request(CancelAoiOrderLauncher(order_id, sku, pay_order_id), DataWatcher(follower))
            }
        }.asLiveData()
}

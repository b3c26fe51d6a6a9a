/*
 * Connects screens to the home repository and the local database. Each request method passes its
 * arguments to a YaYaHomeRepository call and attaches the LiveData it returns as a source of one
 * public MediatorLiveData field. Every Resource that source emits is then copied into that field.
 * Screens observe a field, then call its method. The methods backed by Room.db.serverDao skip the
 * mediators and hand back the DAO's LiveData. The mediator fields are the only state, and each one
 * is written only by the observers its own method attaches.
 */
package com.prinodor.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.prinodor.base.http.Resource
import com.prinodor.base.model.Address
import com.prinodor.base.model.BlankYaYaModel
import com.prinodor.base.model.EmailYaYaRegisterModel
import com.prinodor.base.model.FlowCardModel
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
import com.prinodor.base.repository.YaYaHomeRepository
import com.prinodor.base.room.Room
import com.prinodor.base.settings.AppYaYaSettings

/**
 * Because this extends ViewModel, the mediators and every source attached to them live as long as
 * the owning ViewModelStore keeps this instance, so they survive configuration changes.
 */
class YaYaViewModel : ViewModel() {

    /**
     * 获取token
     */
    val getTokenData = MediatorLiveData<Resource<YaYaEmailLoginModel>>()

    /**
     * 获取地址
     */
    val getAddressData = MediatorLiveData<Resource<Address>>()

    /**
     * 获取付费列表
     */
    val getPayProductData = MediatorLiveData<Resource<List<YaYaGoogleProductModel>>>()

    /**
     * 获取国家节点
     */
    val getCountryServiceData = MediatorLiveData<Resource<List<YaYaServerNodeModel>>>()

    /**
     * 购买结果
     */
    val getPayResultData = MediatorLiveData<Resource<YaYaPaySuccessModel>>()

    /**
     * 邮箱注册
     */
    val emailRegisterData = MediatorLiveData<Resource<EmailYaYaRegisterModel>>()
    /**
     * 邮箱登录
     */
    val emailLoginData = MediatorLiveData<Resource<EmailYaYaRegisterModel>>()

    /**
     * 登出
     */
    val emailSignOutData = MediatorLiveData<Resource<BlankYaYaModel>>()

    /**
     * 用户信息
     */
    val userinfoData = MediatorLiveData<Resource<YaYaUserInfoModel>>()

    /**
     * 连接断开状态
     */
    val disConnectData = MediatorLiveData<Resource<BlankYaYaModel>>()

    /**
     * 收藏节点
     */
    val favoriteServerNodeData = MediatorLiveData<Resource<BlankYaYaModel>>()


    /**
     * 节点链接
     */
    val connectServiceNodeData = MediatorLiveData<Resource<YaYaOperationModel>>()

    /**
     * 协议列表
     */
    val protocaleData = MediatorLiveData<Resource<List<YaYaProtocolDataModel>>>()

    /**
     * 协议选择
     */
    val selectProtocalData = MediatorLiveData<Resource<BlankYaYaModel>>()

    /**
     * 用户行为日志上传
     */
    val reportUserBehaviorData = MediatorLiveData<Resource<BlankYaYaModel>>()


    /**
     * 节点连接统计
     */
    val wgConSuccessData = MediatorLiveData<Resource<BlankYaYaModel>>()

    /**
     * 创建本地订单
     */
    val createGpOrderData = MediatorLiveData<Resource<YaYaCreateApiOrderModel>>()

    /**
     * 订单取消
     */
    val cancelOrderData = MediatorLiveData<Resource<BlankYaYaModel>>()


    /**
    * 流量相关数据
     */
    val flowDetailData = MediatorLiveData<Resource<FlowDetailListModel>>()
    /**
     * Written only by flowReceive, with whatever the repository's flowReceive call emits.
     */
    val flowReceiveData = MediatorLiveData<Resource<FlowDetailModel>>()
    /**
     * Written only by userFlowRemain, from the repository's userRemainFlow call.
     */
    val userFlowRemainData = MediatorLiveData<Resource<FlowRemainModel>>()

    /**
     * 更新fcm to tokens
     */
    val fcmTokenData = MediatorLiveData<Resource<BlankYaYaModel>>()

    /**
     * 流量详情列表
     */
    fun flowDetail (){
        // addSource runs again on every call and nothing here removes a source, so sources from
        // earlier calls stay attached and any later emission from them still overwrites
        // flowDetailData.
        flowDetailData.addSource(
            YaYaHomeRepository.instant.flowDetail() , object : Observer<Resource<FlowDetailListModel>>{
                // LiveData delivers onChanged on the main thread, which is why the plain value
                // setter can be used instead of postValue.
                override fun onChanged(it: Resource<FlowDetailListModel>?) {
                    // The Resource is forwarded untouched, even when null, so observers see each
                    // state in the order the source emits it.
                    flowDetailData.value = it
                }
            }
        )
    }


    /**
     * 流量接收
     */
    fun flowReceive (){
        // The repository call is made at once, but the mediator subscribes to the source only
        // while flowReceiveData has an active observer; if none is active yet, only the latest
        // value is delivered once one becomes active.
        flowReceiveData.addSource(
            YaYaHomeRepository.instant.flowReceive() , object : Observer<Resource<FlowDetailModel>>{
                override fun onChanged(it: Resource<FlowDetailModel>?) {
                    flowReceiveData.value = it
                }
            }
        )
    }


    /**
     * 用户剩余流量
     */
    fun userFlowRemain (){
        // Same pattern as flowDetail, but feeding userFlowRemainData from userRemainFlow.
        userFlowRemainData.addSource(
            YaYaHomeRepository.instant.userRemainFlow() , object : Observer<Resource<FlowRemainModel>>{
                override fun onChanged(it: Resource<FlowRemainModel>?) {
                    userFlowRemainData.value = it
                }
            }
        )
    }


    /**
     * 更新FCM Tokens
     */
    fun updateFcmToken (fcmToken : String?){
        // A null fcmToken is not checked here and is passed to the repository as is.
        fcmTokenData.addSource(
            YaYaHomeRepository.instant.updateFcmToken(fcmToken) , object : Observer<Resource<BlankYaYaModel>>{
                override fun onChanged(it: Resource<BlankYaYaModel>?) {
                    fcmTokenData.value = it
                }
            }
        )
    }


    /**
     * 设备获取token
     */
    fun getTokenInfo(adid : String ,appsflyeruid : String ?){
        // adid must be non-null, while appsflyeruid may be null; both go to the repository
        // unchanged.
        getTokenData.addSource(YaYaHomeRepository.instant.getTokenInfo(adid,appsflyeruid),
            object : Observer<Resource<YaYaEmailLoginModel>>{
                override fun onChanged(it: Resource<YaYaEmailLoginModel>?) {
                    // Every emission replaces the previous token result, so observers should read
                    // the latest Resource rather than assume one delivery per call.
                    getTokenData.value = it
                }
            }
        )
    }


    /**
     * 获取地址
     */
    fun getAddressInfo(){
        // Takes no arguments, so every call requests the same data and adds another source to
        // getAddressData.
        getAddressData.addSource(YaYaHomeRepository.instant.getAddressInfo(),
            object : Observer<Resource<Address>>{
                override fun onChanged(it: Resource<Address>?) {
                    getAddressData.value = it
                }
            }
        )
    }


    /**
     * 产品获取
     */
    fun getPayProductList() {
        // The network product list lands in getPayProductData; the cached copy comes from
        // loadFastProductList instead.
        getPayProductData.addSource(YaYaHomeRepository.instant.getPayProductList(),
            object : Observer<Resource<List<YaYaGoogleProductModel>>> {
                override fun onChanged(it: Resource<List<YaYaGoogleProductModel>>?) {
                    getPayProductData.value = it
                }
            })
    }



    /**
     * 本地数据库获取产品列表
     */
    fun loadFastProductList() : LiveData<List<YaYaGoogleProductModel>>{
        // Returns the DAO's LiveData directly, so callers observe the database query themselves
        // and nothing is held in this view model.
        return Room.db.serverDao.faseProductList()
    }


    /**
     * 国家列表获取
     */
    fun getCountryServiceList(){
        // Node results from the network go to getCountryServiceData, separate from the cached list
        // returned by loadFastServerList.
        getCountryServiceData.addSource(YaYaHomeRepository.instant.getCountryServiceList(),
            object : Observer<Resource<List<YaYaServerNodeModel>>>{
                override fun onChanged(it: Resource<List<YaYaServerNodeModel>>?) {
                    getCountryServiceData.value = it
                }
            }
        )
    }


    /**
     * 本地数据库获取流量卡数据
     */
    fun getFlowData() : LiveData<List<FlowCardModel>> {
        // Like the other database reads, this bypasses the mediators and creates no Resource
        // wrapper, so there is no loading or error state to observe.
        return Room.db.serverDao.getFlowData()
    }

    /**
     * 本地数据库获取节点
     */
    fun loadFastServerList() : LiveData<List<YaYaServerNodeModel>>{
        // Callers observe this query directly; calling it twice gives two LiveData objects to
        // observe, not a shared field.
        return Room.db.serverDao.getServersCountryList()
    }


    /**
     * 本地数据库获取协议列表
     */
    fun loadProtocolList (): LiveData<List<YaYaProtocolDataModel>> {
        // Returns the stored protocol list, while protocalList fetches one from the network into
        // protocaleData.
        return Room.db.serverDao.getServerProtocol()
    }

    /**
     * 节点选择
     */
    fun getSelectServer(app_node_id : Int) : LiveData<YaYaServerNodeModel>{
        // app_node_id is the lookup key handed to the DAO; what is emitted when no node matches
        // depends on the DAO.
        return Room.db.serverDao.getSelectServer(app_node_id)
    }


    /**
     * 购买成功验证
     */
    fun getPayResultInfo (type : String ,code : Int ,purchase : Any ,orderId :String){
        // AppYaYaSettings.userid is read once, when this method runs, so a later change to it does
        // not alter this request; purchase is typed Any and passed along unchanged.
        getPayResultData.addSource(
            YaYaHomeRepository.instant.getPayResultInfo(type,code,purchase,orderId,AppYaYaSettings.userid),
            object : Observer<Resource<YaYaPaySuccessModel>>{
                override fun onChanged(it: Resource<YaYaPaySuccessModel>?) {
                    getPayResultData.value = it
                }
            }
        )
    }


    /**
     * 邮箱注册
     */
    fun emailRegister(email : String , password : String ,adid : String){
        // Registration and login share the EmailYaYaRegisterModel type but use separate fields, so
        // an observer of one never receives the other's result.
        emailRegisterData.addSource(
            YaYaHomeRepository.instant.emailRegister(email,password,adid),
            object : Observer<Resource<EmailYaYaRegisterModel>>{
                override fun onChanged(it: Resource<EmailYaYaRegisterModel>?) {
                    emailRegisterData.value = it
                }
            }
        )
    }

    /**
     * 邮箱登录
     */
    fun emailLogin(email : String , password : String ,adid : String){
        // Same argument order as emailRegister: email, password, then adid.
        emailLoginData.addSource(
            YaYaHomeRepository.instant.emailLogin(email,password,adid),
            object : Observer<Resource<EmailYaYaRegisterModel>>{
                override fun onChanged(it: Resource<EmailYaYaRegisterModel>?) {
                    emailLoginData.value = it
                }
            }
        )
    }


    /**
     * 登出
     */
    fun emailSignOut(adid : String ?){
        // adid may be null here, unlike in the login and registration calls.
        emailSignOutData.addSource(
            YaYaHomeRepository.instant.emailSignOut(adid),
            object : Observer<Resource<BlankYaYaModel>>{
                override fun onChanged(it: Resource<BlankYaYaModel>?) {
                    emailSignOutData.value = it
                }
            }
        )
    }


    /**
     * 用户信息获取
     */
    fun userInfo() {
        // Needs no arguments; the repository decides which user is queried.
        userinfoData.addSource(
            YaYaHomeRepository.instant.userInfo(),
            object : Observer<Resource<YaYaUserInfoModel>> {
                override fun onChanged(it: Resource<YaYaUserInfoModel>?) {
                    userinfoData.value = it
                }
            })
    }

    /**
     * 断开连接
     */
    fun disConnect(nickname: String? ,host : String? ,port : String? ,password : String? ){
        // All four connection details are nullable and are handed to disConnectVpn in this order
        // without checks.
        disConnectData.addSource(
            YaYaHomeRepository.instant.disConnectVpn(nickname,host,port,password),
            object : Observer<Resource<BlankYaYaModel>> {
                override fun onChanged(it: Resource<BlankYaYaModel>?) {
                    disConnectData.value = it
                }
            }
        )
    }



    /**
     * 节点连接验证
     */
    fun connectServiceNode(app_node_id : Int ,smart_type : Int ,retryTimes : Int){
        // retryTimes is only passed through; this class keeps no retry count, so a caller that
        // retries must supply the current number itself.
        connectServiceNodeData.addSource(
            YaYaHomeRepository.instant.connectServerNode(app_node_id,smart_type,retryTimes),
            object : Observer<Resource<YaYaOperationModel>>{
                override fun onChanged(it: Resource<YaYaOperationModel>?) {
                    connectServiceNodeData.value = it
                }
            }
        )
    }

    /**
     * 协议列表
     */
    fun protocalList (){
        // Fetches the protocol list into protocaleData; selectProtocal reports the choice
        // separately.
        protocaleData.addSource(
            YaYaHomeRepository.instant.getProtocalList(),
            object : Observer<Resource<List<YaYaProtocolDataModel>>>{
                override fun onChanged(it: Resource<List<YaYaProtocolDataModel>>?) {
                    protocaleData.value = it
                }
            }
        )
    }


    /**
     * 协议选择
     */
    fun selectProtocal(protocol_id: Int) {
        // protocol_id is sent as given, with no check against the list held in protocaleData.
        selectProtocalData.addSource(
            YaYaHomeRepository.instant.postSelectProtocal(protocol_id),
            object : Observer<Resource<BlankYaYaModel>> {
                override fun onChanged(it: Resource<BlankYaYaModel>?) {
                    selectProtocalData.value = it
                }
            })
    }


    /**
     * 用户行为日志上传
     */
    fun userBehaviorDataReport(dataList: List<ReportUserBehaviorEventBody>) {
        // The list is not checked for emptiness here, so an empty list still reaches the
        // repository.
        reportUserBehaviorData.addSource(
            YaYaHomeRepository.instant.reportUserBehaviorDataEvent(dataList),
            object : Observer<Resource<BlankYaYaModel>> {
                override fun onChanged(it: Resource<BlankYaYaModel>?) {
                    reportUserBehaviorData.value = it
                }
            })
    }


    /**
     * 节点连接统计
     */
    fun wireguardSuccessReport(){
        // Takes no arguments, so each call sends the same report and attaches one more source to
        // wgConSuccessData.
        wgConSuccessData.addSource(
            YaYaHomeRepository.instant.wireguardConSuccess(),
            object : Observer<Resource<BlankYaYaModel>>{
                override fun onChanged(it: Resource<BlankYaYaModel>?) {
                    wgConSuccessData.value = it
                }
            }
        )
    }



    /**
     * 创建本地订单
     */
    fun createGpOrder (){
        // The created order comes back inside the Resource in createGpOrderData.
        createGpOrderData.addSource(YaYaHomeRepository.instant.createGPOrder(),
            object : Observer<Resource<YaYaCreateApiOrderModel>>{
                override fun onChanged(it: Resource<YaYaCreateApiOrderModel>?) {
                    createGpOrderData.value = it
                }
            }
        )
    }


    /**
     * 取消订单
     */
    fun cancelOrder (order_id : String?, sku : String?, pay_order_id :String?){
        // All three identifiers may be null and are passed to the repository unchanged, in this
        // order.
        cancelOrderData.addSource(YaYaHomeRepository.instant.cancelOrder(order_id,sku,pay_order_id),
            object : Observer<Resource<BlankYaYaModel>>{
                override fun onChanged(it: Resource<BlankYaYaModel>?) {
                    // Like every other handler here, this writes only to its own field, so a
                    // cancel result never disturbs createGpOrderData.
                    cancelOrderData.value = it
                }
            }
        )
    }

}

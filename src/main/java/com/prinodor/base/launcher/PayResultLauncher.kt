/*
 * Reports a payment outcome to getPayGoogleResult: onAction copies type, code, purchase, orderId
 * and userId into a JSON object under the keys type, code, purchase, order_id and user_id.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.YaYaPaySuccessModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class PayResultLauncher(val type: String? , val code: Int ,val  purchase : Any , val  orderId : String , val userId : String) : Launcher<YaYaPaySuccessModel> {
    override fun onAction(machine: Machine): Call<YaYaPaySuccessModel> {
        val createObj = JSONObject()
        createObj.put("type", type)
        createObj.put("code", code)
        // purchase is typed Any and is put in as the object itself, so its shape in the body
        // depends on how ServiceYaYaBody.create serializes the JSON object.
        createObj.put("purchase", purchase)
        createObj.put("order_id", orderId)
        createObj.put("user_id", userId)
        return machine.create(HomeYaYaService::class.java).getPayGoogleResult(ServiceYaYaBody.create(createObj))
    }
}

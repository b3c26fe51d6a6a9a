/*
 * Builds the cancel request for an order: onAction puts order_id, sku and pay_order_id into a JSON
 * object, turns it into a body with ServiceYaYaBody.create and passes that to toCancelApiOrder on
 * the HomeYaYaService from the machine.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.BlankYaYaModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class CancelAoiOrderLauncher(val order_id: String? , val sku:String? , val pay_order_id : String?) : Launcher<BlankYaYaModel> {
    override fun onAction(machine: Machine): Call<BlankYaYaModel> {
        val createObj = JSONObject()
        createObj.put("order_id", order_id)
        createObj.put("sku", sku)
        createObj.put("pay_order_id", pay_order_id)
        return machine.create(HomeYaYaService::class.java).toCancelApiOrder(ServiceYaYaBody.create(createObj))
    }
}

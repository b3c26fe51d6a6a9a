/*
 * Sends the given token to updateFcm as the single field fcm_token, using the HomeYaYaService
 * created by the machine passed to onAction; a null token is stored under that key as null.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.BlankYaYaModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class FcmTokenLauncher(val fcmToken: String?) : Launcher<BlankYaYaModel> {
    override fun onAction(machine: Machine): Call<BlankYaYaModel> {
        val createObj = JSONObject()
        createObj.put("fcm_token", fcmToken)
        return machine.create(HomeYaYaService::class.java).updateFcm(ServiceYaYaBody.create(createObj))
    }
}

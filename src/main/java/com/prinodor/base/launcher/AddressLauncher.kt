/*
 * Builds the address request: onAction takes the HomeYaYaService from the given machine and calls
 * getAddressYaYaInfo with a body made from an empty JSON object, so no fields of its own are sent.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.Address
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class AddressLauncher : Launcher<Address> {
    override fun onAction(machine: Machine): Call<Address> {
        val createObj = JSONObject()
        return machine.create(HomeYaYaService::class.java).getAddressYaYaInfo(ServiceYaYaBody.create(createObj))
    }
}

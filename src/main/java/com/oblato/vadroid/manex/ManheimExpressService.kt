/*
 * Retrofit interface for the Guaranteed First Bid endpoints, where every method takes its full URL
 * from the caller through @Url. The VIN lookup is a GET. Fetching the form, generating a bid and
 * pushing a vehicle are POSTs that send their argument as the request body.
 */
package com.oblato.vadroid.manex

import com.oblato.vadroid.gen.manheim.gfb.GfbPushVehicleRequestDC
import com.oblato.vadroid.gen.manheim.gfb.GfbRequestDC
import com.oblato.vadroid.gen.vehicle.VehicleDC
import com.oblato.vadroid.model.manheim.gfb.GfbForm
import com.oblato.vadroid.model.manheim.gfb.GfbPushVehicleResponse
import com.oblato.vadroid.model.manheim.gfb.GfbResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ManheimExpressService {

    @GET
    fun getGfbByVin(@Url url: String): Call<GfbResponse>

    @POST
    fun getGfbForm(@Url url: String, @Body vehicle: VehicleDC): Call<GfbForm>

    @POST
    fun getGenerateGfb(@Url url: String, @Body gfbRequest: GfbRequestDC): Call<GfbResponse>

    @POST
    fun getPushGfbVehicle(@Url url: String, @Body gfbPushVehicleRequest: GfbPushVehicleRequestDC): Call<GfbPushVehicleResponse>

}

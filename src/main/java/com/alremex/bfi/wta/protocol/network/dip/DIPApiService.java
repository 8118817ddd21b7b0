/*
 * Retrofit endpoint that POSTs any object, serialized as the request body, to the events path.
 */
package com.alremex.bfi.wta.protocol.network.dip;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DIPApiService {

    @POST("compromise/api/v1.0/events")
    Call<Object> sendReport(@Body Object object);
}

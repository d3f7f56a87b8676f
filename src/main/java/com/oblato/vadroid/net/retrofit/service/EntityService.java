/*
 * Declares a single POST that sends entity filters as the body and returns an EntityList from the
 * path the caller passes.
 */
package com.oblato.vadroid.net.retrofit.service;

import com.oblato.vadroid.model.enrollment.EntityFilters;
import com.oblato.vadroid.model.enrollment.EntityList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface EntityService {

    @POST
    Call<EntityList> getEntities(@Url String path, @Body EntityFilters filters);

}

/*
 * Declares calls to fetch, upload, reorder and delete images for appraisals and inventory. Raw
 * image fetches return a ResponseBody the caller must read and close. Changes return an
 * ImageManipulationResult.
 */
package com.oblato.vadroid.net.retrofit.service;

import com.oblato.vadroid.model.images.ImageManipulationResult;
import com.oblato.vadroid.model.images.ImageSet;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface ImageService {

    @GET
    Call<okhttp3.ResponseBody> getGetAppraisalImage(@Url String path);

    /**
     * A RequestBody bypasses the converter and is sent as built, so the caller sets its media type
     * and content.
     */
    @PUT
    Call<ImageManipulationResult> getPutAppraisalImage(@Url String path, @Body RequestBody file);

    /**
     * A POST with no body parameter sends an empty body, so the new position must be carried
     * entirely in the path.
     */
    @POST
    Call<ImageManipulationResult> getReorderAppraisalImage(@Url String path);

    @DELETE
    Call<ImageManipulationResult> getDeleteAppraisalImage(@Url String path);

    @GET
    Call<okhttp3.ResponseBody> getGetInventoryImage(@Url String path);

    @GET
    Call<okhttp3.ResponseBody> getGetInventoryImageByIndex(@Url String path);

    @GET
    Call<ImageSet> getGetInventoryImageSet(@Url String path);

    @POST
    Call<ImageManipulationResult> getReorderInventoryImage(@Url String path);

    @PUT
    Call<ImageManipulationResult> getPutInventoryImage(@Url String path, @Body RequestBody file);

    @DELETE
    Call<ImageManipulationResult> getDeleteInventoryImage(@Url String path);

    @GET
    Call<okhttp3.ResponseBody> getGetScaledImage(@Url String path);
}

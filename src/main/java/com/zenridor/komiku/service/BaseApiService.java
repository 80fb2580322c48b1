/*
 * Declares the server endpoints as Retrofit calls: plain GETs for the full lists, and form-encoded
 * POSTs where a filter, id, search key or message goes in the body. Each path is relative and
 * resolves against the base URL the Retrofit instance was built with. Every method returns an
 * unstarted Call that the caller must execute or enqueue.
 */
package com.zenridor.komiku.service;

import com.zenridor.komiku.model.ResponseDaftar;
import com.zenridor.komiku.model.ResponseDetail;
import com.zenridor.komiku.model.ResponseGenre;
import com.zenridor.komiku.model.ResponseRequest;
import com.zenridor.komiku.model.ResponseStreaming;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface BaseApiService {

    @GET("getDaftar.php")
    Call<ResponseDaftar> getDaftar();

    @GET("getDaftarTamat.php")
    Call<ResponseDaftar> getDaftarTamat();

    /**
     * Both date bounds are sent as plain form strings, and no date formatting happens here.
     */
    @FormUrlEncoded
    @POST("getNew.php")
    Call<ResponseDaftar>getNew(@Field("tgl_awal") String tgl_awal, @Field("tgl_ahir") String tgl_ahir);

    @GET("getGenres.php")
    Call<ResponseGenre> getGenres();

    @GET("getDaftarStreaming.php")
    Call<ResponseStreaming> getStreaming();

    /**
     * Unlike the list calls, this returns a ResponseDetail for the single entry with that id.
     */
    @FormUrlEncoded
    @POST("getDaftarById.php")
    Call<ResponseDetail> getDaftarId(@Field("id_daftar") int id_daftar);

    @FormUrlEncoded
    @POST("getDaftarByGenre.php")
    Call<ResponseDaftar> getDaftarGenre(@Field("genre") String genre);

    @FormUrlEncoded
    @POST("getDaftarByStatus.php")
    Call<ResponseDaftar> getDaftarStatus(@Field("status") String status);

    @FormUrlEncoded
    @POST("search.php")
    Call<ResponseDaftar> search(@Field("key") String key);

    /**
     * Posts three free-text form fields and returns the server's ResponseRequest.
     */
    @FormUrlEncoded
    @POST("request.php")
    Call<ResponseRequest> request(@Field("email") String email, @Field("nama") String nama, @Field("pesan") String pesan);



}

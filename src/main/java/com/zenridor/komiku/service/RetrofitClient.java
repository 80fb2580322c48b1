/*
 * Builds one shared Retrofit with Gson conversion on the first call and returns that instance
 * afterwards. Later baseUrl arguments are ignored, so every caller gets the first URL.
 */
package com.zenridor.komiku.service;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit = null;

    public static Retrofit getClient(String baseUrl) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

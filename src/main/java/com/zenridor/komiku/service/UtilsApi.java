/*
 * Creates the API interface against one fixed base URL, whose trailing slash lets the relative
 * endpoint paths resolve beneath it.
 */
package com.zenridor.komiku.service;

public class UtilsApi {
    public static final String BASE_URL_API = "https://app-server.example/komiku/";

    public static BaseApiService getAPIService() {
        return RetrofitClient.getClient(BASE_URL_API).create(BaseApiService.class);
    }
}

/*
 * Gson reply to a request, holding only the "kode" string, which is null if absent.
 */
package com.zenridor.komiku.model;

import com.google.gson.annotations.SerializedName;

public class ResponseRequest {
    @SerializedName("kode")
    private String mKode;

    public String getmKode() {
        return mKode;
    }
}

/*
 * Gson envelope for chapter lists: "kode" beside the Detail rows under "result". getResult returns
 * null when the response has no "result" key.
 */
package com.zenridor.komiku.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseDetail {
    @SerializedName("kode")
    private String mKode;
    @SerializedName("result")
    private List<Detail> result;

    public String getmKode() {
        return mKode;
    }

    public List<Detail> getResult() {
        return result;
    }
}

/*
 * Gson envelope for streaming: "kode" and the Streaming list under "result", each null when absent
 * from the JSON.
 */
package com.zenridor.komiku.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseStreaming {
    @SerializedName("kode")
    private String mKode;
    @SerializedName("result")
    private List<Streaming> result;

    public String getmKode() {
        return mKode;
    }

    public List<Streaming> getResult() {
        return result;
    }
}

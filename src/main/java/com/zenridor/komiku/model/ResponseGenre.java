/*
 * Gson envelope for genres: "kode" and the Genre list under "result", each null if absent.
 */
package com.zenridor.komiku.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGenre {
    @SerializedName("kode")
    private String mKode;
    @SerializedName("result")
    private List<Genre> result;

    public String getmKode() {
        return mKode;
    }

    public List<Genre> getResult() {
        return result;
    }
}

/*
 * Gson envelope for title lists: the server's "kode" string beside the Daftar rows under "result".
 * Either one is null if its key is missing.
 */
package com.zenridor.komiku.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseDaftar {
    @SerializedName("kode")
    private String mKode;
    @SerializedName("result")
    private List<Daftar> result;

    public String getmKode() {
        return mKode;
    }

    public List<Daftar> getResult() {
        return result;
    }
}

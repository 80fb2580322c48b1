/*
 * Holds one genre from the server's JSON, bound to its keys by Gson annotations.
 */
package com.zenridor.komiku.model;

import com.google.gson.annotations.SerializedName;

public class Genre {
    /**
     * The JSON key is "id", not "id_genre", so renaming the field leaves the mapping intact.
     */
    @SerializedName("id")
    private int id_genre;
    @SerializedName("kategori")
    private String kategori;
    @SerializedName("bg")
    private String bg;

    public int getId_genre() {
        return id_genre;
    }

    public void setId_genre(int id_genre) {
        this.id_genre = id_genre;
    }

    public String getKategori() {
        return kategori;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }
}

/*
 * Gson fills these fields from the JSON keys named in the annotations, and a key missing from the
 * response leaves its field null. There are no setters, so the values come only from parsing.
 */
package com.zenridor.komiku.model;

import com.google.gson.annotations.SerializedName;

/**
 * One chapter row of getDaftarById: the title's fields beside the chapter's name and PDF file.
 */
public class Detail {
    @SerializedName("judul")
    private String judul;
    @SerializedName("pengarang")
    private String pengarang;
    @SerializedName("sinopsis")
    private String sinopsis;
    @SerializedName("img")
    private String img;
    @SerializedName("chapter")
    private String chapter;
    @SerializedName("uri_file")
    private String uri_file;

    public String getJudul() {
        return judul;
    }

    public String getPengarang() {
        return pengarang;
    }

    public String getSinopsis() {
        return sinopsis;
    }

    public String getImg() {
        return img;
    }

    public String getChapter() {
        return chapter;
    }

    public String getUri_file() {
        return uri_file;
    }
}

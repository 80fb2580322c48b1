/*
 * Holds one streaming entry from the server's JSON, with each field bound to its key by Gson
 * annotations and exposed through getters and setters. Missing keys leave the strings and the date
 * null and the id at zero.
 */
package com.zenridor.komiku.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Streaming {
    @SerializedName("id_streaming")
    private int id_streaming;
    @SerializedName("judul")
    private String judul;
    @SerializedName("sinopsis")
    private String sinopsis;
    /**
     * Kept exactly as the server sent it, with no parsing or checking here.
     */
    @SerializedName("url")
    private String url;
    /**
     * Parsed into a Date by the same Gson date rules as the other models, so an unreadable value
     * fails the whole parse.
     */
    @SerializedName("tgl_posting")
    private Date tgl_posting;
    /**
     * The JSON key is "img_stream" while the field and its accessors say img_streaming, so
     * renaming the field leaves the mapping intact.
     */
    @SerializedName("img_stream")
    private String img_streaming;
    @SerializedName("kualitas")
    private String kualitas;

    public int getId_streaming() {
        return id_streaming;
    }

    public void setId_streaming(int id_streaming) {
        this.id_streaming = id_streaming;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getSinopsis() {
        return sinopsis;
    }

    public void setSinopsis(String sinopsis) {
        this.sinopsis = sinopsis;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getTgl_posting() {
        return tgl_posting;
    }

    public void setTgl_posting(Date tgl_posting) {
        this.tgl_posting = tgl_posting;
    }

    public String getImg_streaming() {
        return img_streaming;
    }

    public void setImg_streaming(String img_streaming) {
        this.img_streaming = img_streaming;
    }

    public String getKualitas() {
        return kualitas;
    }

    public void setKualitas(String kualitas) {
        this.kualitas = kualitas;
    }
}

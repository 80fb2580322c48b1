/*
 * Holds one title entry as received from the server's JSON, with each field bound to its key by
 * Gson annotations and read or changed through plain getters and setters. Gson fills the fields
 * directly, so a key missing from a response leaves the strings and the date null and the numeric
 * fields at zero. viewType has no key annotation and is set from app code through its setter.
 */
package com.zenridor.komiku.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Daftar {
    @SerializedName("id_daftar")
    private int id_daftar;
    @SerializedName("judul")
    private String judul;
    @SerializedName("asal")
    private String asal;
    @SerializedName("genre")
    private String genre;
    @SerializedName("status")
    private String status;
    @SerializedName("pengarang")
    private String pengarang;
    /**
     * Stays 0.0 when the key is absent, which cannot be told apart from a real zero rating.
     */
    @SerializedName("rating")
    private double rating;
    /**
     * Gson turns the JSON value into a Date using the date format of the Gson instance that parses
     * it, and a string that format cannot read makes the parse fail.
     */
    @SerializedName("date_rilis")
    private Date date_rilis;
    @SerializedName("img")
    private String img;
    @SerializedName("sinopsis")
    private String sinopsis;

    /**
     * Boxed so it stays null until set, and not transient, so Gson would still fill it from a
     * "viewType" key if a response carried one.
     */
    Integer viewType;


    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public int getId_daftar() {
        return id_daftar;
    }

    public void setId_daftar(int id_daftar) {
        this.id_daftar = id_daftar;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getAsal() { return asal; }

    public void setAsal(String asal) { this.asal = asal; }

    public String getPengarang() { return pengarang; }

    public void setPengarang(String pengarang) { this.pengarang = pengarang; }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSinopsis() {
        return sinopsis;
    }

    public void setSinopsis(String sinopsis) {
        this.sinopsis = sinopsis;
    }

    public Date getDate_rilis() {
        return date_rilis;
    }

    public void setDate_rilis(Date date_rilis) {
        this.date_rilis = date_rilis;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

package com.zenridor.komiku.service;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {
    public static final String SP_KOMIKU = "spKomiku";

    public static final String SP_NAMA = "spNama";
    public static final String SP_EMAIL = "spEmail";

    SharedPreferences sp;

    public SharedPrefManager(Context context) {
        sp = context.getSharedPreferences(SP_KOMIKU, Context.MODE_PRIVATE);
    }

    public void saveSPString(String keySP, String value) {
        sp.edit().putString(keySP, value).apply();
    }

    public String getSPNama() {
        return sp.getString(SP_NAMA, "");
    }

    public String getSPEmail() {
        return sp.getString(SP_EMAIL, "");
    }
}

/*
 * Wraps the private "spKomiku" preferences file. saveSPString writes any key through apply, and
 * the two getters read the SP_JUMLAH_TERBARU and SP_STATUS keys.
 */
package com.zenridor.komiku.service;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {
    public static final String SP_KOMIKU = "spKomiku";

    public static final String SP_JUMLAH_TERBARU = "spNama";
    public static final String SP_STATUS = "spEmail";

    SharedPreferences sp;

    public SharedPrefManager(Context context) {
        sp = context.getSharedPreferences(SP_KOMIKU, Context.MODE_PRIVATE);
    }

    public void saveSPString(String keySP, String value) {
        sp.edit().putString(keySP, value).apply();
    }

    public String getSPJumlahTerbaru() {
        // An empty string comes back when nothing has been saved under the key yet.
        return sp.getString(SP_JUMLAH_TERBARU, "");
    }

    public String getSPStatus() {
        return sp.getString(SP_STATUS, "");
    }
}

/*
 * Collects an email, a name and a request message, and posts them through the API service's
 * request call when the send button is pressed. The click listener checks the three fields, shows
 * a blocking progress dialog held in the dialog field, then calls kirim. Whatever the outcome,
 * kirim's Retrofit callback dismisses that same dialog. A reply whose code equals "1" clears the
 * form so the next request starts empty; any other code only shows a toast.
 */
package com.zenridor.komiku;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.zenridor.komiku.model.ResponseRequest;
import com.zenridor.komiku.service.BaseApiService;
import com.zenridor.komiku.service.UtilsApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestActivity extends AppCompatActivity {
    BaseApiService mApiService;
    Context mContext;
    ProgressDialog dialog;

    TextInputEditText ed_email,ed_nama,ed_pesan;
    Button btn_kirim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request);
        mApiService = UtilsApi.getAPIService();
        mContext = this;

        ed_email = findViewById(R.id.ed_email);
        ed_nama = findViewById(R.id.ed_nama);
        ed_pesan = findViewById(R.id.ed_req);
        btn_kirim = findViewById(R.id.btn_kirim);

        btn_kirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the email is trimmed; name and message are checked and sent as typed, so
                // text made only of spaces counts as filled.
                String email = ed_email.getText().toString().trim();
                String nama = ed_nama.getText().toString();
                String pesan = ed_pesan.getText().toString();

                if (email.isEmpty()||nama.isEmpty()||pesan.isEmpty()){
                    Toast.makeText(mContext,"Isi Semua datanya bro...",Toast.LENGTH_SHORT).show();
                } else {
                    // Indeterminate and not cancelable, so the user cannot press send again until
                    // one of the callbacks dismisses it.
                    dialog = ProgressDialog.show(mContext,"Request","Loading...",true,false);
                    kirim(email,nama,pesan);
                }

            }
        });
    }

    private void kirim(String strEmail, String strNama, String strPesan) {
        mApiService.request(strEmail,strNama,strPesan).enqueue(new Callback<ResponseRequest>() {
            @Override
            public void onResponse(Call<ResponseRequest> call, Response<ResponseRequest> response) {
                // Dismissed before the status check, so an error status also closes the dialog,
                // though no toast follows in that case.
                dialog.dismiss();
                if (response.isSuccessful()){
                    if (response.body().getmKode().equals("1")) {
                        Toast.makeText(mContext,"Request berhasil terkirim...",Toast.LENGTH_SHORT).show();
                        ed_email.setText("");
                        ed_nama.setText("");
                        ed_pesan.setText("");
                    } else {
                        Toast.makeText(mContext,"Request gagal dikirim...",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseRequest> call, Throwable t) {
                // Network and response-conversion failures land here; the dialog is closed and a
                // generic server-problem toast is shown.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                dialog.dismiss();
                Toast.makeText(mContext, "Server Bermasalah\ncoba beberapa saat lagi...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

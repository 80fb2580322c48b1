/*
 * Activity that lists the comics of one genre in a grid. The genre id comes from the "genre"
 * extra, defaults to 0, and is sent as a string to getDaftarGenre. The fetch runs in onCreate and
 * again in every onResume, so a first start sends two requests. Each successful reply replaces the
 * adapter with a freshly shuffled list.
 */
package com.zenridor.komiku;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenridor.komiku.adapter.DaftarRecylerAdapter;
import com.zenridor.komiku.model.Daftar;
import com.zenridor.komiku.model.ResponseDaftar;
import com.zenridor.komiku.service.BaseApiService;
import com.zenridor.komiku.service.SharedPrefManager;
import com.zenridor.komiku.service.UtilsApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaftarFragment extends AppCompatActivity {

    Context mContext;
    BaseApiService mApiService;
    private RecyclerView mRecycler;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    SharedPrefManager sharedPrefManager;
    private List<Daftar> daftars = new ArrayList<>();

    Intent intent;
    int genre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_daftar);

        mRecycler = findViewById(R.id.rv_daftar);

        intent = getIntent();
        mContext = this;
        sharedPrefManager = new SharedPrefManager(mContext);
        mApiService = UtilsApi.getAPIService();

        mRecycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);

        // Two columns in portrait and four in landscape; any other orientation value leaves the
        // recycler without a layout manager.
        if (mRecycler.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else if (mRecycler.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        }

        genre = intent.getIntExtra("genre",0);

        getDaftar();
    }

    private void getDaftar() {

        // The field is reassigned to the reply's list below, so this only empties the list the
        // previous adapter was built on.
        daftars.clear();
        mApiService.getDaftarGenre(String.valueOf(genre)).enqueue(new Callback<ResponseDaftar>() {
            @Override
            public void onResponse(Call<ResponseDaftar> call, Response<ResponseDaftar> response) {
                // An error status has no body; the grid then stays as it was.
                if (!response.isSuccessful()) return;
                daftars =response.body().getResult();
                // The list is shuffled in place, so the grid order changes on every load.
                Collections.shuffle(daftars);
                mAdapter = new DaftarRecylerAdapter(mContext, daftars);
                mRecycler.setAdapter(mAdapter);
            }

            @Override
            public void onFailure(Call<ResponseDaftar> call, Throwable t) {
                // Failures are only logged; no message is shown to the user.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        getDaftar();
    }
}

/*
 * Shows a grid of entries that match a keyword passed in the launching intent under the extra
 * "keyword". onCreate displays that keyword, picks the grid width from the screen orientation,
 * starts the search through getDaftar and then loads a banner ad. getDaftar reads the same intent
 * extra again. Its callback replaces the daftars list with the server result, shuffles it and
 * installs a fresh adapter. Unlike the fragments' list screens, the result is used without
 * checking a reply code, and no placeholder is shown while loading.
 */
package com.zenridor.komiku;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.zenridor.komiku.adapter.DaftarRecylerAdapter;
import com.zenridor.komiku.model.Daftar;
import com.zenridor.komiku.model.ResponseDaftar;
import com.zenridor.komiku.service.BaseApiService;
import com.zenridor.komiku.service.UtilsApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {
    BaseApiService mApiService;
    Context mContext;
    private AdView mAdView;

    Intent intent;
    TextView tv_keyword;

    private RecyclerView mRecycler;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private List<Daftar> daftars = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        tv_keyword = findViewById(R.id.tv_keyword);
        intent = getIntent();
        tv_keyword.setText(intent.getStringExtra("keyword"));


        mRecycler = findViewById(R.id.rv_search);
        mContext = this;
        mApiService = UtilsApi.getAPIService();

        mRecycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        // Two columns in portrait and four in landscape, read once when the activity is created; a
        // rotation by default recreates the activity, so both this choice and the search run
        // again.
        if (mRecycler.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else if (mRecycler.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        }

        getDaftar();

        // The ad SDK is initialized after the search is queued, so the ad setup does not hold back
        // the request.
        MobileAds.initialize(mContext,
                "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adViewSearch);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    private void getDaftar() {
        daftars.clear();
        mApiService.search(intent.getStringExtra("keyword")).enqueue(new Callback<ResponseDaftar>() {
            @Override
            public void onResponse(Call<ResponseDaftar> call, Response<ResponseDaftar> response) {

                // An error status has no body; the grid then stays empty.
                if (!response.isSuccessful()) return;
                daftars = response.body().getResult();
                // The order is randomized on every load, so the same keyword shows its results in
                // a different order each time.
                Collections.shuffle(daftars);
                mAdapter = new DaftarRecylerAdapter(mContext, daftars);
                mRecycler.setAdapter(mAdapter);

            }

            @Override
            public void onFailure(Call<ResponseDaftar> call, Throwable t) {
                // A failure is only logged; the grid keeps whatever adapter it had, which on the
                // first load is none.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
            }
        });
    }
}

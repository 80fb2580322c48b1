/*
 * Fetches a list of entries through getDaftarTamat, which takes no argument, and shows them in a
 * grid behind a shimmer placeholder. onCreateView sets up the views, the preference manager and
 * the API service, picks two columns in portrait or four in landscape, stores the preference
 * status in stat, and calls getTamat. The callback fills the grid only for a reply code of "1". It
 * removes the placeholder on any 2xx reply and on failure.
 */
package com.zenridor.komiku;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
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

public class TamatFragment extends Fragment {
    BaseApiService mApiService;
    Context mContext;
    SharedPrefManager sharedPrefManager;
    private ShimmerFrameLayout mShimmerViewContainer;
    String stat;

    private RecyclerView mRecycler;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private List<Daftar> daftars = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tamat, container, false);
        mRecycler = view.findViewById(R.id.rv_tamat);
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_depan);
        // Started before the request is queued, so the placeholder is animating while the call is
        // in flight.
        mShimmerViewContainer.startShimmer();
        mContext = this.getContext();
        sharedPrefManager = new SharedPrefManager(mContext);
        mApiService = UtilsApi.getAPIService();
        mRecycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        if (mRecycler.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else if (mRecycler.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        }

        stat = sharedPrefManager.getSPStatus();

        getTamat();
        return view;
    }

    private void getTamat() {
        // Cleared, then replaced by the response list; the adapter is only ever created from that
        // new list.
        daftars.clear();
        mApiService.getDaftarTamat().enqueue(new Callback<ResponseDaftar>() {
            @Override
            public void onResponse(Call<ResponseDaftar> call, Response<ResponseDaftar> response) {
                if (response.isSuccessful()) {
                    // The body's code is compared with the string "1"; any other value keeps the
                    // grid empty but still falls through to hiding the shimmer.
                    if (response.body().getmKode().equals("1")) {
                        daftars = response.body().getResult();
                        // Random order on every load, applied before the adapter is built so the
                        // adapter sees the shuffled list.
                        Collections.shuffle(daftars);
                        mAdapter = new DaftarRecylerAdapter(mContext,daftars);
                        mRecycler.setAdapter(mAdapter);
                    }

                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseDaftar> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                // The placeholder is stopped and hidden before the toast, so a failed load ends on
                // an empty grid.
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                Toast.makeText(mContext, "Server Bermasalah\ncoba beberapa saat lagi...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

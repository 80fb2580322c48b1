/*
 * Displays a two-column grid of entries filtered by a status value held in shared preferences.
 * onCreateView inflates the layout, starts a shimmer placeholder, builds the preference manager
 * and the API service, reads the status, and only then calls getStatus, which needs all of those
 * fields set. The callback swaps in the server's list, shuffles it and sets a new
 * DaftarRecylerAdapter. The shimmer is stopped and hidden once a successful HTTP reply or a
 * failure arrives.
 */
package com.zenridor.komiku;

import android.content.Context;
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

public class StatusMangaFragment extends Fragment {

    BaseApiService mApiService;
    Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;
    SharedPrefManager sharedPrefManager;
    String status;

    private RecyclerView mRecycler;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private List<Daftar> daftars = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_manga, container, false);
        mRecycler = view.findViewById(R.id.rv_status);
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_depan);
        mShimmerViewContainer.startShimmer();
        mContext = this.getContext();
        sharedPrefManager = new SharedPrefManager(mContext);
        mApiService = UtilsApi.getAPIService();
        mRecycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        // Fixed at two vertical columns in every orientation, unlike the other grid screens, which
        // switch to four columns in landscape.
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));

        // The filter sent to getDaftarStatus is the preference value returned by getSPStatus, not
        // anything passed to this fragment.
        status = sharedPrefManager.getSPStatus();
        getStatus();
        return view;
    }

    private void getStatus() {
        daftars.clear();
        mApiService.getDaftarStatus(status).enqueue(new Callback<ResponseDaftar>() {
            @Override
            public void onResponse(Call<ResponseDaftar> call, Response<ResponseDaftar> response) {
                if (response.isSuccessful()) {
                    // A code other than "1" leaves the grid without an adapter, yet the shimmer
                    // below is still removed, so the screen ends up empty.
                    if (response.body().getmKode().equals("1")) {
                        daftars = response.body().getResult();
                        Collections.shuffle(daftars);
                        mAdapter = new DaftarRecylerAdapter(mContext,daftars);
                        mRecycler.setAdapter(mAdapter);
                    }

                    // Placed outside the code check so the placeholder goes away whether or not
                    // any entries were returned.
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseDaftar> call, Throwable t) {
                // Failures in the transport or in parsing also clear the placeholder and show a
                // retry-later toast, using the context captured in onCreateView.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                Toast.makeText(mContext, "Server Bermasalah\ncoba beberapa saat lagi...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

/*
 * Loads streaming entries from the API and shows them in a grid, with a shimmer placeholder until
 * the reply arrives. onCreateView wires the recycler, starts the shimmer and chooses two or four
 * columns by orientation. It calls getStreaming last, after mApiService and mContext are set,
 * because the request and its callback use both. The callback keeps the list only when the reply's
 * code is "1", shuffles it and wraps it in a StreamingRecylerAdapter.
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
import com.zenridor.komiku.adapter.StreamingRecylerAdapter;
import com.zenridor.komiku.model.ResponseStreaming;
import com.zenridor.komiku.model.Streaming;
import com.zenridor.komiku.service.BaseApiService;
import com.zenridor.komiku.service.UtilsApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StreamingFragment extends Fragment {
    BaseApiService mApiService;
    Context mContext;

    private ShimmerFrameLayout mShimmerViewContainer;

    private RecyclerView mRecycler;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Holds Streaming items rather than Daftar; it is replaced by the response list, not appended
     * to.
     */
    private List<Streaming> daftars = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_streaming, container, false);
        mRecycler = view.findViewById(R.id.rv_streaming);
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_depan);
        mShimmerViewContainer.startShimmer();
        mContext = this.getContext();
        mApiService = UtilsApi.getAPIService();
        mRecycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        // The column count is read from the current configuration when the view is created: two in
        // portrait, four in landscape.
        if (mRecycler.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        }else if (mRecycler.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        }


        // Loads streaming items with no filter.
        getStreaming();
        return view;
    }

    private void getStreaming() {
        daftars.clear();
        mApiService.getStreaming().enqueue(new Callback<ResponseStreaming>() {
            @Override
            public void onResponse(Call<ResponseStreaming> call, Response<ResponseStreaming> response) {
                if (response.isSuccessful()) {
                    if (response.body().getmKode().equals("1")) {
                        daftars = response.body().getResult();
                        // Shuffling happens before the adapter is built, so the displayed order is
                        // random on each load.
                        Collections.shuffle(daftars);
                        mAdapter = new StreamingRecylerAdapter(mContext,daftars);
                        mRecycler.setAdapter(mAdapter);
                    }

                    // Reached for any 2xx reply, including one whose code is not "1", which leaves
                    // an empty grid with the placeholder gone.
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseStreaming> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                // A failed call hides the placeholder too, so the user sees the toast over an
                // empty grid rather than a running shimmer.
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                Toast.makeText(mContext, "Server Bermasalah\ncoba beberapa saat lagi...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

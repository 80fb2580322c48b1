/*
 * Fragment that lists genres. onCreateView starts a shimmer and configures a grid with one column
 * in portrait or two in landscape. It reads the stored status from SharedPrefManager into a field
 * and calls getGenres once; there is no onResume refresh here. getGenres asks the API for genres
 * and, when the reply code is "1", shuffles them into a new KategoriRecylerAdapter.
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
import com.zenridor.komiku.adapter.KategoriRecylerAdapter;
import com.zenridor.komiku.model.Genre;
import com.zenridor.komiku.model.ResponseGenre;
import com.zenridor.komiku.service.BaseApiService;
import com.zenridor.komiku.service.SharedPrefManager;
import com.zenridor.komiku.service.UtilsApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KategoriFragment extends Fragment {
    String status;
    Context mContext;
    SharedPrefManager sharedPrefManager;
    BaseApiService mApiService;

    private List<Genre> genres = new ArrayList<>();
    private RecyclerView rv_kat;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ShimmerFrameLayout mShimmerViewContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kategori, container, false);

        rv_kat = view.findViewById(R.id.rv_kategori);
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_kat);
        // The shimmer runs until a successful HTTP response or a network failure. An unsuccessful
        // status leaves it running.
        mShimmerViewContainer.startShimmer();

        mContext = getContext();

        sharedPrefManager = new SharedPrefManager(mContext);
        mApiService = UtilsApi.getAPIService();
        rv_kat.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);

        // Other orientation values leave rv_kat without a layout manager.
        if (rv_kat.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            rv_kat.setLayoutManager(new GridLayoutManager(mContext, 1));
        } else if (rv_kat.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            rv_kat.setLayoutManager(new GridLayoutManager(mContext, 2));
        }

        // The status is only stored in the field; getGenres does not read it.
        status= sharedPrefManager.getSPStatus();
        getGenres();

        return view;
    }

    private void getGenres() {
        // This empties the previous list; the field is then replaced by the reply's list.
        genres.clear();
        mApiService.getGenres().enqueue(new Callback<ResponseGenre>() {
            @Override
            public void onResponse(Call<ResponseGenre> call, Response<ResponseGenre> response) {
                if (response.isSuccessful()){
                    // A code other than "1" shows no list, but the shimmer is still ended below.
                    if (response.body().getmKode().equals("1")){
                        genres = response.body().getResult();

                        // The genres are shuffled in place, so they appear in a new order each
                        // time the fragment's view is created.
                        Collections.shuffle(genres);
                        mAdapter = new KategoriRecylerAdapter(mContext, genres);
                        rv_kat.setAdapter(mAdapter);
                    }
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseGenre> call, Throwable t) {
                // A failure stops the shimmer and tells the user; no list appears.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                Toast.makeText(mContext, "Server Bermasalah\ncoba beberapa saat lagi...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

/*
 * Home screen fragment with a banner slider above a grid of all comics. onCreateView starts a
 * shimmer placeholder, initialises ads and the slider's Picasso image loader, configures the grid
 * and calls getDaftar; onResume calls it again. getDaftar empties any shown list and requests all
 * comics. On a reply whose code is "1", it shuffles the result into a new DaftarRecylerAdapter.
 * The slider gets its adapter 1.5 seconds after the views are set up.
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
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.MobileAds;
import com.zenridor.komiku.adapter.DaftarRecylerAdapter;
import com.zenridor.komiku.model.Daftar;
import com.zenridor.komiku.model.ResponseDaftar;
import com.zenridor.komiku.service.BaseApiService;
import com.zenridor.komiku.service.SharedPrefManager;
import com.zenridor.komiku.service.UtilsApi;
import com.zenridor.komiku.slider.MainSliderAdapter;
import com.zenridor.komiku.slider.PicassoImageLoadingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ss.com.bannerslider.Slider;

public class DepanFragment extends Fragment {

    private RecyclerView mRecycler;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ShimmerFrameLayout mShimmerViewContainer;
    SharedPrefManager sharedPrefManager;
    Context mContext;
    BaseApiService mApiService;
    private List<Daftar> daftars = new ArrayList<>();

    private Slider slider;
    private ArrayList<Daftar> bannerModel = new ArrayList<>();
    Daftar daftar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_depan, container, false);
        mRecycler = view.findViewById(R.id.rv_all);
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_depan);
        // The shimmer stops in the successful-response branch and on a network failure. An
        // unsuccessful HTTP status leaves it running.
        mShimmerViewContainer.startShimmer();

        mContext = getContext();
        MobileAds.initialize(mContext, "ca-app-pub-0000000000000000~0000000000");

        // This runs before setupViews, so the loading service is registered before the slider
        // receives an adapter.
        Slider.init(new PicassoImageLoadingService(mContext));
        setupViews(view);

        sharedPrefManager = new SharedPrefManager(mContext);
        mApiService = UtilsApi.getAPIService();
        mRecycler.setHasFixedSize(true);

        // Two columns in portrait, four in landscape.
        if (mRecycler.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else if (mRecycler.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        }

        getDaftar();
        return view;
    }

    private void getDaftar() {
        // The list is non-empty only after a successful reply, and that same reply set mAdapter,
        // so this notify never runs on a null adapter. It blanks the grid while the new request is
        // in flight.
        if (!daftars.isEmpty()){
            daftars.clear();
            mAdapter.notifyDataSetChanged();
        }
        mApiService.getDaftar().enqueue(new Callback<ResponseDaftar>() {
            @Override
            public void onResponse(Call<ResponseDaftar> call, Response<ResponseDaftar> response) {
                if (response.isSuccessful()){
                    // A code other than "1" leaves the grid as it was, but the shimmer is still
                    // ended below.
                    if (response.body().getmKode().equals("1")){
                        daftars = response.body().getResult();

                        // The body's list is shuffled in place, giving a different order on each
                        // onResume.
                        Collections.shuffle(daftars);
                        mAdapter = new DaftarRecylerAdapter(mContext, daftars);
                        mRecycler.setAdapter(mAdapter);
                    }
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseDaftar> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                // A failure logs the error, hides the shimmer and shows a toast; the grid is not
                // touched.
                Toast.makeText(mContext, "Server Bermasalah\ncoba beberapa saat lagi...", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void onResume(){
        super.onResume();
        getDaftar();
    }

    private void setupViews(View root) {
        slider = root.findViewById(R.id.banner_slider1);

        // postDelayed runs the Runnable on the main thread after 1500 ms. It attaches the
        // MainSliderAdapter and then selects slide 0.
        slider.postDelayed(new Runnable() {
            @Override
            public void run() {
                slider.setAdapter(new MainSliderAdapter());
                slider.setSelectedSlide(0);
            }
        }, 1500);
    }
}

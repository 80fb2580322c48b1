/*
 * Shows one comic's details and its chapter grid. onCreate reads "judul", "pengarang" and
 * "id_daftar" from the extras into the action bar and a field, then starts a shimmer and sets up
 * the grid. It then calls getDaftarDetail and loads a banner ad. onResume calls getDaftarDetail
 * again, so a first start sends two requests. Each reply with code "1" fills the text views and
 * cover image from the result and lists the same result in a DaftarDetailRecylerAdapter.
 */
package com.zenridor.komiku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.zenridor.komiku.adapter.DaftarDetailRecylerAdapter;
import com.zenridor.komiku.model.Detail;
import com.zenridor.komiku.model.ResponseDetail;
import com.zenridor.komiku.service.BaseApiService;
import com.zenridor.komiku.service.SharedPrefManager;
import com.zenridor.komiku.service.UtilsApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailDaftarActivity extends AppCompatActivity {
    int id_daftar;
    Context mContext;
    BaseApiService mApiService;
    SharedPrefManager sharedPrefManager;

    private RecyclerView mRecycler;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    TextView tv_judul,tv_pengarang,tv_sinopsis;
    ImageView iv;
    private List<Detail> daftars = new ArrayList<>();
    Intent intent;

    private AdView mAdView;
    private ShimmerFrameLayout mShimmerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_daftar);

        mShimmerViewContainer = findViewById(R.id.shimmer_view_daftar);
        mShimmerViewContainer.startShimmer();

        ActionBar actionBar = getSupportActionBar();
        intent = getIntent();

        Bundle extras = intent.getExtras();
        String judul;
        String pengarang;

        // Without extras, the action bar keeps its default title and id_daftar stays 0, which is
        // then requested as is.
        if(extras != null) {
            judul = extras.getString("judul");
            pengarang = extras.getString("pengarang");
            actionBar.setTitle(judul);
            actionBar.setSubtitle(pengarang);
            id_daftar = extras.getInt("id_daftar",0);
        }

        tv_judul = findViewById(R.id.tv_detail_judul);
        tv_pengarang = findViewById(R.id.tv_detail_pengarang);
        tv_sinopsis = findViewById(R.id.tv_detail_sinopsis);

        iv = findViewById(R.id.iv_detail_img);

        mRecycler = findViewById(R.id.rv_detail_chapter);
        mContext = this;
        sharedPrefManager = new SharedPrefManager(mContext);
        mApiService = UtilsApi.getAPIService();

        mRecycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);

        // Three columns in portrait and six in landscape; other orientation values set no layout
        // manager.
        if (mRecycler.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        } else if (mRecycler.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 6));
        }

        getDaftarDetail(id_daftar);

        MobileAds.initialize(mContext, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adViewDetail);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume(){
        super.onResume();
        getDaftarDetail(id_daftar);
    }

    private void getDaftarDetail(int id_daftar) {
        // This empties the list the current adapter was built on; the reply then reassigns the
        // field.
        daftars.clear();
        mApiService.getDaftarId(id_daftar).enqueue(new Callback<ResponseDetail>() {
            @Override
            public void onResponse(Call<ResponseDetail> call, Response<ResponseDetail> response) {
                if (response.isSuccessful()){
                    if (response.body().getmKode().equals("1")){
                        daftars = response.body().getResult();

                        // Each entry overwrites the same title, author, synopsis and image views,
                        // so with several entries the last one stays on screen. An empty result
                        // leaves them unchanged.
                        for (Detail detail : daftars) {
                            tv_judul.setText(detail.getJudul());
                            tv_pengarang.setText(detail.getPengarang());
                            tv_sinopsis.setText(detail.getSinopsis());
                            // The callback can arrive after the activity has closed, and
                            // Glide.with rejects a destroyed activity, so the image load is
                            // skipped in that case.
                            if (isValidContextForGlide(mContext)) {
                                Glide.with(mContext)
                                        .load("http://comics.example/komiku/img/" + detail.getImg())
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

                                        .into(iv);
                            }
                        }

                        // The chapter grid gets the same list that filled the header views.
                        mAdapter = new DaftarDetailRecylerAdapter(mContext, daftars);
                        mRecycler.setAdapter(mAdapter);
                    }
                    // The shimmer is hidden for any successful HTTP response, and by onFailure.
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseDetail> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                // A network failure hides the shimmer and shows a toast; the text views and grid
                // keep whatever they already showed.
                Toast.makeText(mContext, "Server Bermasalah\ncoba beberapa saat lagi...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns false for null and for an Activity that is destroyed or finishing. Any other
     * context, including non-Activity ones, returns true.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }


}

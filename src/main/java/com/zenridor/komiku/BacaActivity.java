/*
 * Downloads a comic PDF and shows it page by page. onCreate sets the action bar from the "judul"
 * and "pengarang" extras and builds a RemotePDFViewPager for the server's PDF folder plus the
 * "uri_file" extra, with this activity as its listener. It also loads a banner ad. The download
 * reports through onProgressUpdate and ends in onSuccess or onFailure; only onSuccess attaches the
 * pager to the layout, and onDestroy closes the adapter it created.
 */
package com.zenridor.komiku;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class BacaActivity extends AppCompatActivity implements DownloadFile.Listener {
    private static final int REQUEST_CODE = 42;
    public static final int PERMISSION_CODE = 42042;

    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    RemotePDFViewPager remotePDFViewPager;
    /**
     * Stays null unless a download succeeds, which is why onDestroy tests it before closing.
     */
    PDFPagerAdapter adapter;
    private Uri uri;
    private static final String TAG = "BacaActivity";
    TextView tv_progress;

    private AdView mAdView;
    ProgressBar bar;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baca);

        intent = getIntent();
        bar = findViewById(R.id.progressBar2);
        tv_progress = findViewById(R.id.tv_progress);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(intent.getStringExtra("judul"));
        actionBar.setSubtitle(intent.getStringExtra("pengarang"));

        uri = Uri.parse("http://comics.example/komiku/pdf/"+intent.getStringExtra("uri_file"));
        // The listener argument is this activity, so all three DownloadFile.Listener callbacks
        // below arrive here.
        remotePDFViewPager =
                new RemotePDFViewPager(
                        getApplicationContext(),
                        "http://comics.example/komiku/pdf/"+intent.getStringExtra("uri_file"),
                        this);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adViewBaca);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        Toast.makeText(this, "Dest="+destinationPath, Toast.LENGTH_SHORT).show();

        // The adapter is opened with the file name taken from the URL, not with destinationPath.
        // The pager is added to the container only now, so no page is on screen before a
        // successful download.
        adapter = new PDFPagerAdapter(this, FileUtil
                .extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        LinearLayout ll = findViewById(R.id.container);
        ll.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bar.setVisibility(View.GONE);
        tv_progress.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Exception e) {
        // Only a toast is shown: the progress bar and counter stay visible and the pager is never
        // added.
        Toast.makeText(this,"Gagal Load Data...",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        // Integer division truncates. For example, progress 1,536,700 of total 4,096,000 shows
        // "Terdownload 1536 dari total 4096 Kb", and any count under 1000 shows as 0.
        int p = progress/1000;
        int t = total/1000;
        tv_progress.setText("Terdownload "+ p +" dari total "+ t +" Kb");
        // The bar uses the raw counts, so its max is reset to total on every update and the fill
        // equals progress/total.
        bar.setMax(total);
        bar.setProgress(progress);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.close();
        }
    }

}

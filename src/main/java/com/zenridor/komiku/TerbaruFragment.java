/*
 * Shows entries from the last seven days and raises a system notification when their count differs
 * from the count saved by the previous load. onCreateView computes a start and end date string,
 * wires the grid and shimmer, and calls getDaftar, which sends both dates to getNew. On a reply
 * code of "1" the callback shuffles and displays the list, compares its size with the stored
 * SP_JUMLAH_TERBARU value, calls notif on a mismatch, then saves the new size. notif creates the
 * notification channel on Android 8 and later, then builds a notification that opens HomeActivity.
 */
package com.zenridor.komiku;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TerbaruFragment extends Fragment{
    BaseApiService mApiService;
    Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;
    SharedPrefManager sharedPrefManager;

    private RecyclerView mRecycler;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private List<Daftar> daftars = new ArrayList<>();

    /**
     * calAwal is moved back to the start of the range, and calAhir stays at the moment the fragment
     * was created.
     */
    Calendar calAwal = Calendar.getInstance();
    Calendar calAhir = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    String date_awal;
    String date_ahir;
    /**
     * Used as the ID for every notify call, so a new notification replaces the previous one
     * instead of stacking.
     */
    private static final int NOTIFYID = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terbaru, container, false);

        mRecycler = view.findViewById(R.id.rv_new_daftar);
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_depan);
        mShimmerViewContainer.startShimmer();

        calAwal.setTime(calAhir.getTime());
        // Going back six days gives a seven-day window that includes today: on day 10 the range
        // runs from day 4 to day 10. Calendar.add carries into the month, so from day 3 it lands
        // in the previous month.
        calAwal.add(Calendar.DAY_OF_MONTH,-6);
        date_awal=sdf.format(calAwal.getTime());
        date_ahir=sdf.format(calAhir.getTime());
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

        getDaftar();

        return view;
    }

    private void getDaftar() {
        daftars.clear();
        // Both bounds are the yyyy-MM-dd strings computed in onCreateView, so a view left open
        // past midnight keeps querying the old range until it is recreated.
        mApiService.getNew(date_awal,date_ahir).enqueue(new Callback<ResponseDaftar>() {
            @Override
            public void onResponse(Call<ResponseDaftar> call, Response<ResponseDaftar> response) {
                if (response.isSuccessful()) {
                    if (response.body().getmKode().equals("1")) {
                        daftars = response.body().getResult();
                        Collections.shuffle(daftars);
                        mAdapter = new DaftarRecylerAdapter(mContext, daftars);
                        mRecycler.setAdapter(mAdapter);

                        // The counts are compared as strings. With "5" stored and 7 entries
                        // returned, "7" differs, so a notification is posted; the next load of 7
                        // matches and stays silent. Only the size is compared, so a different set
                        // of the same size does not notify.
                        if (!sharedPrefManager.getSPJumlahTerbaru().equals(String.valueOf(daftars.size()))) {
                            notif(NOTIFYID, null, "Komik Terbaru", "Ayo Buruan Baca Komiknya, jangan sampai ketinggalan.");
                        }
                        // Saved after the comparison so the next load compares against this load's
                        // count; it is written only when the code is "1".
                        sharedPrefManager.saveSPString(SharedPrefManager.SP_JUMLAH_TERBARU,String.valueOf(daftars.size()));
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
                Toast.makeText(mContext, "Server Bermasalah\ncoba beberapa saat lagi...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    void makeNotificationChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setShowBadge(true);
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    private void notif(int nomor, String subText, String title, String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //buat Notification channel jika >= oreo
            String NOTIFICATION_CHANNEL_ID = "KOMIKU";
            String channelName = "Update Komiku";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            this.makeNotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
        }
        NotificationCompat.Builder notificationBuilder;
        //siapkan NotificationCompat
        notificationBuilder = new NotificationCompat.Builder(mContext,"KOMIKU");
        Intent intent;
        intent = new Intent(mContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras; CLEAR_TOP brings an existing HomeActivity forward and closes the activities
        // above it.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 1, //pending intent
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The same PendingIntent serves both the tap and the action button. setOnlyAlertOnce keeps
        // an update to an already-shown notification from sounding again, and DEFAULT_SOUND takes
        // effect only on versions without channels.
        notificationBuilder
                .setSmallIcon(R.drawable.kk)
                .setContentTitle(title)
                .setContentText(message)
                .addAction(R.mipmap.kk_round,"Baca Sekarang",pendingIntent)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setNumber(1);

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFYID, notificationBuilder.build()); //push notif
    }
}

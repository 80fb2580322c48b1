/*
 * Binds title cards from Daftar items, loading each cover with Glide from the server's image
 * folder by file name. A tap plays a scale bounce and posts the start of DetailDaftarActivity on
 * the tapped view, so the screen opens only after the bounce. The new screen gets judul, pengarang
 * and id_daftar as extras.
 */
package com.zenridor.komiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenridor.komiku.DetailDaftarActivity;
import com.zenridor.komiku.R;
import com.zenridor.komiku.conf.MyBounceInterpolator;
import com.zenridor.komiku.model.Daftar;

import java.util.List;

/**
 * Title cards (cover and judul). A tap bounces the card, then opens DetailDaftarActivity.
 */
public class DaftarRecylerAdapter extends RecyclerView.Adapter<DaftarRecylerAdapter.MyViewHolder> {
    /**
     * This value is both the animation length and the launch delay, so the detail screen opens as
     * the bounce ends. Changing one without the other cuts the bounce short or leaves a pause.
     */
    private static final int BOUNCE_MS = 500;

    Context mContext;
    List<Daftar> daftarList;

    public DaftarRecylerAdapter(Context mContext, List<Daftar> daftarList) {
        this.mContext = mContext;
        this.daftarList = daftarList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_daftar, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Daftar daftar = daftarList.get(position);
        holder.tv_judul.setText(daftar.getJudul());
        // The image URL is the fixed image folder plus getImg(), so a cover named a.jpg loads from
        // that folder's a.jpg.
        Glide.with(mContext).load("http://comics.example/komiku/img/" + daftar.getImg()).into(holder.iv_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scales from 80% to full size on both axes, pivoting on the view's own centre
                // (0.5 relative to itself), so the card grows in place.
                Animation bounce = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                bounce.setDuration(BOUNCE_MS);
                bounce.setInterpolator(new MyBounceInterpolator(0.2, 20));
                view.startAnimation(bounce);
                // ReadTest expects no started activity right after the click and one once this
                // delay has passed.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(mContext, DetailDaftarActivity.class);
                        intent.putExtra("judul", daftar.getJudul());
                        intent.putExtra("pengarang", daftar.getPengarang());
                        intent.putExtra("id_daftar", daftar.getId_daftar());
                        mContext.startActivity(intent);
                    }
                }, BOUNCE_MS);
            }
        });
    }

    @Override
    public int getItemCount() {
        return daftarList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_judul;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_judul = itemView.findViewById(R.id.tv_judul);
        }
    }
}

/*
 * Binds streaming entries into the item_daftar layout that title cards use, adding the kualitas
 * text. A tap hands the entry's url to whichever installed app views it, through an ACTION_VIEW
 * intent, rather than opening a screen of this app.
 */
package com.zenridor.komiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenridor.komiku.R;
import com.zenridor.komiku.model.Streaming;

import java.util.List;

/**
 * Streaming entries (image, judul, kualitas). A tap opens the entry's url.
 */
public class StreamingRecylerAdapter extends RecyclerView.Adapter<StreamingRecylerAdapter.MyViewHolder> {
    Context mContext;
    List<Streaming> streamingList;

    public StreamingRecylerAdapter(Context mContext, List<Streaming> streamingList) {
        this.mContext = mContext;
        this.streamingList = streamingList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This reuses the title-card layout, so that layout must also hold tv_kualitas.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_daftar, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Streaming streaming = streamingList.get(position);
        holder.tv_judul.setText(streaming.getJudul());
        holder.tv_kualitas.setText(streaming.getKualitas());
        // Made visible on each bind. DaftarRecylerAdapter never touches tv_kualitas, so title
        // cards keep the visibility the layout gives it.
        holder.tv_kualitas.setVisibility(View.VISIBLE);
        Glide.with(mContext).load("http://comics.example/komiku/img/" + streaming.getImg_streaming()).into(holder.iv_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no installed app handles the parsed url, startActivity throws
                // ActivityNotFoundException. HomeTest checks that the url arrives unchanged as the
                // intent's data.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(streaming.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return streamingList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_judul, tv_kualitas;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_judul = itemView.findViewById(R.id.tv_judul);
            tv_kualitas = itemView.findViewById(R.id.tv_kualitas);
        }
    }
}

/*
 * Binds genre tiles from Genre items: the kategori name over a background loaded with Glide from
 * the server's image folder. A tap starts DaftarFragment with startActivity and puts the genre id
 * in the "genre" extra.
 */
package com.zenridor.komiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenridor.komiku.DaftarFragment;
import com.zenridor.komiku.R;
import com.zenridor.komiku.model.Genre;

import java.util.List;

/**
 * Genres (kategori over its bg image). A tap opens DaftarFragment with the genre's id.
 */
public class KategoriRecylerAdapter extends RecyclerView.Adapter<KategoriRecylerAdapter.MyViewHolder> {
    Context mContext;
    List<Genre> genreList;

    public KategoriRecylerAdapter(Context mContext, List<Genre> genreList) {
        this.mContext = mContext;
        this.genreList = genreList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kategori, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Genre genre = genreList.get(position);
        holder.tv_kategori.setText(genre.getKategori());
        // Uses the same fixed image folder as the title cards, with getBg() as the file name.
        Glide.with(mContext).load("http://comics.example/komiku/img/" + genre.getBg()).into(holder.iv_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DaftarFragment is the target of an Intent passed to startActivity, so it must be
                // an Activity in the manifest despite its name. ReadTest builds it as one.
                Intent intent = new Intent(mContext, DaftarFragment.class);
                // ReadTest expects the Comedy tile to put 3 here, read back with getIntExtra.
                intent.putExtra("genre", genre.getId_genre());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return genreList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_kategori;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_kategori = itemView.findViewById(R.id.tv_kategori);
        }
    }
}

/*
 * Binds each Detail to a row that shows its chapter name. The tap listener forwards judul,
 * pengarang and uri_file as the extras BacaActivity is started with.
 */
package com.zenridor.komiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenridor.komiku.BacaActivity;
import com.zenridor.komiku.R;
import com.zenridor.komiku.model.Detail;

import java.util.List;

/**
 * Chapters of one title. A tap opens BacaActivity on the chapter's PDF file.
 */
public class DaftarDetailRecylerAdapter extends RecyclerView.Adapter<DaftarDetailRecylerAdapter.MyViewHolder> {
    /**
     * This context is used both to inflate rows and to start BacaActivity, so it should be an
     * Activity. Starting from another kind of context would need a new-task flag.
     */
    Context mContext;
    List<Detail> detailList;

    public DaftarDetailRecylerAdapter(Context mContext, List<Detail> detailList) {
        this.mContext = mContext;
        this.detailList = detailList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The listener captures this position's Detail. It is set again on every bind because
        // holders are reused for other positions.
        final Detail detail = detailList.get(position);
        holder.tv_chapter.setText(detail.getChapter());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BacaActivity.class);
                intent.putExtra("judul", detail.getJudul());
                intent.putExtra("pengarang", detail.getPengarang());
                intent.putExtra("uri_file", detail.getUri_file());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return detailList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_chapter;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The whole item_chapter view is cast to TextView, so that layout's root must be a
            // TextView or creating a holder throws ClassCastException.
            tv_chapter = (TextView) itemView;
        }
    }
}

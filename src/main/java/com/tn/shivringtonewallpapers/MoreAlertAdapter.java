/*
 * Shows DataList entries as grid rows in a RecyclerView, each with its title and an image loaded
 * by Glide. Tapping a row opens the entry's link with ACTION_VIEW. onCreateViewHolder inflates
 * row_grid_layout into the inner ViewHolder, and onBindViewHolder fills that holder for each
 * position.
 */
package com.tn.shivringtonewallpapers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.shivringtonewallpapers.container.DataList;

import java.util.ArrayList;

public class MoreAlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored as passed, so its current size and contents drive getItemCount
     * and binding.
     */
    ArrayList<DataList> RecentList;
    Context context;

    @Override
    public int getItemCount() {
        return RecentList.size();
    }

    /**
     * context must be able to start activities, because row taps call startActivity on it.
     */
    public MoreAlertAdapter(Context context, ArrayList<DataList> RecentList) {
        this.context = context;
        this.RecentList = RecentList;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView ivImage;
        protected TextView tvTitle, tvprice;
        protected ProgressBar progress_bar;
        protected View view;

        public ViewHolder(final View view) {
            super(view);
            this.view = view;
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvprice = (TextView) view.findViewById(R.id.tvprice);
            progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        final ViewHolder holder1 = (ViewHolder) holder;
        final DataList data = RecentList.get(position);

        holder1.tvTitle.setText(data.getTitle());
        // A new listener is attached on every bind, so a recycled row opens the link of the entry
        // it now shows.
        holder1.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getLink())));
            }
        });

        // Glide loads getImage() as given and center-crops it into the row's image view.
        Glide.with(context).load(data.getImage()).centerCrop().crossFade().into(holder1.ivImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_grid_layout, parent, false);
        return new ViewHolder(view);
    }
}

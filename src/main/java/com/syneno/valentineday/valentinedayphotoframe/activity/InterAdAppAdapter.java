package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syneno.valentineday.valentinedayphotoframe.R;

import java.util.ArrayList;

public class InterAdAppAdapter extends RecyclerView.Adapter<InterAdAppAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<InterAdModel> interAdModelArrayList;

    public InterAdAppAdapter(Context context, ArrayList<InterAdModel> interAdModelArrayList) {
        this.context = context;
        this.interAdModelArrayList = interAdModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the row root's layout params are not resolved against
        // the RecyclerView.
        View v = layoutInflater.inflate(R.layout.custom_row_app, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        InterAdModel interAdModel = interAdModelArrayList.get(position);
        holder.txtAppName.setText(interAdModel.getAppName());
        // A marquee only scrolls when the TextView is single line and selected, so
        // setSelected(true) is what starts long names moving.
        holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.txtAppName.setSelected(true);
        holder.txtAppName.setSingleLine(true);
        String appimg = interAdModel.getAppImg();
        // Declared final so the click listener created below can capture it.
        final String appPkg = interAdModel.getAppPackages();


        // Glide shows R.drawable.logo until the image arrives, and it asks for a 100x100
        // center-cropped version.
        Glide.with(context).load(appimg).placeholder(R.drawable.logo).override(100, 100).centerCrop().into(holder.appImg);
        // A new listener is attached on every bind, so a recycled row always opens the package for
        // its current position.
        holder.cardRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent new_intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPkg)), "Share via");
                    new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(new_intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return interAdModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView appImg;
        TextView txtAppName;
        public RelativeLayout cardRecyclerView;

        private MyViewHolder(View itemView) {
            super(itemView);

            appImg = itemView.findViewById(R.id.appimg);
            txtAppName = itemView.findViewById(R.id.appname);
            cardRecyclerView = itemView.findViewById(R.id.App);

        }
    }
}

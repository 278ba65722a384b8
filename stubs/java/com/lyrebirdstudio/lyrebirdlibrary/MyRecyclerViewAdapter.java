// Stand-in for a photo filter library: a row of filter thumbnails with their names, one selected.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.Holder> {

    public interface RecyclerAdapterIndexChangedListener {
        void onIndexChanged(int position);
    }

    public interface SelectedIndexChangedListener {
        void selectedIndexChanged(int index);
    }

    private final int[] thumbs;
    private final RecyclerAdapterIndexChangedListener listener;
    private final int selectedColor;
    private final int unselectedColor;
    private final int thumbSize;
    private SelectedIndexChangedListener selectedListener;
    private int selectedIndex = -1;

    // selectedColor and unselectedColor are colour resource ids; thumbSize is in pixels.
    public MyRecyclerViewAdapter(int[] thumbs, RecyclerAdapterIndexChangedListener listener, int selectedColor,
                                 int unselectedColor, int thumbSize, boolean unused) {
        this.thumbs = thumbs;
        this.listener = listener;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.thumbSize = thumbSize;
    }

    public void setSelectedIndexChangedListener(SelectedIndexChangedListener selectedIndexChangedListener) {
        selectedListener = selectedIndexChangedListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER);
        row.setPadding(8, 8, 8, 8);
        final Holder holder = new Holder(row);
        row.addView(holder.image, new LinearLayout.LayoutParams(thumbSize, thumbSize));
        row.addView(holder.name);
        row.setOnClickListener(v -> select(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setImageResource(thumbs[position]);
        holder.name.setText(LibUtility.filterNames[position]);
        int color = position == selectedIndex ? selectedColor : unselectedColor;
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), color));
    }

    @Override
    public int getItemCount() {
        return thumbs.length;
    }

    private void select(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
        listener.onIndexChanged(position);
        if (selectedListener != null) selectedListener.selectedIndexChanged(position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(LinearLayout row) {
            super(row);
            image = new ImageView(row.getContext());
            name = new TextView(row.getContext());
            name.setGravity(Gravity.CENTER);
        }
    }
}

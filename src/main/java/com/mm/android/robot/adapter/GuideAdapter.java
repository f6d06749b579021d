/*
 * Shows a list of Lottie animations, one per item, where each item is an animation resource ID.
 * Each row's view is inflated from item_guide, and binding plays the animation for its position in
 * an endless loop.
 */
package com.mm.android.robot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.robot.R;

import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder> {
    private Context context;
    private List<Integer> items;

    public GuideAdapter(Context context, List<Integer> data) {
        this.context = context;
        this.items = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter then shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull GuideViewHolder holder, int position) {
        // The Integer is passed to setAnimation as a raw resource ID.
        holder.animationView.setAnimation(items.get(position));
        // A repeat count of -1 is Lottie's infinite value, so the animation loops until the view
        // stops it.
        holder.animationView.setRepeatCount(-1);
        holder.animationView.playAnimation();
    }

    @NonNull
    @Override
    public GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guide, parent, false);
        return new GuideViewHolder(view);
    }

    static class GuideViewHolder extends RecyclerView.ViewHolder {

        LottieAnimationView animationView;

        GuideViewHolder(@NonNull View itemView) {
            super(itemView);
            animationView = itemView.findViewById(R.id.lav_loading_animation);
        }
    }

}

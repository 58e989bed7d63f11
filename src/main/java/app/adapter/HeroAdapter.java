/*
 * Shows heroes as portrait cards in a RecyclerView. Each card is sized from Utils.getImageSize,
 * and hidden heroes are dimmed with a foreground color. Tapping a card opens that hero's
 * soundboard through HeroClickListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Hero;
import app.util.Utils;

import com.telvenor.owsoundboard.R;

import java.util.List;

public class HeroAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Hero> heroes;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeroViewHolder viewHolder;
        int width;

        viewHolder = (HeroViewHolder) holder;
        // One width from Utils.getImageSize sets the minimum sizes on every card, so all cards
        // share the same minimum dimensions.
        width = Utils.getImageSize(context);

        viewHolder.portrait.setImageDrawable(context.getDrawable(heroes.get(position).portraitRes));
        double d = width;
        viewHolder.portrait.setMinimumWidth(width);
        // The portrait's minimum height is 1.7243 times its width, truncated by the int cast: a
        // width of 200 gives 344.
        viewHolder.portrait.setMinimumHeight((int) (d * 1.7243d));

        boolean visible = heroes.get(position).isVisible;
        // Heroes whose isVisible is false get one fixed foreground color over the card and visible
        // ones another, so the card's look reflects that flag.
        if (!visible) {
            viewHolder.card.setForeground(new ColorDrawable(1720684431));
        } else {
            viewHolder.card.setForeground(new ColorDrawable(11010048));
        }

        viewHolder.nameBackground.setMinimumWidth(width);
        // The name strip's minimum height is a third of the width, so 200 gives 66.
        viewHolder.nameBackground.setMinimumHeight((int) (d * 0.3333d));

        viewHolder.name.setText(heroes.get(position).name);

        String role = heroes.get(position).role;
        // The role icon is found by name: role "tank" looks up the drawable ic_tank, which must
        // exist.
        int roleIcon = context.getResources().getIdentifier("ic_" + role, "drawable",
                context.getPackageName());
        viewHolder.icon.setImageDrawable(context.getDrawable(roleIcon));

        // The listener keeps the bind-time position and reads heroes at click time.
        viewHolder.card.setOnClickListener(new HeroClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hero_portrait, parent,
                false);
        return new HeroViewHolder(v);
    }

    public HeroAdapter(Context context, List<Hero> heroes) {
        super();
        this.heroes = heroes;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // heroes must be non-null here.
        return heroes.size();
    }

    public static class HeroViewHolder extends RecyclerView.ViewHolder {
        public CardView card;

        public ImageView portrait;
        public ImageView icon;
        public RelativeLayout nameBackground;
        public TextView name;

        public HeroViewHolder(View v) {
            super(v);
            card = v.findViewById(R.id.hero_card_view);
            portrait = v.findViewById(R.id.hero_portrait);
            icon = v.findViewById(R.id.hero_icon);
            nameBackground = v.findViewById(R.id.hero_name_bg);
            name = v.findViewById(R.id.hero_name);
        }
    }
}

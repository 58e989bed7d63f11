/*
 * Backs a RecyclerView of favourite voice lines. onCreateViewHolder inflates a row, and
 * FavouriteViewHolder caches its views. onBindViewHolder fills the row from items and the
 * favourites repository, then attaches click listeners. A tap on the row plays the line through
 * player, and the star button removes the line from both the repository and items. A long press
 * opens a context menu whose listeners save the row's line as ringtone, notification or alarm;
 * they read the holder's activity and voiceLine fields, which every bind rewrites.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.sounds.SoundPlayer;
import app.sounds.SoundRepository;
import app.model.VoiceLine;

import com.telvenor.owsoundboard.R;

import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter {
    public final Context context;

    public List<VoiceLine> items;
    public SoundPlayer player;
    public SoundRepository favourites;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavouriteViewHolder viewHolder;

        viewHolder = (FavouriteViewHolder) holder;
        // The context passed to the constructor must be an Activity, or this cast throws; the menu
        // listeners pass it to Utils.canWriteSettings and RingtoneSaver.
        viewHolder.activity = (Activity) context;

        VoiceLine line = items.get(position);
        List<VoiceLine> list = items;

        viewHolder.lineName.setText(line.voiceKey.toUpperCase());
        viewHolder.voiceLine = list.get(position);

        // Underscores become spaces before upper-casing, so a category of "voice_line" shows as
        // "VOICE LINE".
        String eventText = line.category.replaceAll("_", " ").toUpperCase();
        viewHolder.eventName.setText(eventText);

        Drawable typeDrawable = favourites.getIcon(line);
        viewHolder.typeIcon.setImageDrawable(typeDrawable);

        SoundRepository repository = favourites;
        // Hero portraits are looked up by name at runtime: heroName "ana" gives the drawable name
        // "ana_small_portrait", which must exist in the repository context's package, since
        // getIdentifier returns 0 for an unknown name.
        String portraitName = String.format("%s_small_portrait", line.heroName);
        int identifier = repository.context.getResources().getIdentifier(portraitName, "drawable", repository.context.getPackageName());
        Context soundContext = repository.context;
        Drawable heroDrawable = soundContext.getDrawable(identifier);
        viewHolder.heroIcon.setImageDrawable(heroDrawable);

        viewHolder.layout.setOnClickListener(new FavouriteClickListener(this, line));
        // Every row here starts with the yellow star, as no membership check is made; pressing it
        // removes the line rather than toggling it.
        viewHolder.favouriteButton.setImageResource(R.drawable.star_yellow);
        // The position is captured at bind time and used by the remove listener for its change
        // notifications.
        viewHolder.favouriteButton.setOnClickListener(new FavouriteRemoveListener(this, line, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.favourite_lines_item, parent, false);
        return new FavouriteViewHolder(v);
    }

    public FavouriteAdapter(List<VoiceLine> items, SoundPlayer player, Context context, SoundRepository favourites) {
        super();
        this.items = items;
        this.player = player;
        this.favourites = favourites;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null items list is shown as empty instead of throwing.
        return items != null ? items.size() : 0;
    }

    public static class FavouriteViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        public final TextView lineName;
        public final TextView eventName;
        public final ImageView typeIcon;
        public final ImageView heroIcon;
        public final ImageButton favouriteButton;
        public Activity activity;
        public VoiceLine voiceLine;
        public final ConstraintLayout layout;

        public FavouriteViewHolder(View v) {
            super(v);
            lineName = v.findViewById(R.id.voice_line_name);
            eventName = v.findViewById(R.id.event_name);
            typeIcon = v.findViewById(R.id.type_icon);
            heroIcon = v.findViewById(R.id.hero_icon);
            favouriteButton = v.findViewById(R.id.btn_favourite);
            layout = v.findViewById(R.id.voice_line_layout);
            v.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v,
                                        ContextMenu.ContextMenuInfo menuInfo) {
            MenuItem ringtone = menu.add(0, 1, 0, "Set as ringtone");
            MenuItem notification = menu.add(0, 2, 0, "Set as notification");
            MenuItem alarm = menu.add(0, v.getId(), 0, "Set as " +
                    "alarm");
            ringtone.setOnMenuItemClickListener(new FavouriteRingtoneListener(this));
            notification.setOnMenuItemClickListener(new FavouriteNotificationListener(this));
            alarm.setOnMenuItemClickListener(new FavouriteAlarmListener(this));
        }
    }
}

/*
 * Backs the RecyclerView of voice lines. Rows are inflated in onCreateViewHolder, filled in
 * onBindViewHolder from items and the favourites repository, and wired to listeners. A row tap
 * plays the line through player, and the star toggles membership in favourites via
 * FavouriteToggleListener. A long press offers ringtone, notification and alarm options whose
 * listeners read the holder's activity and voiceLine. Unlike the favourites list, each row's star
 * shows whether the repository currently holds the line.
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

public class VoiceLineAdapter extends RecyclerView.Adapter {
    public final Context context;

    public List<VoiceLine> items;
    public SoundPlayer player;
    public SoundRepository favourites;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VoiceLineViewHolder viewHolder;

        viewHolder = (VoiceLineViewHolder) holder;
        // The constructor's context must be an Activity, or this cast throws; the menu listeners
        // use it for the settings-permission check and the save.
        viewHolder.activity = (Activity) context;

        VoiceLine line = items.get(position);
        List<VoiceLine> list = items;

        viewHolder.voiceLine = list.get(position);
        viewHolder.lineName.setText(line.voiceKey.toUpperCase());

        // A category of "hero_select" is shown as "HERO SELECT", because underscores are replaced
        // before upper-casing.
        String category = line.category.replaceAll("_", " ").toUpperCase();
        viewHolder.eventName.setText(category);

        Drawable eventDrawable = favourites.getIcon(line);
        viewHolder.eventIcon.setImageDrawable(eventDrawable);

        viewHolder.layout.setOnClickListener(new VoiceLineClickListener(this, line));

        // Membership is rechecked on every bind and both branches set the image, so a recycled row
        // never keeps a previous line's star.
        boolean isFavourite = favourites.getSounds().contains(line);
        if (isFavourite) {
            viewHolder.favouriteButton.setImageResource(R.drawable.star_yellow);
        } else {
            viewHolder.favouriteButton.setImageResource(R.drawable.star_white);
        }

        // The toggle listener gets this holder so it can repaint this row's star directly after
        // changing favourites.
        viewHolder.favouriteButton.setOnClickListener(new FavouriteToggleListener(this, viewHolder, line));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.voice_line_item, parent, false);
        return new VoiceLineViewHolder(v);
    }

    public VoiceLineAdapter(List<VoiceLine> items, SoundPlayer player, Context context, SoundRepository favourites) {
        super();
        this.items = items;
        this.player = player;
        this.favourites = favourites;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null items list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    public static class VoiceLineViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        public final TextView lineName;
        public final TextView eventName;
        public final ImageView eventIcon;
        public final ImageButton favouriteButton;
        public Activity activity;
        public VoiceLine voiceLine;
        public final ConstraintLayout layout;

        public VoiceLineViewHolder(View v) {
            super(v);
            lineName = v.findViewById(R.id.voice_line_name);
            eventName = v.findViewById(R.id.event_name);
            eventIcon = v.findViewById(R.id.event_icon);
            favouriteButton = v.findViewById(R.id.btn_favourite);
            layout = v.findViewById(R.id.voice_line_layout);

            // Registering the holder as the context-menu listener of the row's root view makes a
            // long press build the menu in onCreateContextMenu.
            v.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v,
                                        ContextMenu.ContextMenuInfo menuInfo) {
            // Items 1 and 2 have fixed ids while the alarm item takes the view's id; each item
            // carries its own listener bound to this holder.
            MenuItem ringtone = menu.add(0, 1, 0, "Set as ringtone");
            MenuItem notification = menu.add(0, 2, 0, "Set as notification");
            MenuItem alarm = menu.add(0, v.getId(), 0, "Set as " +
                    "alarm");

            ringtone.setOnMenuItemClickListener(new VoiceLineRingtoneListener(this));
            notification.setOnMenuItemClickListener(new VoiceLineNotificationListener(this));
            alarm.setOnMenuItemClickListener(new VoiceLineAlarmListener(this));
        }
    }
}

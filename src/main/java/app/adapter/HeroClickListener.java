/*
 * Opens the HeroSoundboard activity for the tapped hero card.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.telvenor.owsoundboard.activity.HeroSoundboard;

public final class HeroClickListener implements View.OnClickListener {
    public final HeroAdapter adapter;
    public final int position;

    public HeroClickListener(HeroAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(adapter.context, HeroSoundboard.class);
        // The hero's key, not its display name, is passed as the hero_name extra; it is read from
        // heroes at click time using the bind-time position.
        String key = adapter.heroes.get(position).key;
        intent.putExtra("hero_name", key);
        adapter.context.startActivity(intent);
    }
}

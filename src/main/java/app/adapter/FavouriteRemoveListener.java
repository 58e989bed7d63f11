/*
 * Removes a line from favourites when its star is pressed, deleting it from the repository and
 * from the adapter's list before notifying the RecyclerView.
 */
package app.adapter;

import android.view.View;

import app.model.VoiceLine;

public final class FavouriteRemoveListener implements View.OnClickListener {
    public final FavouriteAdapter adapter;
    public final VoiceLine line;
    public final int position;

    public FavouriteRemoveListener(FavouriteAdapter adapter, VoiceLine line, int position) {
        this.adapter = adapter;
        this.line = line;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FavouriteAdapter adapter = this.adapter;
        VoiceLine target = this.line;
        int pos = this.position;

        adapter.favourites.deleteSound(target);
        adapter.items.remove(target);

        // pos is the row's bind-time position; the range change re-binds the rows from pos on,
        // which gives their new remove listeners up-to-date positions.
        adapter.notifyItemRemoved(pos);
        int size = adapter.items.size();
        adapter.notifyItemRangeChanged(pos, size);
    }
}

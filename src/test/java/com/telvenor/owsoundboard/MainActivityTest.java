package com.telvenor.owsoundboard;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvenor.owsoundboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Test
    public void showsACardForEachHeroOrderedByName() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.heroes_recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);

        String[] names = {"Granite", "Halvard", "Kestrel", "Mirelle", "Solace", "Vesper"};
        assertEquals(names.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            TextView name = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.hero_name);
            assertEquals(names[i], name.getText().toString());
        }
        // 720 px at density 2 over 90dp images: 4 columns
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Heroes", activity.getTitle().toString());
    }
}

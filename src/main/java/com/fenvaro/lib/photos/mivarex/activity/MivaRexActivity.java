package com.fenvaro.lib.photos.mivarex.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.download.database.DownloadDatabaseManager;
import app.media.MediaDetailRecord;
import app.sticker2.StickerGroupFragment;
import listener.StickerGroupCallback;
import mivarex.R;

/**
 * The sticker shop: one page per sticker group offered by the server (the groups that the sticker
 * config download stored), each a StickerGroupFragment with its download and use buttons. Using
 * a group returns its name under "key-group-name" to the caller (see StickerGroupFragment).
 * Extras: "key-background-type", 0 for the dark page style, 1 for the light one.
 */
public class MivaRexActivity extends AppCompatActivity implements StickerGroupCallback {
    public static final String KEY_BACKGROUND_TYPE = "key-background-type";

    protected int backgroundType;
    protected ViewPager2 pager;
    protected GroupPagerAdapter adapter;
    protected final List<String> groupNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mivarex);
        backgroundType = getIntent().getIntExtra(KEY_BACKGROUND_TYPE, 1);
        pager = findViewById(R.id.mivarex_pager);
        adapter = new GroupPagerAdapter(this);
        pager.setAdapter(adapter);
        DownloadDatabaseManager.getInstance(this).getDownloadDao().observeAllGroups().observe(this, this::showGroups);
    }

    /** Shows the server's groups in their stored order; built-in groups have nothing to download. */
    protected void showGroups(List<MediaDetailRecord> groups) {
        List<String> names = new ArrayList<>();
        if (groups != null) {
            for (MediaDetailRecord group : groups) {
                if (group.getRating() == 1 && group.getUri() != null) {
                    names.add(group.getUri());
                }
            }
        }
        if (!names.equals(groupNames)) {
            groupNames.clear();
            groupNames.addAll(names);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClose() {
        finish();
    }

    protected class GroupPagerAdapter extends FragmentStateAdapter {
        GroupPagerAdapter(AppCompatActivity activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return StickerGroupFragment.newInstance(backgroundType, groupNames.get(position), true, true);
        }

        @Override
        public int getItemCount() {
            return groupNames.size();
        }

        @Override
        public long getItemId(int position) {
            return groupNames.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            for (String name : groupNames) {
                if (name.hashCode() == itemId) {
                    return true;
                }
            }
            return false;
        }
    }
}

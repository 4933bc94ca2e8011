package com.bb.skolo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bb.skolo.R;
import com.bb.skolo.fragment.StandardFragment;

/**
 * Home after login. Its own view lists the mediums; the standards, PDF list and PDF detail
 * fragments open over it in the container, each on the back stack.
 */
public class DashboardActivity extends AppCompatActivity {
    ListView lv_medium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        lv_medium = findViewById(R.id.lv_medium);
        final String[] ids = getResources().getStringArray(R.array.medium_ids);
        final String[] names = getResources().getStringArray(R.array.medium_names);
        lv_medium.setAdapter(new ArrayAdapter<>(this, R.layout.adapter_item, R.id.tv_item, names));
        lv_medium.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                setmanager(StandardFragment.newInstance(ids[position], names[position]));
            }
        });
        // The medium list shows only while no fragment is open, also once a recreate restores the back stack.
        FragmentManager.OnBackStackChangedListener showMedia = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                lv_medium.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        getSupportFragmentManager().addOnBackStackChangedListener(showMedia);
        showMedia.onBackStackChanged();
    }

    public void setmanager(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    /**
     * Closes the open fragment, or leaves the dashboard when none is open.
     */
    public void manageBackpressed() {
        onBackPressed();
    }
}

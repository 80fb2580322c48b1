/*
 * Screen items swap a new fragment into frame_home, the request item starts RequestActivity, and a
 * submitted query starts SearchActivity with the query in the "keyword" extra. The status item
 * writes "Ongoing" through SharedPrefManager before its fragment is shown.
 */
package com.zenridor.komiku;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.zenridor.komiku.service.SharedPrefManager;

/**
 * The start: shows DepanFragment, and from the options menu the other screens, the search and the
 * request form.
 */
public class HomeActivity extends AppCompatActivity {
    SharedPrefManager sharedPrefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        sharedPrefManager = new SharedPrefManager(this);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment that was shown, and a new DepanFragment would replace it.
        if (savedInstanceState == null) {
            tampil(new DepanFragment());
        }
    }

    private void tampil(Fragment fragment) {
        // replace removes whatever fragment frame_home holds, so one screen shows at a time.
        // commit applies the change later on the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_home, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_cari).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                intent.putExtra("keyword", query);
                startActivity(intent);
                // Returning true marks the submit as handled, so the SearchView starts no search
                // of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_depan) {
            tampil(new DepanFragment());
        } else if (id == R.id.menu_terbaru) {
            tampil(new TerbaruFragment());
        } else if (id == R.id.menu_kategori) {
            tampil(new KategoriFragment());
        } else if (id == R.id.menu_tamat) {
            tampil(new TamatFragment());
        } else if (id == R.id.menu_status) {
            // apply updates the in-memory preferences at once, so getSPStatus already returns
            // "Ongoing" when the fragment is created.
            sharedPrefManager.saveSPString(SharedPrefManager.SP_STATUS, "Ongoing");
            tampil(new StatusMangaFragment());
        } else if (id == R.id.menu_streaming) {
            tampil(new StreamingFragment());
        } else if (id == R.id.menu_request) {
            startActivity(new Intent(this, RequestActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}

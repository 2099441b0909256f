/*
 * Shows a map fragment with one titled marker at latitude 0, longitude 0. On creation it also puts
 * a fixed plain-text link on the clipboard when the clipboard has no primary clip. onCreate asks
 * the fragment for its map asynchronously, and onMapReady adds the marker once the map is
 * delivered.
 */
package com.lorvivan.mall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorvivan.mall.R;

public class BasicMapDemoActivity extends AppCompatActivity
    implements OnMapReadyCallback {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.basic_demo);

    SupportMapFragment mapFragment =
        (SupportMapFragment) getSupportFragmentManager()
            .findFragmentById(R.id.map);
    // Registers this activity as the callback, so the marker is added only after the map is ready,
    // not here.
    mapFragment.getMapAsync(this);


    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("Label", "https://portal.example/modules/servers/V2raySocks/osubscribe.php?sid=SID_PLACEHOLDER&token=TOKEN_PLACEHOLDER");
    // An existing clip is never overwritten; the link is set only when the clipboard is empty.
    if (!clipboard.hasPrimaryClip()) {
      clipboard.setPrimaryClip(clip);
    }


  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    googleMap.addMarker(new MarkerOptions().position(new LatLng(0, 0))
                                           .title("Marker"));
  }
}

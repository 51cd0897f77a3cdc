/*
 * Shows one album passed in through intent extras: a header with its name, formatted date and
 * optional icon, and its photos in a single RecyclerView. Two toggle images switch between a
 * three-column grid and a vertical list. The adapter receives the photo list once, and
 * refreshGallery pushes the current mode into it. Both extras must be present, since the header
 * reads gallery directly.
 */
package net.in.moneysecret.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.l;

import app.home.adapter.GalleryGridAdapter;
import app.model.AlbumGroup;
import app.model.Photo;
import app.util.AppUtils;

import java.util.ArrayList;

import net.in.moneysecret.R;

public class ViewGalleryActivity extends l {

    public ImageView gridButton, listButton;
    public ImageView featuredImage;
    public TextView titleText, dateText;
    public RecyclerView galleryRecycler;
    public ImageButton backButton;
    public GalleryGridAdapter galleryAdapter;
    /**
     * Starts true, so the first refresh in onCreate shows the grid.
     */
    public Boolean gridMode = true;
    public AlbumGroup gallery;
    public ArrayList<Photo> galleryPics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_gallery);

        // Both extras are required: a missing gallery fails on its first use below, and iconUrl
        // must be non-null.
        gallery = getIntent().getParcelableExtra("gallery_data");
        galleryPics = getIntent().getParcelableArrayListExtra("gallery_pics_data");

        gridButton = (ImageView) findViewById(R.id.ivGrid);
        listButton = (ImageView) findViewById(R.id.ivImage);

        featuredImage = (ImageView) findViewById(R.id.ivFeaturedImage);
        titleText = (TextView) findViewById(R.id.tvEventName);
        dateText = (TextView) findViewById(R.id.tvDisplayDateTime);
        galleryRecycler = (RecyclerView) findViewById(R.id.rvGallery);

        backButton = (ImageButton) findViewById(R.id.btnBack);

        titleText.setText(gallery.name);
        dateText.setText(AppUtils.formatDate(gallery.displayDatetime));
        if(!gallery.iconUrl.equals("")){
            AppUtils.loadCircleImage(ViewGalleryActivity.this, featuredImage,
                    "http://app-backend.example/admin/" + gallery.iconUrl, false);
        }

        gridButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gridMode = true;
                refreshGallery();
                // The active toggle gets the darker background and the other is reset to white.
                gridButton.setBackgroundColor(Color.parseColor("#dddddd"));
                listButton.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });

        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gridMode = false;
                refreshGallery();
                listButton.setBackgroundColor(Color.parseColor("#dddddd"));
                gridButton.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        galleryAdapter = new GalleryGridAdapter(ViewGalleryActivity.this,
                galleryPics);

        refreshGallery();
    }

    /**
     * The mode is copied into the adapter before the layout manager changes. Setting the adapter
     * again makes the RecyclerView create new item views, so each item is laid out for the new
     * mode. Grid mode always uses three columns.
     */
    public final void refreshGallery(){
        galleryAdapter.gridMode = gridMode;
        galleryAdapter.notifyDataSetChanged();
        if(gridMode) {
            galleryRecycler.setLayoutManager(new GridLayoutManager(ViewGalleryActivity.this, 3));
            galleryRecycler.setAdapter(galleryAdapter);
        } else {
            galleryRecycler.setLayoutManager(new LinearLayoutManager(ViewGalleryActivity.this, LinearLayoutManager.VERTICAL, false));
            galleryRecycler.setAdapter(galleryAdapter);
            galleryAdapter.notifyDataSetChanged();
        }
    }
}

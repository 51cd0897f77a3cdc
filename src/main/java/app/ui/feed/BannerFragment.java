/*
 * One page of the banner carousel. It reads a Banner parcel stored under "data", fills the heading
 * and description from its title and description, and loads its image. A tap on the image opens
 * WebActivity with the banner's title and url as extras.
 */
package app.ui.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.client.core.model.Banner;
import app.util.AppUtils;
import net.in.moneysecret.R;
import net.in.moneysecret.ui.activity.WebActivity;

public class BannerFragment extends Fragment {
    public Banner banner;
    public ImageView bannerImage;
    public TextView headingView;
    public TextView descriptionView;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.banner_fragment, container, false);

        // A Banner under "data" is required: if none is stored, banner is null and the setText
        // calls below throw.
        this.banner = g.getParcelable("data");
        bannerImage = (ImageView) itemView
                .findViewById(R.id.ivBanner);
        headingView = (TextView) itemView.findViewById(R.id.tvHeading);

        descriptionView = (TextView) itemView.findViewById(R.id.tvDescription);
        headingView.setText(banner.title);
        descriptionView.setText(banner.description);

        // The image address is a fixed backend base joined with banner.imagePath, so imagePath
        // must be relative to that base.
        AppUtils.loadImage(k(), bannerImage, "http://backend.example/admin/" + banner.imagePath, false);

        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner is read when the tap happens, not when the listener is built.
                String url = banner.url;
                // A null or empty url leaves the banner inert: the tap starts nothing.
                if (url != null && !url.equals("")) {
                    Intent intent = new Intent(g(), WebActivity.class);
                    intent.putExtra("title", banner.title);
                    intent.putExtra("url", banner.url);
                    a(intent);
                }
            }
        });
        return itemView;
    }
}

/*
 * Lets the banner slider load its images through Picasso, from a URL or a resource id, with
 * optional placeholder and error images.
 */
package com.zenridor.komiku.slider;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

public class PicassoImageLoadingService implements ImageLoadingService {
    public Context context;

    public PicassoImageLoadingService(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        // Uses the shared Picasso singleton, not the stored context.
        Picasso.get().load(url).into(imageView);
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        Picasso.get().load(resource).into(imageView);
    }

    @Override
    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {
        // The placeholder shows while the image loads and the error drawable replaces it if the
        // load fails.
        Picasso.get().load(url).placeholder(placeHolder)
                .error(errorDrawable).into(imageView);
    }
}

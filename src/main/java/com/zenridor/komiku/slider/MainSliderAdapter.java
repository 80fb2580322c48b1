/*
 * Supplies the banner slider with exactly three slides, each bound to a fixed remote image.
 */
package com.zenridor.komiku.slider;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class MainSliderAdapter extends SliderAdapter {
    @Override
    public int getItemCount() {
        // Must match the switch cases below, because a larger count would leave the extra slides
        // with nothing bound.
        return 3;
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        // Positions 0 to 2 each load one hard-coded URL, and any other position falls through
        // without binding an image.
        switch (position) {
            case 0:
                imageSlideViewHolder.bindImageSlide("http://app-server.example/komiku/img/SAO.jpg");
                break;
            case 1:
                imageSlideViewHolder.bindImageSlide("http://app-server.example/komiku/img/komikuhd.jpg");
                break;
            case 2:
                imageSlideViewHolder.bindImageSlide("http://app-server.example/komiku/img/manga-death-note16x9.jpg");
                break;
        }
    }
}

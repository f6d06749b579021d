package com.mm.download.utils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Glide model for a picture given by its address (e.g. the icon of a value-added right shown
 * beside a download row); Glide loads it as a URL.
 */
public class ImageSource extends GlideUrl {

    public ImageSource(String url) {
        super(url);
    }
}

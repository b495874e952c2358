/*
 * Stand-in for com.synnapps.carouselview.CarouselView, which no registry here serves: a row of one
 * ImageView page per count, each filled through the image listener.
 */
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CarouselView extends LinearLayout {
    private ImageListener imageListener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setPageCount(int pageCount) {
        removeAllViews();
        // Builds every page at once, side by side, with no swiping, unlike the library's paged
        // view.
        for (int position = 0; position < pageCount; position++) {
            ImageView page = new ImageView(getContext());
            imageListener.setImageForPosition(position, page);
            addView(page, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}

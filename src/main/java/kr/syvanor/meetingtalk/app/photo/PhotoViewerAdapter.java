/*
 * ViewPager adapter that shows one full-page zoomable photo per ModelPhoto. instantiateItem
 * inflates a page, loads the photo URL into a TouchImageView and adds the page to the container.
 * The page view itself is returned as the key object, which isViewFromObject and destroyItem rely
 * on. A tap on the image calls the optional OnImageTapListener.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.TouchImageView;

public final class PhotoViewerAdapter extends PagerAdapter {

    /**
     * May be null; taps are ignored then.
     */
    OnImageTapListener listener;

    public interface OnImageTapListener {
        void onImageTap();
    }

    Context context;
    List<ModelPhoto> photos = new ArrayList<>();

    /**
     * Keeps the given list reference; the page count follows its size.
     */
    PhotoViewerAdapter(Context context, List<ModelPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    // number of pages
    @Override
    public int getCount() {
        return photos.size();
    }

    // whether the page view belongs to the given key object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    private void onImageClick(ModelPhoto photo, View view) {
        if (listener != null) {
            listener.onImageTap();
        }
    }

    // creates the page for the given position
    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Inflated without a parent; the view is attached to the container by hand below.
        View viewitem = LayoutInflater.from(context).inflate(R.layout.item_photo_viewer, null);

        TouchImageView imgSlider = (TouchImageView) viewitem.findViewById(R.id.ID_IV_SLIDER_IMAGE);
        imgSlider.setZoom(0.99f);
        imgSlider.fitImageToView();

        // Entries here must be non-null, since getImg_url is called on every one.
        final ModelPhoto photo = photos.get(position);

        // Black is passed to ImageLoader as the fallback while the URL loads.
        ImageLoader.load(context, imgSlider, photo.getImg_url(), R.color.color_black);
        imgSlider.setOnClickListener(v -> onImageClick(photo, v));

        // The page is added at index 0 and the same view is returned, so destroyItem can remove it
        // by that key.
        container.addView(viewitem, 0);
        return viewitem;
    }

    // removes a page view
    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        ((ViewPager) container).removeView((View) obj);
    }
}

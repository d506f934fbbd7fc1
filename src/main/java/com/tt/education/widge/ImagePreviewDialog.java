/*
 * A dialog that shows one image in a zoomable PhotoView over a dimmed, transparent background. The
 * image comes from a URL, a Drawable or a resource id, depending on which constructor was used.
 * onCreate checks them in that order and loads URLs through Glide with a cross-fade. A click on
 * the image dismisses the dialog.
 */
package com.tt.education.widge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.tt.education.R;

/**
 * 图片预览弹窗
 * 类支持缩放、双指捏合、拖拽移动
 */
public class ImagePreviewDialog extends Dialog {

    /**
     * Each constructor sets one source and clears the other two. A null URL, a null Drawable or a
     * resource id of 0 leaves no source, so the dialog opens empty.
     */
    private final String imageUrl;
    private final Drawable imageDrawable;
    private final int imageResId;

    public ImagePreviewDialog(Context context, String imageUrl) {
        super(context, R.style.TransparentImgDialog);
        this.imageUrl = imageUrl;
        this.imageDrawable = null;
        this.imageResId = 0;
    }

    public ImagePreviewDialog(Context context, Drawable imageDrawable) {
        super(context, R.style.TransparentImgDialog);
        this.imageUrl = null;
        this.imageDrawable = imageDrawable;
        this.imageResId = 0;
    }

    public ImagePreviewDialog(Context context, int imageResId) {
        super(context, R.style.TransparentImgDialog);
        this.imageUrl = null;
        this.imageDrawable = null;
        this.imageResId = imageResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_preview);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // dimAmount runs from 0 (no dimming) to 1 (fully black) for the content behind the
            // dialog.
            lp.dimAmount = 0.7f;
            window.setAttributes(lp);
            // A transparent window background leaves only the image visible over the dimmed
            // screen.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        PhotoView photoView = findViewById(R.id.photo_view);
        configurePhotoView(photoView);

        if (imageUrl != null) {
            Glide.with(getContext())
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(photoView);
        } else if (imageDrawable != null) {
            photoView.setImageDrawable(imageDrawable);
        } else if (imageResId != 0) {
            photoView.setImageResource(imageResId);
        }

        photoView.setOnClickListener(v -> dismiss());
    }

    private void configurePhotoView(PhotoView photoView) {
        // Lets the image shrink to half size and zoom up to five times, with 2x as the middle
        // double-tap level.
        photoView.setMinimumScale(0.5f);
        photoView.setMediumScale(2.0f);
        photoView.setMaximumScale(5.0f);
        photoView.setZoomTransitionDuration(300);
        // When a zoomed image reaches its edge, the parent view may take over the drag.
        photoView.setAllowParentInterceptOnEdge(true);
        // Sets the same three levels again in one call. They must stay in ascending order:
        // minimum, medium, maximum.
        photoView.setScaleLevels(0.5f, 2.0f, 5.0f);
    }
}

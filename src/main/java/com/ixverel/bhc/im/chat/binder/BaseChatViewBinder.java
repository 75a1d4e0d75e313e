/*
 * Supplies helpers shared by the chat row binders. They show a time header when a message starts a
 * five-minute gap, size an image view from the image's pixel size, open every image message in the
 * picture viewer, and forward a resend tap to the inner-click listener. Subclasses call these
 * while binding. The helpers read the adapter's item list, so it must hold only ChatMessage
 * objects. The size limits are static and are computed from the screen width when the class loads.
 */
package com.ixverel.bhc.im.chat.binder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talriro.jupiter.core.MsgType;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.picture.viewer.PictureViewerActivity;
import com.ixverel.bhc.base.ahbean.KanoModel;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.im.bean.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChatViewBinder<Data, VH extends RecyclerView.ViewHolder, Binding extends ViewDataBinding> extends BaseViewBinder<Data, VH, Binding> {

    /**
     * The gap, in milliseconds (300000), at or above which a row shows its own time header.
     */
    private static final int FIVE_MINUTE_MILLISECOND = 5 * 60 * 1000;

    private static final float IMAGE_REFERENCE_RATIO = 0.618f;
    /**
     * On a 1080 px wide screen the upper limit is 432 px and the lower limit is 360 px.
     */
    private static final int IMAGE_REFERENCE_UPPER_LIMIT = (int) (BHCScreenUtils.getScreenWidth() * 0.4f);
    private static final int IMAGE_REFERENCE_LOWER_LIMIT = BHCScreenUtils.getScreenWidth() / 3;

    /**
     * Screen width minus 116 dp, for example 1080 - 348 = 732 px at density 3.
     */
    protected static final int BUBBLE_MAX_WIDTH = BHCScreenUtils.getScreenWidth() - BHCDensityUtils.dip2px(116);

    protected static final int AVATAR_SIZE = BHCDensityUtils.dip2px(40);

    @Override
    protected boolean enableItemInnerViewClick() {
        return true;
    }

    /**
     * The first row always shows its time, and every later row compares its timestamp with the
     * previous item's. For example, a gap of 299999 ms hides the header and a gap of 300000 ms
     * shows it. A negative gap also hides it.
     */
    protected void displayTime(TextView textView, ChatMessage message, int position) {
        if (position == 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BHCDateTimeUtils.millisecond2IMFormat_Compatible(message.getTs()));
            return;
        }
        int preIndex = position - 1;
        List<?> items = getAdapter().getItems();
        if (preIndex < 0 || preIndex >= items.size()) {
            textView.setVisibility(View.GONE);
            return;
        }

        ChatMessage pre = (ChatMessage) items.get(preIndex);
        if (message.getTs() - pre.getTs() >= FIVE_MINUTE_MILLISECOND) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BHCDateTimeUtils.millisecond2IMFormat_Compatible(message.getTs()));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    // Sizes the image view from the image's aspect ratio, bounded by the reference limits.
    protected void calculationImageWH(ChatMessage message, ImageView imageView) {
        // A zero width or height is replaced by the lower limit, so an image with both sizes
        // missing becomes a lower-limit square.
        int imageWidth = message.getImageWidth();
        if (imageWidth == 0) {
            imageWidth = IMAGE_REFERENCE_LOWER_LIMIT;
        }
        int imageHeight = message.getImageHeight();
        if (imageHeight == 0) {
            imageHeight = IMAGE_REFERENCE_LOWER_LIMIT;
        }
        int width;
        int height;
        // Example on a 1080 px screen: 800x600 has a ratio of 0.75, above 0.618, giving 360x270.
        // 1000x400 has a ratio of 0.4, giving 432x172 after integer division, with the height kept
        // at least the avatar size. Square and portrait images take the mirrored branch.
        if (imageWidth > imageHeight) {
            if (imageHeight * 1.0f / imageWidth > IMAGE_REFERENCE_RATIO) {
                width = IMAGE_REFERENCE_LOWER_LIMIT;
                height = width * imageHeight / imageWidth;
            } else {
                width = IMAGE_REFERENCE_UPPER_LIMIT;
                height = width * imageHeight / imageWidth;
                height = Math.max(AVATAR_SIZE, height);
            }
        } else {
            if (imageWidth * 1.0f / imageHeight > IMAGE_REFERENCE_RATIO) {
                height = IMAGE_REFERENCE_LOWER_LIMIT;
                width = height * imageWidth / imageHeight;
            } else {
                height = IMAGE_REFERENCE_UPPER_LIMIT;
                width = height * imageWidth / imageHeight;
                width = Math.max(AVATAR_SIZE, width);
            }
        }
        // Changes the view's current layout params in place; the shown callers do this before they
        // load the image.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
    }

    /**
     * Collects every image message in adapter order and opens the viewer at the first entry equal
     * to a KanoModel built from the tapped content and a null id. If no entry is equal, it opens
     * at index 0, and with no image messages nothing opens.
     */
    public void onImageClick(View v, final String content) {
        List<?> data = getAdapter().getItems();
        ArrayList<KanoModel> imageList = new ArrayList<>();
        int type = MsgType.TYPE_IMG.getValue();
        for (ChatMessage current : (List<ChatMessage>) data) {
            if (current.getType() == type) {
                imageList.add(new KanoModel(current.getContent(), current.getKanoId()));
            }
        }
        int index = imageList.indexOf(new KanoModel(content, null));
        if (index == -1) {
            index = 0;
        }
        if (imageList.size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse_Kano);
        bundle.putParcelableArrayList("picture_viewer_pics", imageList);
        bundle.putInt("picture_viewer_index", index);
        RouterUtils.getInstance().navigationWithBundle("/base/PictureViewerActivity", bundle);
    }

    /**
     * Forwards only when inner clicks are enabled and a listener is set; otherwise the tap is
     * dropped.
     */
    public void retrySendMessage(int id, VH self, Data data, int position) {
        if (enableItemInnerViewClick() && onBinderItemInnerViewClickListener != null) {
            onBinderItemInnerViewClickListener.onBinderItemInnerViewClick(id, self, data, position);
        }
    }
}

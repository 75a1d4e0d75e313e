/*
 * Shared base for group-chat row binders: it decides whether a row shows its timestamp, sizes
 * image rows from the message's pixel size, opens the picture viewer on an image tap and forwards
 * retry taps. Subclasses call displayTime and calculationImageWH while binding, and wire
 * onImageClick and retrySendMessage to click listeners. displayTime and onImageClick cast every
 * adapter item to ChatMessage, so the adapter must hold only ChatMessage items.
 */
package com.ixverel.bhc.im.group.chat.binder;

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

/**
 * @desc: group chat base view binder
 */
public abstract class BaseGroupChatViewBinder<Data,
        VH extends RecyclerView.ViewHolder,
        Binding extends ViewDataBinding> extends BaseViewBinder<Data, VH, Binding> {

    /**
     * Aspect ratio threshold that decides between the lower and upper image size limit.
     */
    private static final float IMAGE_REFERENCE_RATIO = 0.618f;
    /**
     * Static screen-based limits are computed once, when the class loads; on a 1080 px wide screen
     * the upper limit is 432 px and the lower 360 px.
     */
    private static final int IMAGE_REFERENCE_UPPER_LIMIT = (int) (BHCScreenUtils.getScreenWidth() * 0.4f);
    private static final int IMAGE_REFERENCE_LOWER_LIMIT = BHCScreenUtils.getScreenWidth() / 3;

    private static final int FIVE_MINUTE_MILLISECOND = 5 * 60 * 1000;

    /**
     * On a 1080 px screen at density 3 this gives 1080 - 348 = 732 px.
     */
    protected final static int BUBBLE_MAX_WIDTH = BHCScreenUtils.getScreenWidth() - BHCDensityUtils.dip2px(116);
    protected final static int AVATAR_SIZE = BHCDensityUtils.dip2px(40);

    /**
     * The first row always shows its time; any other row shows it only when at least five minutes
     * have passed since the previous row.
     */
    protected void displayTime(TextView timeView, ChatMessage model, int position) {
        if (position == 0) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(BHCDateTimeUtils.millisecond2IMFormat_Compatible(model.getTs()));
        } else {
            List<?> items = getAdapter().getItems();
            int preIndex = position - 1;
            // A previous index outside the list hides the time instead of throwing.
            if (preIndex >= 0 && preIndex < items.size()) {
                // Set time if difference of time between display item and previous item great than 5 minute
                ChatMessage preModel = (ChatMessage) items.get(preIndex);
                // Example: previous 10:00:00, this 10:04:59 gives 299000 ms and the time is
                // hidden; at 10:05:00 the difference is 300000 and the time shows.
                if (model.getTs() - preModel.getTs() >= FIVE_MINUTE_MILLISECOND) {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(BHCDateTimeUtils.millisecond2IMFormat_Compatible(model.getTs()));
                } else {
                    timeView.setVisibility(View.GONE);
                }
            } else {
                timeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scales the image to a fixed long side and keeps the aspect ratio; near-square images use the
     * lower limit, strongly elongated ones use the upper limit.
     */
    protected void calculationImageWH(ChatMessage model, ImageView imageView) {
        // Set image view layoutParams size
        int width = model.getImageWidth();
        // A missing size (0) is treated as lower-limit square, which also keeps the divisions
        // below from dividing by zero.
        if (width == 0) {
            width = IMAGE_REFERENCE_LOWER_LIMIT;
        }
        int height = model.getImageHeight();
        if (height == 0) {
            height = IMAGE_REFERENCE_LOWER_LIMIT;
        }
        float reference = IMAGE_REFERENCE_RATIO;
        // A square image takes the tall branch; its ratio of 1 picks the lower limit, so it ends
        // up lower-limit square.
        if (width > height) {
            // 宽图
            if ((height * 1f / width) > reference) {
                int dstWidth = IMAGE_REFERENCE_LOWER_LIMIT;
                height = dstWidth * height / width;
                width = dstWidth;
            } else {
                int dstWidth = IMAGE_REFERENCE_UPPER_LIMIT;
                // Example with a 432 px limit: 1000x300 has ratio 0.3, giving 432 wide and
                // max(AVATAR_SIZE, 129) high, so thin strips never get shorter than an avatar.
                height = Math.max(AVATAR_SIZE, height * dstWidth / width);
                width = dstWidth;
            }

        } else {
            // 长图
            if ((width * 1f / height) > reference) {
                int dstHeight = IMAGE_REFERENCE_LOWER_LIMIT;
                width = width * dstHeight / height;
                height = dstHeight;
            } else {
                int dstHeight = IMAGE_REFERENCE_UPPER_LIMIT;
                width = Math.max(AVATAR_SIZE, width * dstHeight / height);
                height = dstHeight;
            }
        }
        // Writes into the view's existing LayoutParams, so the view must already have them from
        // inflation.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    /**
     * Collects every image message in list order and opens the viewer at the tapped one.
     */
    public void onImageClick(View v, String content) {
        List<?> items = getAdapter().getItems();
        ArrayList<KanoModel> dataList = new ArrayList<>();
        for (Object obj : items) {
            ChatMessage model = (ChatMessage) obj;
            if (model.getType() == MsgType.TYPE_IMG.getValue()) {
                dataList.add(new KanoModel(model.getContent(), model.getKanoId()));
            }
        }
        // The lookup relies on KanoModel equality against a probe built from the content with a
        // null id; with no match the viewer starts at the first image.
        int index = dataList.indexOf(new KanoModel(content, null));
        if (index == -1) {
            index = 0;
        }
        // With no image messages the viewer is not opened.
        if (dataList.size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("picture_viewer_type",
                PictureViewerActivity.ViewerType.Picture_Browse_Kano);
        bundle.putParcelableArrayList("picture_viewer_pics", dataList);
        bundle.putInt("picture_viewer_index", index);

        RouterUtils.getInstance().navigationWithBundle("/base/PictureViewerActivity", bundle);
    }

    @Override
    protected boolean enableItemInnerViewClick() {
        return true;
    }

    /**
     * Forwards a retry tap to the inner-view click listener with the row's view id, holder, data
     * and position, only when inner clicks are enabled and a listener is set.
     */
    public void retrySendMessage(int viewId, VH holder, Data data, int position) {
        if (enableItemInnerViewClick() && onBinderItemInnerViewClickListener != null) {
            onBinderItemInnerViewClickListener.onBinderItemInnerViewClick(viewId, holder, data, position);
        }
    }
}

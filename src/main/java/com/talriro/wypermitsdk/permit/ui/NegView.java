/*
 * Builds a vertical list of clickable link labels from privacy items, one TextView per item, each
 * opening that item's page through the SDK's web page call when tapped. The caller passes an
 * optional color string, which is checked by shape before parsing; otherwise a fixed default color
 * is used.
 */
package com.talriro.wypermitsdk.permit.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talriro.wypermitsdk.core.PermitSdk;
import com.talriro.wypermitsdk.permit.bean.PrivacyItem;
import com.talriro.wypermitsdk.utils.DisplayUtil;

import java.util.List;

public class NegView extends LinearLayout {

    public NegView(Context context){
        this(context, null);
    }

    public NegView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NegView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Appends views without clearing earlier ones, so calling it twice shows each item twice; a
     * null list adds nothing.
     */
    public void setItems(List<PrivacyItem> items,String color){
        if(items == null)
            return;

        for (final PrivacyItem item : items) {
            TextView textView = new TextView(getContext());
            textView.setText(item.getLinkName());

            // Fall back to the default link color unless a "#RRGGBB" or "#AARRGGBB" value is given
            int colorResult = Color.parseColor("#3F86FF");
            // The check covers only prefix and length, so Color.parseColor still throws
            // IllegalArgumentException for a string of the right length with non-hex characters.
            if (!TextUtils.isEmpty(color) && color.startsWith("#") && (color.length() == 7 || color.length() == 9)) {
                colorResult = Color.parseColor(color);
            }
            textView.setTextColor(colorResult);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // A newly created TextView has no layout params yet, so this is null and wrap-content
            // LinearLayout params are built for each label.
            LayoutParams params = (LayoutParams) textView.getLayoutParams();
            if(params == null)
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // Five dp converted to pixels sets the gap above every label, the first one included.
            params.topMargin = DisplayUtil.dp2px(getContext(), 5);
            textView.setLayoutParams(params);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own final item, so a label opens its own link
                    // address, name and local HTML, with true as the last argument.
                    PermitSdk.getInstance().openWebPage(getContext(), item.getLinkAddr(),item.getLinkName(), item.getLocalInnerHtml(), true);
                }
            });
            addView(textView);
        }
    }

}

/*
 * Builds a horizontal list row in code, with a title on the left and a square thumbnail on the
 * right, and fills both through initData.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SecretaryItemView extends LinearLayout {

	private TextView tv_title;
	private ImageView imageView;
	private ImageLoader loader = ImageLoader.getInstance();

	public SecretaryItemView(Context context) {
		super(context);

		initView();
	}

	private void initView()
	{
		setOrientation(HORIZONTAL);
		setBackgroundResource(R.drawable.common_listview_item_selector_color);
		tv_title = new TextView(getContext());
		// Width 0 with weight 1 gives the title all the width left after the 50 dp image. Together
		// with two max lines and end ellipsizing, this keeps long titles from pushing the image
		// out.
		LayoutParams tv_title_params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		tv_title_params.gravity = Gravity.CENTER_VERTICAL;
		tv_title.setEllipsize(TextUtils.TruncateAt.END);
		tv_title.setGravity(Gravity.CENTER_VERTICAL);
		// The result of convertDpToPixel is cast to int, so fractional pixels are dropped.
		int dp_8 =(int) SysUtils.convertDpToPixel(8);
		tv_title.setPadding(dp_8,dp_8,dp_8,dp_8);
		tv_title.setMaxLines(2);
		tv_title.setTextColor(getContext().getResources().getColor(R.color.listview_title_color));
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		tv_title.setLayoutParams(tv_title_params);

		imageView = new ImageView(getContext());
		int dp = (int)SysUtils.convertDpToPixel(50) ;
		LayoutParams imageView_params = new LayoutParams(dp, dp );
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(imageView_params);
		int dp_6 = (int)SysUtils.convertDpToPixel(6);
		this.setPadding(dp_6, dp_6, dp_6, dp_6);
		addView(tv_title);
		addView(imageView);
	}

	public void initData(String title,String imgPath)
	{
		tv_title.setText(title);
		// The title is set at once, while the shared ImageLoader singleton displays imgPath into
		// the image view.
		loader.displayImage(imgPath,imageView);
	}
}

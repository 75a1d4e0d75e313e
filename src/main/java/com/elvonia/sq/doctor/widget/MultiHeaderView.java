/*
 * A header bar widget with seven slots, exposed through the MultiComponent enum: two left text
 * buttons, a left circular image, a title, two right text buttons and a right image. Each per-slot
 * setter and getter switches on that enum to reach one child view. Taps on wired slots go to
 * onClick, which maps the view id back to a MultiComponent and passes it to the registered
 * listener. The left button starts with its own handler that hides the keyboard and finishes the
 * activity, so setActivity must be called before it is tapped. setOnHeaderListener with true sends
 * the left button through the listener as well.
 */
package com.elvonia.sq.doctor.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MultiHeaderView extends LinearLayout implements View.OnClickListener {

	/**
	 * The five text slots; setText and setDrawRight cover only these, so the two image slots fall
	 * through those switches untouched.
	 */
	private TextView left, left_second, title, right, right_second;

	private ImageView right_image;
	private CircleImageView left_image;
	/**
	 * Set by setActivity; the default left handler and the LEFT branch of onClick both dereference
	 * it, so it must be assigned before either can run.
	 */
	Activity activity;
	/**
	 * The shared ImageLoader instance, used only by setLeftImage.
	 */
	private ImageLoader loader;

	/**
	 * Null until setOnHeaderListener is called; onClick ignores every click while it is null.
	 */
	private MultiHeaderEventListener listener;

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		switch (v.getId()) {
		// LEFT arrives here only after setOnHeaderListener(listener, true) rewires the left
		// button. It keeps the keyboard-hiding step of the default handler but leaves closing the
		// activity to the listener.
		case R.id.layout_activity_headview_multi_left:
			if (SysUtils.isSoftKeyboardShow()) {
				SysUtils.showSoftKeyboard(
						activity.getWindow().getDecorView(), false);
			}
			listener.onEvent(MultiComponent.LEFT);
			break;
		case R.id.layout_activity_headview_multi_right:
			listener.onEvent(MultiComponent.RIGHT);
			break;
		case R.id.layout_activity_headview_multi_right_second:
			listener.onEvent(MultiComponent.RIGHT_SECOND);
			break;
		case R.id.layout_activity_headview_multi_title:
			listener.onEvent(MultiComponent.TITLE);
			break;
		case R.id.layout_activity_headview_multi_left_second:
			listener.onEvent(MultiComponent.LEFT_SECOND);
			break;
		case R.id.layout_activity_headview_multi_right_image:
			listener.onEvent(MultiComponent.RIGHT_IMAGE);
			break;
		case R.id.layout_activity_headview_multi_left_image:
			listener.onEvent(MultiComponent.LEFT_IMAGE);
			break;
		}
	}

	/**
	 * Names one slot of the header; every per-slot method switches on this value to pick the child
	 * view.
	 */
	public enum MultiComponent {
		LEFT, LEFT_SECOND, LEFT_IMAGE, TITLE, RIGHT, RIGHT_SECOND, RIGHT_IMAGE
	}

	public interface MultiHeaderEventListener {
		/**
		 * onClick passes no extra arguments, so events raised by this class deliver varparams as
		 * an empty array.
		 */
		public void onEvent(MultiComponent component, String... varparams);
	}

	public MultiHeaderView(Context context) {
		super(context);
		init(context, null);
	}

	public MultiHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Shared by both constructors. From the code-only constructor attrs is null, so the title text
	 * stays whatever the inflated layout gives it.
	 */
	private void init(Context context, AttributeSet attrs) {
		loader = ImageLoader.getInstance();
		String title = null;
		if (attrs != null) {
			// Reads only index 0 of the ActivityHeaderView styleable as the title text. recycle is
			// called right after, so the TypedArray is not used again.
			TypedArray a = getResources().obtainAttributes(attrs,
					R.styleable.ActivityHeaderView);
			title = a.getString(0);
			a.recycle();
		}
		// Inflated with a null parent, so the layout root's own layout params are dropped; addView
		// at the end gives it full width and wrapped height instead.
		View v = LayoutInflater.from(context).inflate(
				R.layout.layout_actvitiy_headview_multi, null);

		left = (TextView) v
				.findViewById(R.id.layout_activity_headview_multi_left);
		left_second = (TextView) v
				.findViewById(R.id.layout_activity_headview_multi_left_second);
		left_image = (CircleImageView) v
				.findViewById(R.id.layout_activity_headview_multi_left_image);
		this.title = (TextView) v
				.findViewById(R.id.layout_activity_headview_multi_title);
		right = (TextView) v
				.findViewById(R.id.layout_activity_headview_multi_right);
		right_second = (TextView) v
				.findViewById(R.id.layout_activity_headview_multi_right_second);
		right_image = (ImageView) v
				.findViewById(R.id.layout_activity_headview_multi_right_image);

		// Starting state shows only the left button and the title. Callers must show any other
		// slot through setVisibility, setLeftImage or setAllVisibility.
		left.setVisibility(View.VISIBLE);
		left_second.setVisibility(View.GONE);
		left_image.setVisibility(View.GONE);
		this.title.setVisibility(View.VISIBLE);
		right.setVisibility(View.GONE);
		right_second.setVisibility(View.GONE);
		right_image.setVisibility(View.GONE);

		// The local title shadows the field, which is why the view is reached as this.title here.
		if (title != null) {
			this.title.setText(title);
		}
		// By default the left button hides the keyboard and closes the activity
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (SysUtils.isSoftKeyboardShow()) {
					SysUtils.showSoftKeyboard(
							activity.getWindow().getDecorView(), false);
				}
				activity.finish();
			}

		});
		// These six slots route through onClick. The left button does not, until
		// setOnHeaderListener is called with true.
		left_second.setOnClickListener(this);
		left_image.setOnClickListener(this);
		this.title.setOnClickListener(this);
		right.setOnClickListener(this);
		right_second.setOnClickListener(this);
		right_image.setOnClickListener(this);

		addView(v, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Gives callers the raw child view for anything the setters do not cover.
	 */
	public View getView(MultiComponent comp) {
		View v = null;
		switch (comp) {
		case LEFT:
			v = left;
			break;
		case LEFT_SECOND:
			v = left_second;
			break;
		case LEFT_IMAGE:
			v = left_image;
			break;
		case TITLE:
			v = title;
			break;
		case RIGHT:
			v = right;
			break;
		case RIGHT_SECOND:
			v = right_second;
			break;
		case RIGHT_IMAGE:
			v = right_image;
			break;
		}
		return v;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * LEFT_IMAGE and RIGHT_IMAGE have no text, so those values change nothing here.
	 */
	public void setText(MultiComponent comp, String text) {
		switch (comp) {
		case LEFT:
			left.setText(text);
			break;
		case LEFT_SECOND:
			left_second.setText(text);
			break;
		case TITLE:
			this.title.setText(text);
			break;
		case RIGHT:
			right.setText(text);
			break;
		case RIGHT_SECOND:
			right_second.setText(text);
			break;
		}
	}

	public void setText(MultiComponent comp, int id) {
		switch (comp) {
		case LEFT:
			left.setText(id);
			break;
		case LEFT_SECOND:
			left_second.setText(id);
			break;
		case TITLE:
			this.title.setText(id);
			break;
		case RIGHT:
			right.setText(id);
			break;
		case RIGHT_SECOND:
			right_second.setText(id);
			break;
		}
	}

	public void setEnabled(MultiComponent comp, boolean enabled) {
		switch (comp) {
		case LEFT:
			left.setEnabled(enabled);
			break;
		case LEFT_SECOND:
			left_second.setEnabled(enabled);
			break;
		case LEFT_IMAGE:
			left_image.setEnabled(enabled);
			break;
		case TITLE:
			this.title.setEnabled(enabled);
			break;
		case RIGHT:
			right.setEnabled(enabled);
			break;
		case RIGHT_SECOND:
			right_second.setEnabled(enabled);
			break;
		case RIGHT_IMAGE:
			right_image.setEnabled(enabled);
			break;
		}
	}

	/**
	 * On text slots the drawable replaces the background. On the two image slots it becomes the
	 * image content instead.
	 */
	public void setImage(MultiComponent comp, Drawable image) {
		switch (comp) {
		case LEFT:
			left.setBackgroundDrawable(image);
			break;
		case LEFT_SECOND:
			left_second.setBackgroundDrawable(image);
			break;
		case LEFT_IMAGE:
			left_image.setImageDrawable(image);
			break;
		case TITLE:
			this.title.setBackgroundDrawable(image);
			break;
		case RIGHT:
			right.setBackgroundDrawable(image);
			break;
		case RIGHT_SECOND:
			right_second.setBackgroundDrawable(image);
			break;
		case RIGHT_IMAGE:
			right_image.setImageDrawable(image);
			break;
		}
	}

	public void setImage(MultiComponent comp, int image) {
		switch (comp) {
		case LEFT:
			left.setBackgroundResource(image);
			break;
		case LEFT_SECOND:
			left_second.setBackgroundResource(image);
			break;
		case LEFT_IMAGE:
			left_image.setImageResource(image);
			break;
		case TITLE:
			this.title.setBackgroundResource(image);
			break;
		case RIGHT:
			right.setBackgroundResource(image);
			break;
		case RIGHT_SECOND:
			right_second.setBackgroundResource(image);
			break;
		case RIGHT_IMAGE:
			right_image.setImageResource(image);
			break;
		}
	}

	/**
	 * A null or empty URL returns before any visibility change, leaving the left side as it was.
	 * Otherwise both left text buttons are hidden and the avatar shown, and the loader fills it
	 * asynchronously with the peer avatar display options.
	 */
	public void setLeftImage(String imageUrl) {
		if (TextUtils.isEmpty(imageUrl)) {
			return;
		}
		left.setVisibility(View.GONE);
		left_second.setVisibility(View.GONE);
		left_image.setVisibility(View.VISIBLE);
		loader.displayImage(imageUrl, left_image, ImageLoaderUtils
				.getInstance().getPeerAvatarDisplatOption());
	}

	/**
	 * The drawable is sized from its intrinsic bounds. Passing 0 for the other three sides clears
	 * any left, top or bottom compound drawable the slot had.
	 */
	public void setDrawRight(MultiComponent comp, int resId) {
		switch (comp) {
		case LEFT:
			left.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
			break;
		case LEFT_SECOND:
			left_second.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
			break;
		case TITLE:
			this.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
			break;
		case RIGHT:
			right.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
			break;
		case RIGHT_SECOND:
			right_second.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
			break;
		}
	}

	/**
	 * setCompoundDrawables draws with the drawable's current bounds, so the caller sets them with
	 * setBounds beforehand. As with the resource version, the other three sides are cleared.
	 */
	public void setDrawRight(MultiComponent comp, Drawable drawableRight) {
		switch (comp) {
		case LEFT:
			left.setCompoundDrawables(null, null, drawableRight, null);
			break;
		case LEFT_SECOND:
			left_second.setCompoundDrawables(null, null, drawableRight, null);
			break;
		case TITLE:
			this.title.setCompoundDrawables(null, null, drawableRight, null);
			break;
		case RIGHT:
			right.setCompoundDrawables(null, null, drawableRight, null);
			break;
		case RIGHT_SECOND:
			right_second.setCompoundDrawables(null, null, drawableRight, null);
			break;
		}
	}

	/**
	 * Applies the same enabled state to all seven slots in one call.
	 */
	public void setAllEnabled(boolean enabled) {
		left.setEnabled(enabled);
		left_second.setEnabled(enabled);
		left_image.setEnabled(enabled);
		right.setEnabled(enabled);
		right_second.setEnabled(enabled);
		right_image.setEnabled(enabled);
		title.setEnabled(enabled);
	}

	public void setVisibility(MultiComponent comp, int visibility) {
		switch (comp) {
		case LEFT:
			left.setVisibility(visibility);
			break;
		case LEFT_SECOND:
			left_second.setVisibility(visibility);
			break;
		case LEFT_IMAGE:
			left_image.setVisibility(visibility);
			break;
		case TITLE:
			this.title.setVisibility(visibility);
			break;
		case RIGHT:
			right.setVisibility(visibility);
			break;
		case RIGHT_SECOND:
			right_second.setVisibility(visibility);
			break;
		case RIGHT_IMAGE:
			right_image.setVisibility(visibility);
			break;
		}
	}

	public void setTag(MultiComponent comp, Object tag) {
		switch (comp) {
		case LEFT:
			left.setTag(tag);
			break;
		case LEFT_SECOND:
			left_second.setTag(tag);
			break;
		case LEFT_IMAGE:
			left_image.setTag(tag);
			break;
		case TITLE:
			this.title.setTag(tag);
			break;
		case RIGHT:
			right.setTag(tag);
			break;
		case RIGHT_SECOND:
			right_second.setTag(tag);
			break;
		case RIGHT_IMAGE:
			right_image.setTag(tag);
			break;
		}
	}

	public Object getTag(MultiComponent comp) {
		Object tag = null;
		switch (comp) {
		case LEFT:
			tag = left.getTag();
			break;
		case LEFT_SECOND:
			tag = left_second.getTag();
			break;
		case LEFT_IMAGE:
			tag = left_image.getTag();
			break;
		case TITLE:
			tag = title.getTag();
			break;
		case RIGHT:
			tag = right.getTag();
			break;
		case RIGHT_SECOND:
			tag = right_second.getTag();
			break;
		case RIGHT_IMAGE:
			tag = right_image.getTag();
			break;
		}
		return tag;
	}

	/**
	 * Same effect as setText with TITLE.
	 */
	public void setTitle(String title) {
		this.title.setText(title);
	}

	public void setTitle(int id) {
		this.title.setText(id);
	}

	/**
	 * Applies to all seven slots, so passing VISIBLE also shows both image slots and both second
	 * buttons, not just the starting pair.
	 */
	public void setAllVisibility(int visibility) {
		left.setVisibility(visibility);
		left_second.setVisibility(visibility);
		left_image.setVisibility(visibility);
		right.setVisibility(visibility);
		right_second.setVisibility(visibility);
		right_image.setVisibility(visibility);
		title.setVisibility(visibility);
	}

	/**
	 * A view given a click listener becomes clickable. Setting false here afterwards stops that
	 * slot from firing either the listener route or the default left handler.
	 */
	public void setHeaderClickable(MultiComponent comp, boolean enabled) {
		switch (comp) {
		case LEFT:
			left.setClickable(enabled);
			break;
		case LEFT_SECOND:
			left_second.setClickable(enabled);
			break;
		case LEFT_IMAGE:
			left_image.setClickable(enabled);
			break;
		case TITLE:
			title.setClickable(enabled);
			break;
		case RIGHT:
			right.setClickable(enabled);
			break;
		case RIGHT_SECOND:
			right_second.setClickable(enabled);
			break;
		case RIGHT_IMAGE:
			right_image.setClickable(enabled);
			break;
		}
	}

	/**
	 * Delegates with false, so the left button keeps its default keyboard-hide-and-finish
	 * behaviour.
	 */
	public void setOnHeaderListener(MultiHeaderEventListener listener) {
		setOnHeaderListener(listener, false);
	}

	/**
	 * With isHander true the left button's default handler is replaced by onClick, so LEFT reaches
	 * the listener. A later call with false only swaps the listener and does not restore the
	 * default handler.
	 */
	public void setOnHeaderListener(MultiHeaderEventListener listener,
			boolean isHander) {
		this.listener = listener;
		if (isHander) {
			left.setOnClickListener(this);
		}
	}
}

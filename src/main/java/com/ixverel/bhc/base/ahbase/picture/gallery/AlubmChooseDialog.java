/*
 * Shows a popup list of image albums and hands the chosen album to a callback. The constructor
 * inflates the list and an error view and creates the query helper. init() must then be called to
 * show the loading state and start the album query. The helper's listener receives the album list,
 * switches the error view back to normal and binds or refreshes the adapter. Picking a row reports
 * that album and closes the popup, and every dismiss cancels a running album query.
 */
package com.ixverel.bhc.base.ahbase.picture.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahadapter.CommonListViewAdapter;
import com.ixverel.bhc.base.ahbase.picture.PhotoModel;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.ahwidget.dialog.popupwindow.AbstractPopupWindow;
import com.ixverel.bhc.base.glide.BHCImageUtils;

import java.util.List;

/**
 * 图片存储相册选择
 */
public class AlubmChooseDialog extends AbstractPopupWindow implements AdapterView.OnItemClickListener {
	/** 加载数据 */
	private BHCAlbumUtils albumUtils;

	/** 相册列表信息 */
	private List<AlbumModel> data;

	private ListView listView;

	private ErrorView errorView;

	private CommonListViewAdapter<AlbumModel, AlbumViewHolder> adapter;

	private OnAlubmDialogItemClick dialogItemClick;

	private Activity baseFragmentActivity;

	public AlubmChooseDialog(Activity baseFragmentActivity) {
		super(baseFragmentActivity);
		this.baseFragmentActivity = baseFragmentActivity;
		LayoutInflater inflater = LayoutInflater.from(baseFragmentActivity);
		View view = inflater.inflate(R.layout.bhc_cm_dialog_alubm_choose, null);
		listView = (ListView) view.findViewById(R.id.dialog_alubm_choose_img_listView);
		errorView = (ErrorView) view.findViewById(R.id.dialog_alubm_choose_errorview);
		listView.setOnItemClickListener(this);
		this.setContentView(view);
		albumUtils = new BHCAlbumUtils(baseFragmentActivity);

	}

	/**
	 * Calling this again starts a fresh query, because getAlbums cancels the one still running.
	 */
	public void init() {
		errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		albumUtils.setGalleryListener(new BHCAlbumUtils.GalleryListener() {

			@Override
			public void onPhotoLoaded(List<PhotoModel> datas) {
			}

			@Override
			public void onAlbumLoaded(List<AlbumModel> datas) {
				// A later load refills the list the adapter already holds.
				if (data != null && datas != null) {
					if (data != datas) {
						data.clear();
						data.addAll(datas);
					}
				} else {
					data = datas;
				}
				errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				setAdapter();
			}
		});
		albumUtils.getAlbums();
	}

	/**
	 * The adapter is built once around the data list, and later calls only notify it. This works
	 * because onAlbumLoaded refills that same list instead of replacing it.
	 */
	private void setAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new CommonListViewAdapter<AlbumModel, AlubmChooseDialog.AlbumViewHolder>(baseFragmentActivity, R.layout.bhc_cm_layout_ablum_dialog_item, data) {
				@Override
				public AlbumViewHolder initView(View v) {
					AlbumViewHolder holder = new AlbumViewHolder();
					holder.img = (ImageView) v.findViewById(R.id.layout_ablum_dialog_img);
					holder.name = (TextView) v.findViewById(R.id.layout_ablum_dialog_name);
					return holder;
				}

				@Override
				public void initData(int position, AlbumViewHolder holder, AlbumModel item) {
					BHCImageUtils.showGalleryAvatar(holder.img, item.getRecent());
					// The label is the album name followed by its count, so an album holding 12
					// pictures reads name(12).
					holder.name.setText(new StringBuffer().append(item.getName()).append("(").append(item.getCount()).append(")"));
				}
			};
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no callback or no loaded list, the click only closes the popup.
		if(dialogItemClick!=null&&data!=null){
			dialogItemClick.onClick(data.get(position));
		}
		dismiss();
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// Sets the cancel flag of any running album thread and forgets it; that thread stops at
		// its next flag check.
		albumUtils.cancelQueryAlbums();
	}

	/**
	 * 相册选择点击
	 */
	public void setOnAlubmDialogItemClick(OnAlubmDialogItemClick dialogItemClick) {
		this.dialogItemClick = dialogItemClick;
	}

	/**
	 * 相册选择点击接口
	 */
	public interface OnAlubmDialogItemClick {
		public void onClick(AlbumModel item);
	}

	private class AlbumViewHolder {
		ImageView img;
		private TextView name;
	}

}

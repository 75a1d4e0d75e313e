/*
 * Holds one entry of a picture picker: a file path, a selected flag, and a camera flag for an
 * entry with no file that is placed first when a camera option is asked for. Equality and hash use
 * only the path. Two entries for the same file are therefore equal whatever their selected state,
 * and an entry with no path is equal only to itself.
 */
package com.ixverel.bhc.base.ahbase.picture;

import java.io.Serializable;

/**
 * 图片数据类
 */
public class PhotoModel implements Serializable {

	private static final long serialVersionUID = -1617639830320729294L;

	/** 文件路径 */
	private String originalPath;

	/** 是否被选择 */
	private boolean isChecked;

	/** 是否是照相机 */
	private boolean camera;

	public PhotoModel(String originalPath, boolean isChecked) {
		super();
		this.originalPath = originalPath;
		this.isChecked = isChecked;
	}

	public PhotoModel(String originalPath) {
		super();
		this.originalPath = originalPath;
	}

	/**
	 * Leaves the path null, so this entry hashes to 31 and equals only itself.
	 */
	public PhotoModel(boolean camera) {
		this.camera = camera;
	}

	public PhotoModel() {
		super();
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isCamera() {
		return camera;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((originalPath == null) ? 0 : originalPath.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object != null && object instanceof PhotoModel) {
			PhotoModel photoModel = (PhotoModel) object;
			// Equality is by path alone; a null path on either side gives false unless it is the same object.
			if (originalPath != null && photoModel.getOriginalPath() != null) {
				return originalPath.equals(photoModel.getOriginalPath());
			}
		}
		return false;
	}

}

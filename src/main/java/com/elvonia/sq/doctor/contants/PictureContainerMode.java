/*
 * Two-state mode, browse or edit photos, with no fields.
 */
package com.elvonia.sq.doctor.contants;

public enum PictureContainerMode {

	// 浏览照片
	Mode_Browse,
	// 编辑照片
	Mode_Edit

}

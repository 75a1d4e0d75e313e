/*
 * Builds an upload request body as a multipart form: the file from body() is sent under
 * uploadFileKey(), and a text part under uploadDataKey() is added when both it and uploadData()
 * are set. The built multipart body is wrapped in a ProgressRequestBody with this request as its
 * listener, so byte counts reach onProgress during the write.
 */
package com.ixverel.bhc.base.net.expand;

import android.text.TextUtils;

import com.talvetor.talriro.common.server.okhttp.BaseFileRequest;
import com.ixverel.bhc.base.net.body.ProgressRequestBody;
import com.ixverel.bhc.base.net.feature.BHCBaseFileRequest;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件上传,支持带进度
 */
public abstract class BHCBaseProgressFileRequest<R> extends BHCBaseFileRequest<R> {

	/**
	 * 构造body
	 */
	@Override
	protected RequestBody buildBody() throws Exception {
		File file = this.body();

		// The field name comes from uploadFileKey() and the filename from the file's name, with
		// non-printable characters replaced as in the base class.
		String fileName = "form-data; name=\"" + this.uploadFileKey() + "\"; filename=\"" + BaseFileRequest.replaceNonPrintable(file.getName()) + "\"";
		RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(Headers.of("Content-Disposition", fileName), fileBody);

		// The data part is added only when both the key and the value are non-empty.
		if (!TextUtils.isEmpty(this.uploadDataKey()) && !TextUtils.isEmpty(this.uploadData())) {
			String dataName = "form-data; name=\"" + this.uploadDataKey() + "\"";
			RequestBody dataBody = RequestBody.create(null, this.uploadData());
			builder.addPart(Headers.of("Content-Disposition", dataName), dataBody);
		}

		MultipartBody multipartBody = builder.build();
		return new ProgressRequestBody(multipartBody, this);
	}

	/**
	 * 上传进度回调
	 */
	public abstract void onProgress(double progress, long dealNum, long totalNum, boolean done);

}

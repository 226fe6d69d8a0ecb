// Part of the xUtils download replacement (over HttpURLConnection): the result of a finished download.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	/**
	 * Only the result is kept here, unlike xUtils, whose ResponseInfo also carries the status code
	 * and the response headers.
	 */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}

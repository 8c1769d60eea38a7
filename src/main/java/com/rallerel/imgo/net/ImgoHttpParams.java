package com.rallerel.imgo.net;

import com.cyvenor.task.http.HttpParams;

/** The params of a request to the video site's own API (com.rallerel.imgo). */
public class ImgoHttpParams extends HttpParams {
}

/*
 * Subclass of OkGo's HttpParams that adds no members or behaviour.
 */
package com.evsazo.lwblibrary.http;

import com.lzy.okgo.model.HttpParams;

public class LHttpParams extends HttpParams {

}

/*
 * Declares callbacks for Android Message objects on the UI thread or a background thread; the
 * custom variants add an overload taking an int maps.
 */
package com.lorvivan.mall.base;

import android.os.Message;

public interface IHandler {
	
	/** UI线程处理消息 */
	void onUIHandleMessage(Message msg);
	
	/** 自定义UI线程处理消息 */
	void onCustomUIHandleMessage(Message msg);
	
	/** 自定义UI线程处理消息 */
	void onCustomUIHandleMessage(Message msg, int maps);
	
	/**
	 * 后台线程处理消息
	 * */
	void onBackProcessHandleMessage(Message msg);
	
	/**
	 * 自定义后台线程处理消息
	 * */
	void onCustomBackgroundHandleMessage(Message msg);

	/**
	 * 自定义后台线程处理消息
	 * */
	void onCustomBackgroundHandleMessage(Message msg, int maps);
}

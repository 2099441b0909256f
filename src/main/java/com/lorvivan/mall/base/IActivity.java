/*
 * Declares the steps a screen implements: set up views, fetch data, close.
 */
package com.lorvivan.mall.base;

public interface IActivity {
	
	/**
	 * 初始化页面
	 */
	void initView();
	
	/**
	 * 请求数据
	 */
	void requestData();
	
	/**
	 * 关闭当前界面
	 * */
	void finish();

}

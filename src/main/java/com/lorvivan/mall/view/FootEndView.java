package com.lorvivan.mall.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;

/** 
* 类名： FootEndView
* 描述： 列表尾部加载更多或加载完毕的视图封装
*/
public class FootEndView {

	/** 
	* 方法名： getFootView
	* 描述：   返回footview视图
	* 参数:    @param context
	* 参数:    @param str
	* 参数:    @return 
	* @return  View
	*/
	public static View getFootView(Context context,String str) {
		
		// Inflated with no parent, so the root's layout params are dropped and the caller decides
		// how to attach it, e.g. as a list footer.
		View view = LayoutInflater.from(context).inflate(R.layout.footview, null);
		TextView footer_tv = (TextView) view.findViewById(R.id.footer_text);
        footer_tv.setText(str);
        return view;
	}
	
	/** 
	* 方法名： getFootView
	* 描述：   返回指定布局的footview视图
	* 参数:    @param context
	* 参数:    @param view_id
	* 参数:    @return 
	* @return  View
	*/
	public static View getFootView(Context context,int view_id) {
		
		// Same as above: the layout is inflated detached, and any layout id is accepted without
		// checks.
		return LayoutInflater.from(context).inflate(view_id, null);
	}
}

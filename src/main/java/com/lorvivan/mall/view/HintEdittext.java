/*
 * Edit text whose typeface and size follow its content: empty text is shown in a normal 14 sp
 * font, and any text in a bold 18 sp font, applied by a TextWatcher after each edit.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** 
* 类名： HintEdittext
* 描述： 无输入内容时使用普通字体和较小字号，有输入内容后使用粗体和较大字号
*/
public class HintEdittext extends AppCompatEditText{

	public HintEdittext(Context context) {
		super(context);
	}
	
	public HintEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
		

		// Only this constructor adds the watcher, so views built with the other two keep fixed
		// styling. Nothing is applied before the first edit, so the XML styling holds until then.
		addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String textStr = s.toString();
				if(s.length()==0||getText().toString().length()==0){      
					setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));       
					// setTextSize(float) reads its value in sp.
					setTextSize(14);  
				}else{  
					setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));     
					setTextSize(18);     
				}  
			}
		});
	} 
	
	public HintEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	
}

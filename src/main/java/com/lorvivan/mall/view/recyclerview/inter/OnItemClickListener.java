/*
 * Click callback that passes the clicked view and its list position.
 */
package com.lorvivan.mall.view.recyclerview.inter;

import android.view.View;

public interface OnItemClickListener {
     void onClick(View view, int position);
}

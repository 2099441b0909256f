/*
 * Defines how a multi-type list adapter works: each position maps to a view type, each type maps
 * to a layout, and binding receives both.
 */
package com.lorvivan.mall.view.recyclerview.inter;

import com.lorvivan.mall.view.recyclerview.base.BaseViewHolder;

public interface IMultiItemType<T> {
        //xml布局id
        int getLayoutId(int itemType);//viewtyp对应item的布局
        //viewtype
        int getItemViewType(int postion);//item的viewtype
        //数据
        void bindData(BaseViewHolder viewHolder,T data,int position,int viewType);//该type对应的holdler怎么做数据绑定和逻辑处理

}

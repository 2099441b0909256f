/*
 * Declares an empty fragment that adds nothing to BusinessBaseFragment.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import com.lorvivan.mall.base.BusinessBaseFragment;

public class HaitaoCatalogueFragment extends BusinessBaseFragment{
}

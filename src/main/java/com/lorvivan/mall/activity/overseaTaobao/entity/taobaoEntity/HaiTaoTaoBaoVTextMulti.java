package com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity;

/**
 * Multi-language text of a SKU attribute value (vid): the same shape as the title's
 * {@link HaiTaoTaoBaoPTextMulti}.
 */
public class HaiTaoTaoBaoVTextMulti extends HaiTaoTaoBaoPTextMulti {
}

/*
 * Callbacks for actions on one CartDetail: setting its checked state, clicking it, and changing or
 * editing its count; implementors decide what each does.
 */
package com.lorvivan.mall.delegate;

import com.lorvivan.mall.entity.CartDetail;

public interface PickGoodDelegate {

    // 选中项目
    void check(CartDetail good, boolean ischeck);

    // 点击item(进入详情)
    void goodClick(CartDetail good);

    // 修改item数量
    void goodChange(CartDetail good);

    // 增加item数量
    void goodPlus(CartDetail good);

    // 减少item数量
    void goodMinus(CartDetail good);

    // 编辑item数量
    void editCount(CartDetail good);

}

/*
 * Reuses Adver unchanged as a UI control entry, adding only a serialVersionUID.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.entity.Adver;

import java.io.Serializable;

public class UICtrlsDTO extends Adver implements Serializable {

    private static final long serialVersionUID = 6133904379511836424L;

}

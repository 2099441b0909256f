/*
 * Wraps a list of MineEntity in a Serializable holder. Serializing succeeds only if the list and
 * its elements are serializable too.
 */
package com.lorvivan.mall.entity;

import java.io.Serializable;
import java.util.List;

public class MineEntityBase implements Serializable{

    private static final long   serialVersionUID = -8861670778848092741L;
    private List<MineEntity>    list;

    public List<MineEntity> getList() {
        return list;
    }

    public void setList(List<MineEntity> list) {
        this.list = list;
    }

}

/*
 * Keeps one CardAllowLimit per card scheme under the upper-case names MASTER and VISA; the setters
 * use this. because their parameters share those names, and either value may be null.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

public class CardBaseLimit implements Serializable {


    private static final long serialVersionUID = -4105368411707941319L;

    private CardAllowLimit MASTER;

    private CardAllowLimit VISA;

    public CardAllowLimit getMASTER() {
        return MASTER;
    }

    public void setMASTER(CardAllowLimit MASTER) {
        this.MASTER = MASTER;
    }

    public CardAllowLimit getVISA() {
        return VISA;
    }

    public void setVISA(CardAllowLimit VISA) {
        this.VISA = VISA;
    }
}

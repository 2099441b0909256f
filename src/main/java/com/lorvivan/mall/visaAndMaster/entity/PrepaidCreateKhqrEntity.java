/*
 * Holds a QR payload string and a value in its md5 field as two plain serializable fields; no code
 * here computes either value or checks one against the other.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

public class PrepaidCreateKhqrEntity implements Serializable {
    private static final long serialVersionUID = -2898648907375105411L;
    private String qr_string;
    private String md5;

    public String getQr_string() {
        return qr_string;
    }

    public void setQr_string(String qr_string) {
        this.qr_string = qr_string;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}

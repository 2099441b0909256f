/*
 * Holds icon URLs as twenty string fields in a List set and a Detail set, each named by a number
 * and an In or Out suffix, with one plain getter and setter per field. Both sets cover the same
 * ten combinations: In for 1, 2, 3, 5 and 9, and Out for 2, 3, 4, 5 and 9. The class has no lookup
 * by number and direction, so each URL is reached only through its own accessor, and any field may
 * be null.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import java.io.Serializable;

/**
 * Icon URLs of the Smile Card transaction kinds, for the list and the detail screen, by category and direction.
 */
public class TransferDetailIconEntity implements Serializable {

    /**
     * Fixed so serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Field names start with a capital letter and keep their underscores, and each accessor
     * repeats the name exactly after get or set. Number 1 has only an In field in both sets; there
     * is no Transaction_List_1_Out or Transaction_Detail_1_Out.
     */
    private String Transaction_List_1_In;
    private String Transaction_List_2_In;
    private String Transaction_List_2_Out;
    private String Transaction_List_3_In;
    private String Transaction_List_3_Out;
    /**
     * Number 4 has only an Out field, in the List and Detail sets alike.
     */
    private String Transaction_List_4_Out;
    private String Transaction_List_5_In;
    private String Transaction_List_5_Out;
    private String Transaction_List_9_In;
    private String Transaction_List_9_Out;
    /**
     * The Detail fields mirror the List fields one for one; nothing falls back from one set to the
     * other when a value is null.
     */
    private String Transaction_Detail_1_In;
    private String Transaction_Detail_2_In;
    private String Transaction_Detail_2_Out;
    private String Transaction_Detail_3_In;
    private String Transaction_Detail_3_Out;
    private String Transaction_Detail_4_Out;
    private String Transaction_Detail_5_In;
    private String Transaction_Detail_5_Out;
    private String Transaction_Detail_9_In;
    private String Transaction_Detail_9_Out;

    /**
     * Getters return the stored string as is; a URL never set comes back null.
     */
    public String getTransaction_List_1_In() {
        return Transaction_List_1_In;
    }

    /**
     * Setters store the value without checking that it is a URL or non-empty.
     */
    public void setTransaction_List_1_In(String Transaction_List_1_In) {
        this.Transaction_List_1_In = Transaction_List_1_In;
    }

    public String getTransaction_List_2_In() {
        return Transaction_List_2_In;
    }

    public void setTransaction_List_2_In(String Transaction_List_2_In) {
        this.Transaction_List_2_In = Transaction_List_2_In;
    }

    public String getTransaction_List_2_Out() {
        return Transaction_List_2_Out;
    }

    public void setTransaction_List_2_Out(String Transaction_List_2_Out) {
        this.Transaction_List_2_Out = Transaction_List_2_Out;
    }

    public String getTransaction_List_3_In() {
        return Transaction_List_3_In;
    }

    public void setTransaction_List_3_In(String Transaction_List_3_In) {
        this.Transaction_List_3_In = Transaction_List_3_In;
    }

    public String getTransaction_List_3_Out() {
        return Transaction_List_3_Out;
    }

    public void setTransaction_List_3_Out(String Transaction_List_3_Out) {
        this.Transaction_List_3_Out = Transaction_List_3_Out;
    }

    public String getTransaction_List_4_Out() {
        return Transaction_List_4_Out;
    }

    public void setTransaction_List_4_Out(String Transaction_List_4_Out) {
        this.Transaction_List_4_Out = Transaction_List_4_Out;
    }

    public String getTransaction_List_5_In() {
        return Transaction_List_5_In;
    }

    public void setTransaction_List_5_In(String Transaction_List_5_In) {
        this.Transaction_List_5_In = Transaction_List_5_In;
    }

    public String getTransaction_List_5_Out() {
        return Transaction_List_5_Out;
    }

    public void setTransaction_List_5_Out(String Transaction_List_5_Out) {
        this.Transaction_List_5_Out = Transaction_List_5_Out;
    }

    public String getTransaction_List_9_In() {
        return Transaction_List_9_In;
    }

    public void setTransaction_List_9_In(String Transaction_List_9_In) {
        this.Transaction_List_9_In = Transaction_List_9_In;
    }

    public String getTransaction_List_9_Out() {
        return Transaction_List_9_Out;
    }

    public void setTransaction_List_9_Out(String Transaction_List_9_Out) {
        this.Transaction_List_9_Out = Transaction_List_9_Out;
    }

    /**
     * Reads a separate field from getTransaction_List_1_In, so setting one leaves the other
     * unchanged.
     */
    public String getTransaction_Detail_1_In() {
        return Transaction_Detail_1_In;
    }

    public void setTransaction_Detail_1_In(String Transaction_Detail_1_In) {
        this.Transaction_Detail_1_In = Transaction_Detail_1_In;
    }

    public String getTransaction_Detail_2_In() {
        return Transaction_Detail_2_In;
    }

    public void setTransaction_Detail_2_In(String Transaction_Detail_2_In) {
        this.Transaction_Detail_2_In = Transaction_Detail_2_In;
    }

    public String getTransaction_Detail_2_Out() {
        return Transaction_Detail_2_Out;
    }

    public void setTransaction_Detail_2_Out(String Transaction_Detail_2_Out) {
        this.Transaction_Detail_2_Out = Transaction_Detail_2_Out;
    }

    public String getTransaction_Detail_3_In() {
        return Transaction_Detail_3_In;
    }

    public void setTransaction_Detail_3_In(String Transaction_Detail_3_In) {
        this.Transaction_Detail_3_In = Transaction_Detail_3_In;
    }

    public String getTransaction_Detail_3_Out() {
        return Transaction_Detail_3_Out;
    }

    public void setTransaction_Detail_3_Out(String Transaction_Detail_3_Out) {
        this.Transaction_Detail_3_Out = Transaction_Detail_3_Out;
    }

    /**
     * Like its List twin, this Out field has no In partner for number 4.
     */
    public String getTransaction_Detail_4_Out() {
        return Transaction_Detail_4_Out;
    }

    public void setTransaction_Detail_4_Out(String Transaction_Detail_4_Out) {
        this.Transaction_Detail_4_Out = Transaction_Detail_4_Out;
    }

    public String getTransaction_Detail_5_In() {
        return Transaction_Detail_5_In;
    }

    public void setTransaction_Detail_5_In(String Transaction_Detail_5_In) {
        this.Transaction_Detail_5_In = Transaction_Detail_5_In;
    }

    public String getTransaction_Detail_5_Out() {
        return Transaction_Detail_5_Out;
    }

    public void setTransaction_Detail_5_Out(String Transaction_Detail_5_Out) {
        this.Transaction_Detail_5_Out = Transaction_Detail_5_Out;
    }

    public String getTransaction_Detail_9_In() {
        return Transaction_Detail_9_In;
    }

    public void setTransaction_Detail_9_In(String Transaction_Detail_9_In) {
        this.Transaction_Detail_9_In = Transaction_Detail_9_In;
    }

    /**
     * The 9 pair ends both sets; numbers 6 to 8 have no fields here.
     */
    public String getTransaction_Detail_9_Out() {
        return Transaction_Detail_9_Out;
    }

    public void setTransaction_Detail_9_Out(String Transaction_Detail_9_Out) {
        this.Transaction_Detail_9_Out = Transaction_Detail_9_Out;
    }

}

/*
 * Stores the current user as a UserDBBean row through an xUtils DbManager held by a lazily created
 * singleton. saveUser deletes all such rows before saving, so getUser's first match is the last
 * saved user; getUser returns null if nothing is stored or the query fails. Database errors are
 * only printed.
 */
package com.lorvivan.mall.dao;

import android.content.Context;

import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.helper.DBHelper;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class UserDao extends Basic {

    // Dao对象
    private DbManager db;
    private static UserDao instance;

    // 私有构造函数
    private UserDao(Context application){
        db = DBHelper.getInstance(application).create();
    }

    // 获取实例
    public static UserDao getInstance(){
        return getInstance(getActivity());
    }

    // 获取实例
    public static UserDao getInstance(Context application){
        // Only the first call's context is used to open the database; later contexts are ignored.
        if(instance == null) instance = new UserDao(application);
        return instance;
    }

    public UserDBBean getUser() {
        UserDBBean userDBBean = null;
        try {
            userDBBean = db.selector(UserDBBean.class).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return userDBBean;
    }

    public void saveUser(UserDBBean userDBBean) {
        if (userDBBean != null) {
            try {
                db.delete(UserDBBean.class);
                db.saveOrUpdate(userDBBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void clear() {
        try {
            db.delete(UserDBBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}

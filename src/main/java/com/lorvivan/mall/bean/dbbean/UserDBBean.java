package com.lorvivan.mall.bean.dbbean;

import android.content.Context;
import android.text.TextUtils;

import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.ThirdLogin;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The signed-in user, kept as the single row of the CURRENT_USER table (see UserDao).
 */
@Table(name = "CURRENT_USER")
public class UserDBBean {
    // not auto-generated: UserDao.saveUser clears the table and saves a loaded record again under its id
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "username")
    private String username;
    @Column(name = "email")
    private String email;
    @Column(name = "country")
    private String country;
    // a new user record starts with empty Smile Card info ("{}"), which the card screens read and update
    @Column(name = "smileCardInfo")
    private String smileCardInfo = "{}";

    public UserDBBean() {
    }

    public UserDBBean(LoginResultBean result) {
        // Only username, email and country are copied, so id stays 0 and smileCardInfo stays "{}".
        this(result.getUser());
    }

    public UserDBBean(ThirdLogin result) {
        this(result.getUser());
    }

    private UserDBBean(LoginResultBean.User user) {
        // A null user leaves all three fields null, and getShowUsername then returns null.
        if (user != null) {
            this.username = user.getUsername();
            this.email = user.getEmail();
            this.country = user.getCountry();
        }
    }

    /**
     * Replaces the stored user with this one.
     */
    public static void setInstance(Context context, UserDBBean user) {
        UserDao.getInstance(context).saveUser(user);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getCountry() {
        return country;
    }

    public String getSmileCardInfo() {
        return smileCardInfo;
    }

    public void setSmileCardInfo(String smileCardInfo) {
        this.smileCardInfo = smileCardInfo;
    }

    /**
     * The username when it is a phone number, "" when the account signs in with an e-mail address.
     */
    public String getUsernameWithoutEmail() {
        return username == null || username.contains("@") ? "" : username;
    }

    /**
     * The name shown on the account page: the username, or the e-mail address when there is none.
     */
    public String getShowUsername() {
        // The email fallback can itself be null.
        return TextUtils.isEmpty(username) ? email : username;
    }
}

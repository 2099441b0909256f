/*
 * Models a login result: a token, three existence values for phone, email and password kept as
 * strings, and a nested User with the account profile. User is a static nested class, so it can be
 * instantiated on its own, without an enclosing LoginResultBean.
 */
package com.lorvivan.mall.entity;

public class LoginResultBean {
    /**
     * The token is stored as received; nothing here validates it or tracks its expiry.
     */
    private String token;
    /**
     * existsPhone, existsEmail and existsPasswd are strings, so callers compare text rather than
     * test a boolean; null means the value was never set.
     */
    private String existsPhone;
    private String existsEmail;
    private String existsPasswd;
    private User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExistsPhone() {
        return existsPhone;
    }

    public void setExistsPhone(String existsPhone) {
        this.existsPhone = existsPhone;
    }

    public String getExistsEmail() {
        return existsEmail;
    }

    public void setExistsEmail(String existsEmail) {
        this.existsEmail = existsEmail;
    }

    public String getExistsPasswd() {
        return existsPasswd;
    }

    public void setExistsPasswd(String existsPasswd) {
        this.existsPasswd = existsPasswd;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User {
        private String id;
        private String username;
        private String email;
        private String mobile;
        private String country;
        private String level;
        /**
         * User has its own existsPhone, separate from the outer one. The two can differ, and
         * neither is copied into the other.
         */
        private String existsPhone;
        private String gender;
        /**
         * The birthday, like level and gender, stays a raw string with no date parsing.
         */
        private String birthday;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getExistsPhone() {
            return existsPhone;
        }

        public void setExistsPhone(String existsPhone) {
            this.existsPhone = existsPhone;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}

/*
 * Keeps one shared xUtils DbManager for the database named by DB_NAME and wraps three tables in
 * small methods: the AdverBean table, read_notice and award. Callers get the single instance
 * through getInstance and then use these helpers. Each helper catches DbException, prints it and
 * returns null, false, an empty list or nothing, so no DbException escapes them. Each write is a
 * single call except in insertAdver, which clears the advert table before saving.
 */
package com.lorvivan.mall.helper;

import android.content.Context;

import com.lorvivan.mall.bean.dbbean.AdverBean;
import com.lorvivan.mall.entity.Notice;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database (xUtils): the splash advert, the notices already read and the users
 * who have had their first-login award.
 */
public class DBHelper {

    private static final String DB_NAME = "mall.db";
    /**
     * Only the name and this version are set on the DaoConfig; no upgrade listener is registered
     * here.
     */
    private static final int DB_VERSION = 1;

    /**
     * Created lazily on the first getInstance call and kept in this static field afterwards.
     */
    private static DBHelper instance;

    private final DbManager db;

    private DBHelper(Context context) {
        // The DbManager is obtained once here, and every helper method reuses it.
        db = x.getDb(new DbManager.DaoConfig().setDbName(DB_NAME).setDbVersion(DB_VERSION));
    }

    /**
     * Synchronized, so two threads making the first call at the same moment cannot build two
     * instances.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context);
        }
        return instance;
    }

    /**
     * Hands out the shared DbManager for queries these helpers do not cover; errors from calls
     * made on it are not caught here.
     */
    public DbManager create() {
        return db;
    }

    /**
     * The advert shown on the next start, or null.
     */
    public AdverBean findAdver() {
        try {
            // findFirst gives null on an empty table, so a null result covers both "no advert" and
            // a failed read.
            return db.selector(AdverBean.class).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps this advert as the only one.
     */
    public void insertAdver(AdverBean adverBean) {
        try {
            // Deleting every row first keeps at most one advert; if the save then fails, the table
            // is left empty.
            db.delete(AdverBean.class);
            db.save(adverBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteAdver() {
        try {
            db.delete(AdverBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids of the notices already opened.
     */
    public List<String> getReadNotice() {
        List<String> ids = new ArrayList<>();
        try {
            // The null check below handles a null result from findAll, leaving the list empty.
            List<ReadNotice> all = db.selector(ReadNotice.class).findAll();
            if (all != null) {
                for (ReadNotice readNotice : all) {
                    ids.add(readNotice.noticeId);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The result is never null: it is empty when no rows exist or the read fails.
        return ids;
    }

    public void insertNotice(Notice notice) {
        ReadNotice readNotice = new ReadNotice();
        // A null notice throws here, outside the try, and only DbException is caught.
        readNotice.noticeId = notice.getId();
        try {
            // No lookup by noticeId happens first, so whether a repeat call adds a row rests on
            // saveOrUpdate and the id column.
            db.saveOrUpdate(readNotice);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when this user's first-login award has been looked up already.
     */
    public boolean findAward(String userId) {
        try {
            // A read failure also returns false, the same as no row, so callers cannot tell the
            // two apart.
            return db.selector(Award.class).where("userId", "=", userId).findFirst() != null;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void insertAward(String userId) {
        Award award = new Award();
        award.userId = userId;
        try {
            // As in insertNotice, nothing checks for an existing row with this userId first.
            db.saveOrUpdate(award);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    // xUtils needs a column besides the id to create a table
    @Table(name = "read_notice")
    public static class ReadNotice {
        /**
         * The int id column is the primary key; noticeId holds the notice's own id as a string.
         */
        @Column(name = "id", isId = true)
        public int id;
        @Column(name = "noticeId")
        public String noticeId;
    }

    @Table(name = "award")
    public static class Award {
        /**
         * The int id column is the primary key; userId is the value that findAward matches on.
         */
        @Column(name = "id", isId = true)
        public int id;
        @Column(name = "userId")
        public String userId;
    }
}
